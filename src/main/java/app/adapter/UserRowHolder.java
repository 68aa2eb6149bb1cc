package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * One list row built in code: avatar, title, subtitle and an optional action text on the right.
 */
public class UserRowHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView title;
    public TextView subtitle;
    public TextView action;

    public UserRowHolder(View itemView, ImageView avatar, TextView title, TextView subtitle, TextView action) {
        super(itemView);
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static UserRowHolder create(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(avatar, new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xff222222);
        TextView subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subtitle.setTextColor(0xff888888);
        texts.addView(title);
        texts.addView(subtitle);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(context);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        action.setTextColor(0xffffffff);
        action.setBackgroundColor(0xffa722ff);
        action.setPadding(pad, pad / 3, pad, pad / 3);
        action.setVisibility(View.GONE);
        row.addView(action);
        return new UserRowHolder(row, avatar, title, subtitle, action);
    }

    public void bind(String avatarUrl, CharSequence titleText, CharSequence subtitleText) {
        if (TextUtils.isEmpty(avatarUrl)) {
            avatar.setImageDrawable(null);
        } else {
            Glide.with(avatar).load(avatarUrl).into(avatar);
        }
        title.setText(titleText);
        subtitle.setText(subtitleText);
        subtitle.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);
    }

    public void setAction(CharSequence text, View.OnClickListener listener) {
        action.setVisibility(text == null ? View.GONE : View.VISIBLE);
        action.setText(text);
        action.setOnClickListener(listener);
    }
}
