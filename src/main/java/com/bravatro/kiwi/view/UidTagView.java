/*
 * Shows a "UID:" label above a non-scrolling list of ID rows for a user. update stores the user's
 * ID tag, single super number and list of super numbers, then refreshes the adapter. getItemCount,
 * getUidText and isNoUid decide between the plain numeric ID, the single super number, or one row
 * per listed super number, with useSuperNumber forcing the single form. Rows with a super number
 * get gradient bold text and a tag image or SVGA animation. Tapping a row copies the shown number
 * and shows a toast.
 */
package com.bravatro.kiwi.view;

import app.adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.bravatro.kiwi.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.api.ServiceProvider;
import app.util.AudioIconUtil;

public class UidTagView extends RelativeLayout {

    public TextView titleView;
    public RecyclerView recyclerView;

    public TagAdapter adapter;
    public ScrollLayoutManager layoutManager;

    public TagInfo tagInfo;
    public List<String> superNumbers;
    /**
     * Used together with superNumbers, both replaced on every non-null update. An empty value
     * counts as having no single super number.
     */
    public String superNumber;  // 超级靓号
    public User user;

    /**
     * When true, at most one row is shown and the single superNumber wins over the list.
     */
    public boolean useSuperNumber = false;
    public boolean copyEnabled = false;

    public UidTagView(Context context) {
        this(context, null);
    }

    public UidTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UidTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout manager is vertical, not reversed, and has scrolling turned off through
     * setScrollEnabled(false). superNumbers starts as an empty list until update replaces it.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_uid_tag, this, true);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_container);

        superNumbers = new ArrayList<>();
        layoutManager = new ScrollLayoutManager(context, RecyclerView.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Example: superNumber empty, list ["a","b"], useSuperNumber false → isNoUid is false, so
     * position 1 returns "b". The same list with useSuperNumber true → isNoUid is true and the
     * plain ID is returned. superNumber "x" with an empty list returns "x". A position beyond the
     * list returns "".
     */
    public final String getUidText(int position) {
        if (user == null) {
            return "";
        }
        String uidStr;
        if (isNoUid()) { // 屏蔽靓号显示该人id
            uidStr = String.valueOf(user.getId());
        } else {
            if (superNumbers == null || superNumbers.isEmpty()) {
                if (TextUtils.isEmpty(superNumber)) { // 没有靓号返回普通id
                    uidStr = String.valueOf(user.getId());
                } else {
                    uidStr = superNumber;
                }
            } else {
                if (useSuperNumber) {
                    uidStr = superNumber;
                } else {
                    uidStr = position < superNumbers.size() ? superNumbers.get(position) : "";
                }
            }
        }
        return uidStr;
    }

    public void setUseSuperNumber(boolean useSuperNumber) {
        this.useSuperNumber = useSuperNumber;
    }

    public void setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    /**
     * True only when there is no single super number and either useSuperNumber is set or the list
     * is null or empty. Any non-empty superNumber makes it false.
     */
    public final boolean isNoUid() {
        boolean noId = false;
        if (TextUtils.isEmpty(superNumber)) {
            if (useSuperNumber) {
                noId = true;
            } else {
                if (superNumbers == null || superNumbers.isEmpty()) {
                    noId = true;
                } else {
                    noId = false;
                }
            }
        }
        return noId;
    }

    /**
     * A null user only hides the view, so the previous user and numbers stay stored.
     */
    public void update(User user) {
        if (user == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.user = user;
        this.tagInfo = user.getId_tag();
        this.superNumber = user.getSuper_number();
        this.superNumbers = user.getSuper_numbers();
        titleView.setText("UID:");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class so each row reads the outer view's current user, numbers and flags on every
     * bind.
     */
    public class TagAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
        @Override
        public int getLayoutId() {
            return R.layout.item_uid_tag;
        }

        @Override
        public void bindItem(BaseViewHolder helper, int position) {
            helper.setVisibility(R.id.tv_copy_uid, copyEnabled ? View.VISIBLE : View.GONE);
            String uidStr = getUidText(position);
            int uidId = R.id.tv_uid;
            AnsenTextView tvUid = (AnsenTextView) helper.findView(uidId);

            // The fallback row shows the plain numeric ID in flat #FFDA66, not bold, with the tag
            // hidden. If no user is set, the row is left as it was.
            if (isNoUid() || TextUtils.isEmpty(uidStr)) {
                if (user != null) {
                    tvUid.setStartColor(Color.parseColor("#FFDA66"));
                    tvUid.setEndColor(Color.parseColor("#FFDA66"));
                    tvUid.getPaint().setFakeBoldText(false);
                    helper.setVisibility(R.id.svga_uid_tag, View.GONE);
                    helper.setText(uidId, String.valueOf(user.getId()));
                }
            } else {
                helper.setText(uidId, uidStr);

                tvUid.setStartColor(Color.parseColor("#FFA900"));
                tvUid.setEndColor(Color.parseColor("#FF4000"));
                tvUid.getPaint().setFakeBoldText(true);

                int tagId = R.id.svga_uid_tag;
                SVGAImageView svgaImageView = (SVGAImageView) helper.findView(tagId);
                // The tag type "svga" loads an animation into the SVGA view. Any other type loads
                // the URL as a plain image into the same view. With no tag, any running animation
                // is stopped and the image cleared.
                if (tagInfo != null) {
                    helper.setVisibility(tagId, View.VISIBLE);
                    if (TextUtils.equals("svga", tagInfo.getTag_type())) {
                        svgaImageView.loadSvga(tagInfo.getTag_url());
                    } else {
                        helper.loadImage(tagId, tagInfo.getTag_url());
                    }
                } else {
                    helper.setVisibility(tagId, View.GONE);
                    svgaImageView.stopAnimation();
                    svgaImageView.setImageDrawable(null);
                }
            }
            helper.setItemClickListener(clickListener, position);
        }

        public OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the position from the tag stored under the view's own id, and the int cast
                // expects one there. Copy priority is the list entry at that position (unless
                // useSuperNumber), then the single super number, then the plain ID.
                int position = (int) v.getTag(v.getId());
                if (!useSuperNumber && !TextUtils.isEmpty(getSuperNumberAt(position))){
                    AudioIconUtil.copyText(getSuperNumberAt(position));
                } else if (!TextUtils.isEmpty(superNumber)){
                    AudioIconUtil.copyText(superNumber);
                } else if (user != null){
                    AudioIconUtil.copyText(String.valueOf(user.getId()));
                }
                ServiceProvider.getAppNavigator().getAppController().showToast("复制成功");
            }
        };

        /**
         * One row in every case except a non-empty list with useSuperNumber off and isNoUid false,
         * which gives one row per list entry.
         */
        @Override
        public int getItemCount() {
            if (isNoUid()) {
                return 1;
            } else {
                if (superNumbers == null || superNumbers.isEmpty()) {
                    return 1;
                } else {
                    // 设置设置了靓号展示 优先靓号 要么展示一 要么展示多
                    return useSuperNumber ? 1 : superNumbers.size();
                }
            }
        }
    }

    /**
     * Returns "" for a null list or an index past its end, which the click handler treats as "no
     * entry here".
     */
    public String getSuperNumberAt(int index) {
        String superNumberStr = "";
        if (superNumbers != null && index < superNumbers.size()) {
            superNumberStr = superNumbers.get(index);
        }
        return superNumberStr;
    }

}
