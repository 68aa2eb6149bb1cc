/*
 * Presents a bottom sheet that lists CategoryItem rows and reports the tapped row to an optional
 * OnItemClickListener. When a User is passed, a different layout shows that user's avatar and
 * nickname, and tapping either one dismisses the sheet and opens that user's profile route. The
 * constructor picks the layout and sets up the window. It then builds a RecyclerView whose
 * CategoryAdapter reads the dialog's items, mode and itemClickListener fields directly, so those
 * shared fields control both how rows are drawn and how taps are handled.
 */
package com.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.R;
import com.app.model.protocol.bean.User;
import com.app.util.DividerItemDecoration;

import java.util.List;

import app.listener.NormalClickListener;
import category.CategoryItem;
import base.ImageLoader;
import app.api.ServiceProvider;

public class SelectCategoryDialog extends BaseDialog {

    public List<CategoryItem> items;
    /**
     * Zero keeps the layout's default row colors. Any other value gives every row a dark
     * background and a light title color.
     */
    public int mode = 0;
    /**
     * Read only when the constructor adds the divider, so changing it afterwards does not affect
     * the divider already added.
     */
    public int dividerColor = R.color.dialog_select_category_item_split;
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public User user;
    /**
     * Dismisses first and then returns if no user was given, so the sheet closes even when there
     * is no profile to open.
     */
    public NormalClickListener normalClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            dismiss();
            if (user == null) {
                return;
            }
            ServiceProvider.getAppNavigator().getRouter().openUrl("app://users/profile?user_id=" + user.getId());
        }
    };

    public ImageLoader imageLoader = new ImageLoader(-1);

    /**
     * Passes mode 0 and no user, so the plain layout without the avatar header is used.
     */
    public SelectCategoryDialog(Context context, List<CategoryItem> items) {
        this(context, items, 0, null);
    }

    /**
     * Can be set after construction, because each row's click handler reads this field at the time
     * of the tap.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelectCategoryDialog(Context context, List<CategoryItem> items, int mode, User user) {
        super(context, R.style.bottom_dialog);
        // The avatar and nickname views exist only in the avatar layout, so they are looked up and
        // bound only in this branch. The user field is assigned after this, which is fine because
        // the header listener reads it only when tapped.
        if (user == null) {
            setContentView(R.layout.dialog_select_category);
        } else {
            setContentView(R.layout.dialog_select_category_avatar);
            ImageView avatar = findViewById(R.id.iv_avatar);
            imageLoader.loadImage(user.getAvatar_url(), avatar, R.mipmap.icon_default_avatar);
            TextView nickname = findViewById(R.id.tv_nickname);
            nickname.setText(user.getNickname());
            nickname.setOnClickListener(normalClickListener);
            avatar.setOnClickListener(normalClickListener);
        }
        this.user = user;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        // Stored before the adapter is attached, because the adapter reads items and mode while
        // binding rows.
        this.items = items;
        this.mode = mode;
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        // Tells RecyclerView that changes to the items do not change the size of the list view
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CategoryAdapter(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, dividerColor));
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public Context context;

        public CategoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_category, parent, false);
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {
            CategoryItem item = items.get(position);
            holder.titleView.setText(item.getName());
            // The tip view is set to GONE or VISIBLE on every bind. A recycled holder therefore
            // never keeps the tip state of the row it showed before.
            if (TextUtils.isEmpty(item.getTip())) {
                holder.tipView.setVisibility(View.GONE);
            } else {
                holder.tipView.setText(item.getTip());
                holder.tipView.setVisibility(View.VISIBLE);
            }

            // The mode colors are applied first, so any item text color other than -1, set below,
            // overrides the dark-mode title color.
            if (mode != 0) {
                holder.containerView.setBackgroundColor(Color.parseColor("#20222C"));
                holder.titleView.setTextColor(Color.parseColor("#ffc8cdde"));
            }

            // A row whose name matches the localized cancel string falls back to other_color when
            // its text color is -1. Other rows with -1 keep whatever title color they already
            // have.
            if (item.getName().equals(context.getString(R.string.cancel))) {
                if (item.getTextColor() != -1) {
                    holder.titleView.setTextColor(item.getTextColor());
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.other_color));
                }
            } else {
                if (item.getTextColor() != -1) {
                    holder.titleView.setTextColor(item.getTextColor());
                }
            }
            // -1 means the item has no image. The image view is made visible only for rows that
            // supply one.
            if (item.getImageResId() != -1) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(item.getImageResId());
            }

            // Captures the position bound here and looks the item up again in items when tapped.
            // If the item asks for it, the sheet is dismissed before the listener is called.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).isDismissOnClick()) {
                        dismiss();
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, items.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the four subviews of item_select_category so that binding does not have to search
         * the view tree each time.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView tipView;
            public ImageView imageView;
            public View containerView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_name);
                tipView = itemView.findViewById(R.id.tv_tip);
                imageView = itemView.findViewById(R.id.iv_image);
                containerView = itemView.findViewById(R.id.category_main_container);
            }
        }
    }

    /**
     * position is the item's index in the dialog's items list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CategoryItem item);
    }
}
