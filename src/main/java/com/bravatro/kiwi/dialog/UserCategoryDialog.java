/*
 * Shows a bottom sheet with one user's avatar, noble decorations, real-person badge, nickname and
 * age above a vertical list of category actions. The constructor picks the noble or plain layout
 * from the noble level, fills the header, pins the window full-width to the bottom, and attaches a
 * CategoryAdapter that reads the dialog's categories list on every count and bind. Tapping a row
 * closes the sheet and then reports the row's position and item to the listener given to
 * setItemClickListener. Tapping the avatar or nickname closes it and opens that user's profile
 * route.
 */
package com.bravatro.kiwi.dialog;

import category.CategoryItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServiceProvider;
import base.ImageLoader;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.User;
import com.app.util.DividerItemDecoration;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;
import app.util.AudioIconUtil;

import java.util.List;

public class UserCategoryDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public ItemClickListener itemClickListener;
    public List<CategoryItem> categories;
    /**
     * Color resource id used when the constructor builds the list divider; since the decoration is
     * created only there, changing this field after construction has no effect.
     */
    public int dividerColor = R.color.dialog_select_category_item_split;
    public User user;
    public ImageLoader imageLoader;

    public UserCategoryDialog(Context context, List<CategoryItem> categories, User user) {
        super(context, R.style.bottom_dialog);
        // A noble level above zero picks the noble layout, and the same test below decides whether
        // the noble background and avatar frame are loaded.
        if (user.getNoble_level() > 0) {
            setContentView(R.layout.dialog_user_category_noble);
        } else {
            setContentView(R.layout.dialog_user_category);
        }

        imageLoader = new ImageLoader(-1);
        this.user = user;
        this.categories = categories;

        ImageView avatar = findViewById(R.id.iv_avatar);
        imageLoader.loadAvatar(user.getAvatar_url(), avatar, R.mipmap.icon_default_avatar);

        ImageView noble = findViewById(R.id.iv_noble);
        if (user.getNoble_level() > 0) {
            if (user.getNoble_level() > 0) {
                ImageView nobleBg = findViewById(R.id.iv_noble_bg);
                AudioIconUtil.loadNobleBackground(user.getNoble_level(), nobleBg);
                ImageView avatarBg = findViewById(R.id.iv_avatar_bg);
                imageLoader.load(user.getNoble_frame_url(), avatarBg);
            }
        }
        // The noble icon follows isNoble(), a check separate from the level test above, so icon
        // visibility and layout choice are decided independently.
        if (!user.isNoble()) {
            noble.setVisibility(View.GONE);
        } else {
            noble.setVisibility(View.VISIBLE);
            imageLoader.loadImage(user.getNoble_icon_url(), noble, R.mipmap.icon_noble_level);
        }

        ImageView auth = findViewById(R.id.iv_auth);
        // The real-person badge is shown only for users for whom isRealAuthPerson() is true and
        // explicitly hidden otherwise.
        if (user.isRealAuthPerson()) {
            auth.setVisibility(View.VISIBLE);
        } else {
            auth.setVisibility(View.GONE);
        }

        TextView nickname = findViewById(R.id.tv_nickname);
        nickname.setText(user.getNickname());
        AnsenTextView age = findViewById(R.id.tv_age);
        age.setText(user.getAge());
        age.setSelected(user.isMan(), true);
        nickname.setOnClickListener(profileClickListener);
        avatar.setOnClickListener(profileClickListener);


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        // Bottom gravity with full width and wrap-content height makes the sheet span the screen
        // and grow with the number of rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // The back key and a touch outside the sheet both close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds no copy of the list; it reads the outer categories field, so an empty
        // list shows only the header.
        recyclerView.setAdapter(new CategoryAdapter(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, dividerColor));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public Context context;

        public CategoryAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_category, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryAdapter.CategoryViewHolder holder, int position) {
            // Holders are recycled, so each bind sets the name and sets the tip's visibility both
            // ways; an empty tip hides its view.
            CategoryItem item = categories.get(position);
            holder.nameView.setText(item.getName());
            if (TextUtils.isEmpty(item.getTip())) {
                holder.tipView.setVisibility(View.GONE);
            } else {
                holder.tipView.setText(item.getTip());
                holder.tipView.setVisibility(View.VISIBLE);
            }

            // A row whose name equals the localized cancel string is tinted other_color; an
            // explicit text color applied below is set afterwards and wins.
            if (item.getName().equals(context.getString(R.string.cancel))) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.other_color));
            }

            // A value of -1 marks a row without its own image; otherwise the image view is shown
            // with that resource.
            if (item.getImageRes() != -1) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(item.getImageRes());
            }
            // A value of -1 marks a row without its own text color; any other value is resolved as
            // a color resource.
            if (item.getTextColor() != -1) {
                holder.nameView.setTextColor(context.getResources().getColor(item.getTextColor()));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, and the reported position
                    // is the one captured when this row was bound.
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, categories.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }


        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView tipView;
            public ImageView imageView;
            public View containerView;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                tipView = itemView.findViewById(R.id.tv_tip);
                imageView = itemView.findViewById(R.id.iv_image);
                containerView = itemView.findViewById(R.id.category_main_container);
            }
        }

    }

    /**
     * Receives the tapped row's index in categories together with its item.
     */
    public interface ItemClickListener {
        void onItemClick(int position, CategoryItem categoryItem);
    }

    // Opens the user's profile page when the avatar or nickname is tapped
    public NormalClickListener profileClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            dismiss();
            // The user's id is appended as the user_id query value, so a user with id 42 opens the
            // profile route ending in user_id=42.
            ServiceProvider.getAppNavigator().getRouter().openUrl("app://users/profile?user_id=" + user.getId());
        }
    };
}
