package c.y.l.m.live.dialog.pk_setting;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.GeneralMenu;
import com.app.model.protocol.bean.LiveUser;

import welsadex.WelsaDexAdapter;
import welsadex.WelsaDexPresenter;
import welsadex.WelsaDexView;

/**
 * The anchor's PK entrances: friend PK, matched PK and recommended PK, each switched on or off
 * (status 0 is on).
 */
public class WhetherOpenWelsaDexDialog extends BaseDialog implements WelsaDexView {
    public WelsaDexPresenter presenter;
    public WelsaDexAdapter adapter;

    public WhetherOpenWelsaDexDialog(Context context, LiveUser user) {
        super(context, R.style.bottom_dialog);
        if (user != null) {
            presenter.setUser(user);
            presenter.addMenu(new GeneralMenu("好友PK", "friend_fight_status", user.getFriend_fight_status(), 0));
            presenter.addMenu(new GeneralMenu("匹配PK", "match_fight_status", user.getMatch_fight_status(), 0));
            presenter.addMenu(new GeneralMenu("推荐PK", "recommend_fight_status", user.getRecommend_fight_status(), 0));
        }
        setContentView(R.layout.dialog_whether_open_pk);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WelsaDexAdapter(presenter);
        list.setAdapter(adapter);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new WelsaDexPresenter(this);
        }
        return presenter;
    }

    @Override
    public void refreshItem(int index) {
        adapter.notifyItemChanged(index);
    }
}
