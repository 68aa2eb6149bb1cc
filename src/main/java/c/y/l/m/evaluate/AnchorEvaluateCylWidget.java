/*
 * Lets the user rate and comment on another user, showing that user's avatar, name and follow
 * state, the diamonds spent, the chat duration, a star rating, a two-column grid of options and a
 * free-text comment. onCreateContent builds the views and asks the presenter to load options for
 * the widget's parameter string, and showOptionInfo fills the header from the loaded data. Star
 * changes are stored on the presenter as a whole-number score. The commit button sends the trimmed
 * comment once that score is above zero.
 */
package c.y.l.m.evaluate;

import click.ClickGuard;

import evaluate.AnchorEvaluatePresenter;
import evaluate.AnchorEvaluateView;
import evaluate.AnchorEvaluateAdapter;

import videocall.DurationFormatter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.CommentOptionListP;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.view.RatingBar;

import app.base.BasePresenter2;
import base.ImageLoader;
import com.bravatro.assemble.R;

public class AnchorEvaluateCylWidget extends BaseWidget implements AnchorEvaluateView {

    public ImageView avatarView;
    public RatingBar ratingBar;
    public EditText commentEdit;
    public AnsenTextView followButton;
    public RecyclerView optionList;

    public AnchorEvaluatePresenter presenter;

    public AnchorEvaluateAdapter optionAdapter;

    public ImageLoader imageLoader;

    public AnchorEvaluateCylWidget(Context context) {
        super(context);
    }

    public AnchorEvaluateCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnchorEvaluateCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_anchor_evaluate_cyl);

        //初始状态设置
        findViewById(R.id.tv_commit).setSelected(true);

        //头像
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        //关注按钮
        followButton = (AnsenTextView) findViewById(R.id.tv_follow);
        // On the follow button, selected means not yet followed: showOptionInfo selects it when
        // the user is not followed, markFollowed clears it and markUnfollowed sets it.
        followButton.setSelected(true);

        //Star
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar.setStar(5f);
        ratingBar.setClickable(true);
        // The bar starts at five stars and moves only in whole steps, so the rating listener
        // receives whole numbers.
        ratingBar.setStepSize(RatingBar.StepSize.Full);

        //评价选项
        optionList = (RecyclerView) findViewById(R.id.recyclerview);
        optionList.setItemAnimator(null);
        optionList.setHasFixedSize(true);
        optionList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is given the presenter here, so getPresenter must already have run or it
        // receives null.
        optionAdapter = new AnchorEvaluateAdapter(presenter);
        optionList.setAdapter(optionAdapter);

        commentEdit = (EditText) findViewById(R.id.et_content);

        String paramStr = getParamStr();
        // Loading starts as soon as the views exist; loaded data is displayed through the
        // showOptionInfo and refreshOptionList callbacks.
        presenter.loadOptions(paramStr);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_commit, clickListener);
        setViewOnClick(R.id.tv_follow, clickListener);
        ratingBar.setOnRatingChangeListener(ratingChangeListener);
    }

    @Override
    public void showOptionInfo(CommentOptionListP optionListP) {
        if (null == optionListP) {
            return;
        }
        // Without a user object, the avatar, name and follow state keep their layout defaults, but
        // the diamonds and duration are still filled.
        if (null != optionListP.getUser()) {
            User user = optionListP.getUser();
            imageLoader.loadImage(user.getAvatar_url(), avatarView, R.mipmap.icon_default_avatar);
            setText(R.id.tv_nickname, user.getShowName());
            boolean isFollowing = user.isFollowing();
            setSelected(R.id.tv_follow, !isFollowing);
        }
        // The count is followed directly by the localized unit text, for example 120 followed by
        // the diamonds string.
        setText(R.id.tv_consume_diamonds, optionListP.getAmount_diamond() + getString(R.string.diamonds));
        String duration = DurationFormatter.formatDuration(optionListP.getDuration());
        setText(R.id.tv_chat_duration, duration);
    }

    @Override
    public void markFollowed() {
        setSelected(R.id.tv_follow, false);
    }

    @Override
    public void markUnfollowed() {
        setSelected(R.id.tv_follow, true);
    }

    @Override
    public void refreshOptionList() {
        if (null != optionAdapter) {
            optionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishAfterDelay() {
        // The Handler uses the calling thread's looper. After 200 ms the activity is finished,
        // unless the widget no longer has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        }, 200L);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new AnchorEvaluatePresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    public RatingBar.OnRatingChangeListener ratingChangeListener = new RatingBar.OnRatingChangeListener() {
        @Override
        public void onRatingChange(float RatingCount) {
            // Truncates the rating to an int before storing it as the score, so a full-step rating
            // of 4.0 becomes 4.
            applyRating((int) RatingCount);
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps on either button are rejected with a toast before any action
            // runs.
            if (ClickGuard.isFastClick()) {
                showToast(com.app.calldialog.R.string.operate_too_fast);
                return;
            }
            if (v.getId() == R.id.tv_commit) {
                if (presenter.getScore() <= 0) {
                    showToast(R.string.score_value_not_zero);
                    return;
                }
                String content = commentEdit.getText().toString().trim();
                if (optionAdapter == null) {
                    return;
                }
                // The comment may be empty after trimming; only the score is checked before the
                // progress indicator is shown and the submission starts.
                showProgress();
                presenter.submitComment(content);
            } else if (v.getId() == R.id.tv_follow) {
                presenter.toggleFollow();
            }
        }
    };

    public final void applyRating(int starCount) {
        presenter.setScore(starCount);
    }
}
