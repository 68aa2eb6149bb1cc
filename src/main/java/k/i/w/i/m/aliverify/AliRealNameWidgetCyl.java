package k.i.w.i.m.aliverify;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BasePresenter2;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.util.PictureSelectUtil;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import realname.idcard.IdCardUploadPresenter;
import realname.idcard.IdCardUploadView;

/**
 * Real-name verification by identity card: a photo of each side is uploaded, then the server
 * checks them. The current state of the user's verification shows on top.
 */
public class AliRealNameWidgetCyl extends BaseWidget implements IdCardUploadView {
    public static final int REQUEST_FACE = 201;
    public static final int REQUEST_NATIONAL = 202;

    public IdCardUploadPresenter presenter;
    public TextView statusText;
    public ImageView faceImage;
    public ImageView nationalImage;
    public String facePath;
    public String nationalPath;

    public AliRealNameWidgetCyl(Context context) {
        super(context);
    }

    public AliRealNameWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliRealNameWidgetCyl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new IdCardUploadPresenter(this);
        }
        return presenter;
    }

    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreateContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(dp(16), dp(16), dp(16), dp(16));
        statusText = text(content, "", 14, 0xff666666);
        text(content, "身份证人像面", 15, 0xff222222);
        faceImage = slot(content, REQUEST_FACE);
        text(content, "身份证国徽面", 15, 0xff222222);
        nationalImage = slot(content, REQUEST_NATIONAL);
        TextView submit = text(content, "提交认证", 16, 0xffffffff);
        submit.setBackgroundColor(0xffa722ff);
        submit.setPadding(dp(48), dp(10), dp(48), dp(10));
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView text(LinearLayout parent, String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(0, dp(8), 0, dp(8));
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public ImageView slot(LinearLayout parent, final int requestCode) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xfff2f2f2);
        image.setImageResource(android.R.drawable.ic_menu_camera);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelectUtil.selectImage(1, true, false, true, requestCode);
            }
        });
        parent.addView(image, new LinearLayout.LayoutParams(dp(280), dp(170)));
        return image;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.uploadIdCard();
    }

    public void submit() {
        if (TextUtils.isEmpty(facePath) || TextUtils.isEmpty(nationalPath)) {
            showToast("请上传身份证正反面照片");
            return;
        }
        presenter.uploadIdImages(facePath, nationalPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || (requestCode != REQUEST_FACE && requestCode != REQUEST_NATIONAL)) {
            return;
        }
        for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
            String path = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
            if (requestCode == REQUEST_FACE) {
                facePath = path;
                Glide.with(faceImage).load(path).into(faceImage);
            } else {
                nationalPath = path;
                Glide.with(nationalImage).load(path).into(nationalImage);
            }
        }
    }

    @Override
    public void onUploadSuccess(UploadIdCard uploadIdCard) {
        statusText.setText(TextUtils.isEmpty(uploadIdCard.getAuth_text()) ? uploadIdCard.getDescription() : uploadIdCard.getAuth_text());
    }

    /**
     * Auth 1 is verified: the page closes. Anything else stays for another try.
     */
    @Override
    public void onVerifyResult(UploadIdCard data) {
        statusText.setText(data.getDescription());
        if (data.getAuth() == 1) {
            finish();
        }
    }
}
