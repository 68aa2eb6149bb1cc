/*
 * A fragment that shows one list for a dynamic: its comments when mode equals modeDefault, its
 * likes otherwise. A DynamicPresenter holds the lists, the page state and the dynamic itself. init
 * must run first to set the mode, id and listener and to start the first refresh. Presenter
 * callbacks then drive the empty view, the load-more footer, the adapter and the count sent to the
 * listener. Positions passed to setCommentCount and setLikeCount are looked up in the presenter's
 * current list and forwarded as clicks or long clicks.
 */
package c.y.l.m.dynamic.dynamicdetail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;
import com.app.views.CustomGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;

import app.dynamic2.DynamicCommentAdapter;
import app.dynamic2.DynamicDetailView;
import app.dynamic2.DynamicEmptyHandlers;
import app.dynamic2.DynamicPresenter;

public class DynamicDetailListCyl
  extends BaseFragment
  implements DynamicDetailView
{
  public RecyclerView recyclerView;
  public DynamicCommentAdapter adapter;
  public DynamicPresenter presenter;
  public CommentActionListener listener;
  /**
   * Most branches compare mode to this field, but setLikeCount and setCommentCount test the
   * literal 1, so the two agree only while this stays 1.
   */
  public int modeDefault = 1;
  // 1 lists comments, any other value lists likes
  public int mode = 1;

  @Override
  public void setLikeCount(int position) {
    // Any exception, such as a position outside the list, is swallowed, and the long click then
    // does nothing.
    try {
      if (this.listener != null) {
        if (this.mode == 1) {
          this.listener.onItemLongClick((DynamicComment)this.presenter.getComments().get(position), position);
        } else {
          this.listener.onItemLongClick((DynamicComment)this.presenter.getLikes().get(position), position);
        }
      }
    } catch (Exception exception) {}
  }

  @Override
  public void setCommentCount(int position) {
    if (this.listener != null) {
      if (this.mode == 1) {
        // Positions outside the current list are ignored; the return keeps the comments case from
        // falling into the likes lookup.
        if (position >= 0 && position < this.presenter.getComments().size())
          this.listener.onItemClick((DynamicComment)this.presenter.getComments().get(position), position);
        return;
      }
      if (position >= 0 && position < this.presenter.getLikes().size()) {
        this.listener.onItemClick((DynamicComment)this.presenter.getLikes().get(position), position);
      }
    }
  }

  @Override
  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.fragment_dynamic_comment_cyl);
    super.onCreateContent(savedInstanceState);
    setShowAd(false);
    this.smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
    // Pull-to-refresh is off; only the load-more gesture, via onLoadMore, fetches further pages of
    // whichever list the mode selects.
    this.smartRefreshLayout.setEnableRefresh(false);

    this.smartRefreshLayout.setEnableLoadMore(true);

    initRecyclerView();
  }

  @Override
  public void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    // Only the likes list reloads each time the fragment becomes visible; the comments list is
    // refreshed by init and showEmpty.
    if (isVisible && this.mode != this.modeDefault) {
      loadData();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadMore();
  }

  public void loadMore() {
    if (this.mode == this.modeDefault) {
      this.presenter.loadMoreComments();
    } else {
      this.presenter.loadMoreLikes();
    }
  }

  public void initRecyclerView() {
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    this.recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
    this.recyclerView.setItemAnimator(itemAnimator);
    // A span count of 1 lays the items out as a single column.
    this.recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 1));
    // A list whose results came before its view was made (or whose view is made again) keeps them.
    if (this.adapter == null) {
      this.adapter = new DynamicCommentAdapter(getContext(), this.presenter, this.mode);
    }
    this.recyclerView.setAdapter(this.adapter);
  }

  public void init(int mode, String dynamicId, CommentActionListener listener) {
    // The presenter must exist before the dynamic id and tab are set on it, and both must be set
    // before loadData asks for the first page.
    getPresenter();
    this.mode = mode;
    this.listener = listener;
    this.presenter.setDynamicId(dynamicId);
    this.presenter.setTab(mode);
    loadData();
  }

  public void loadData() {
    if (this.presenter == null) {
      getPresenter();
    }
    if (this.mode == this.modeDefault) {
      this.presenter.refreshComments();
    } else {
      this.presenter.refreshLikes();
    }
  }

  @Override
  public BasePresenter2 getPresenter() {
    if (this.presenter == null) {
      this.presenter = new DynamicPresenter(this);
    }
    return this.presenter;
  }

  @Override
  public void onCommentLikeResult(boolean isLike, int index) {
    // The first argument alone decides whether the empty view is shown.
    setVisibility(R.id.rl_empty, isLike);
    if (this.mode == this.modeDefault) {
      // Tells the refresh layout whether the page just loaded was the last one for the list this
      // fragment shows.
      requestDataFinish(this.presenter.getCommentPage().isLastPaged());
    } else {
      requestDataFinish(this.presenter.getLikePage().isLastPaged());
    }
    // The adapter is built once, with the view or on a result that arrives first while a context
    // is attached; until then notifications are skipped.
    if (this.adapter == null && getContext() != null) {
      this.adapter = new DynamicCommentAdapter(getContext(), this.presenter, this.mode);
      if (this.recyclerView != null) {
        this.recyclerView.setAdapter(this.adapter);
      }
    }
    updateCount();
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
  }

  public void updateCount() {
    if (this.listener != null) {
      int num; if (this.mode == this.modeDefault) {
        // The dynamic's own count string wins when present: "12" reports 12. With no dynamic or an
        // empty string, the page's number is used, and a non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        if (this.presenter.getDynamic() == null || TextUtils.isEmpty(this.presenter.getDynamic().getComment_num())) {
          num = this.presenter.getCommentPage().getNum();
        } else {
          num = Integer.parseInt(this.presenter.getDynamic().getComment_num());
        }
      }
      else if (this.presenter.getDynamic() == null || TextUtils.isEmpty(this.presenter.getDynamic().getLike_num())) {
        num = this.presenter.getLikePage().getNum();
      } else {
        num = Integer.parseInt(this.presenter.getDynamic().getLike_num());
      }
      this.listener.onCountChanged(num, this.mode);
    }
  }

  @Override
  public void addComment(DynamicComment comment) {
    if (this.mode == this.modeDefault) {
      requestDataFinish(this.presenter.getCommentPage().isLastPaged());
    } else {
      requestDataFinish(this.presenter.getLikePage().isLastPaged());
    }
    // A new comment goes into the presenter's comments list whatever the mode, and the empty view
    // is hidden.
    setVisibility(R.id.rl_empty, false);
    getPresenter();
    this.presenter.addComment(comment);
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }
    // Scrolls to the newest entry, the last index: with 5 comments, position 4.
    if (this.presenter.getComments().size() > 0 && this.recyclerView != null) {
      this.recyclerView.scrollToPosition(this.presenter.getComments().size() - 1);
    }
    updateCount();
  }

  @Override
  public void addViewAction() {
    super.addViewAction();
  }

  @Override
  public void hideLoading() {
    DynamicEmptyHandlers.reset(this);
  }

  @Override
  public void onLikeResult(boolean isLike, int index) {
    DynamicEmptyHandlers.applyFlag(this, isLike, index);
  }

  @Override
  public void onFollowResult(boolean isFollow, int index) {
    DynamicEmptyHandlers.applyFlagAt(this, isFollow, index);
  }

  @Override
  public void removeComment(int position) {
    // Out-of-range positions change nothing, and no count is reported for them.
    if (position < this.presenter.getComments().size() && position >= 0) {
      this.presenter.getComments().remove(position);
      this.adapter.notifyItemRemoved(position);
      if (this.listener == null || this.presenter.getDynamic() == null) {
        return;
      }
      // Reports the dynamic's stored comment count rather than the list size after removal; an
      // empty one gives the page count, as in updateCount.
      this.listener.onCountChanged(TextUtils.isEmpty(this.presenter.getDynamic().getComment_num()) ? this.presenter.getCommentPage().getNum() : Integer.parseInt(this.presenter.getDynamic().getComment_num()), this.mode);
    }
  }

  @Override
  public void showEmpty() {
    // The empty state triggers a fresh load of the current list and re-reports the count.
    loadData();
    updateCount();
  }

  @Override
  public void showMessage(String message) {
    DynamicEmptyHandlers.setTitle(this, message);
  }

  @Override
  public void showDynamic(Dynamic dynamic) {
    // Once stored, the dynamic's comment_num and like_num take precedence over page counts in
    // updateCount and removeComment.
    getPresenter();
    this.presenter.setDynamic(dynamic);
  }

  /**
   * Receives item clicks and long clicks with their comment and position, plus the count for the
   * mode shown.
   */
  public static interface CommentActionListener {
    void onItemClick(DynamicComment comment, int position);

    void onItemLongClick(DynamicComment comment, int position);

    void onCountChanged(int count, int mode);
  }
}
