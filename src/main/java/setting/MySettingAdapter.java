package setting;

import android.view.View;

import c.y.l.m.mysetting.R;

import com.app.model.protocol.bean.Menu;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Account binding rows of the settings page; a tap goes to the view's onMenuClick.
 */
public class MySettingAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public MySettingPresenter presenter;

    public MySettingAdapter(MySettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_setting;
    }

    @Override
    public int getItemCount() {
        return presenter.getMenus().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Menu menu = presenter.getMenu(position);
        holder.setText(R.id.tv_title, menu.getTitle());
        holder.setText(R.id.tv_content, presenter.getMenuState(menu));
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                ((MySettingView) presenter.getView()).onMenuClick(menu);
            }
        });
    }
}
