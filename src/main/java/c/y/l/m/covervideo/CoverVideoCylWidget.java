package c.y.l.m.covervideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import c.y.l.m.editinfo.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.base.BasePresenter2;
import app.listener.NormalClickListener;
import base.ImageLoader;

/**
 * 封面视频: shows the current cover and its review state, and replaces it with a picked file.
 */
public class CoverVideoCylWidget extends BaseWidget implements CoverVideoView {
    public CoverVideoPresenter presenter;
    public ImageView coverView;

    public CoverVideoCylWidget(Context context) {
        super(context);
    }

    public CoverVideoCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverVideoCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new CoverVideoPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_cover_video_cyl);
        coverView = (ImageView) findViewById(R.id.iv_cover);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_upload, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                PictureSelectUtil.selectImage(1, false, false, true, 15);
            }
        });
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        showCover(presenter.getUser2());
    }

    @Override
    public void showCover(User user) {
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getCover_url())) {
            new ImageLoader(-1).displayImage(user.getCover_url(), coverView);
        }
        setText(R.id.tv_status, user.getCover_status_text());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 15 || resultCode != -1) {
            return;
        }
        List<LocalMedia> list = PictureSelectUtil.getSelectResult(data);
        if (list != null && !list.isEmpty()) {
            presenter.uploadCover(list.get(0).getPath());
        }
    }
}
