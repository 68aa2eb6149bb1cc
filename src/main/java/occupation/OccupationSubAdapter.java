package occupation;

import android.view.View;

import c.y.l.m.editinfo.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Sub jobs of the selected main job; a tap picks one.
 */
public class OccupationSubAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public OccupationPresenter presenter;

    public OccupationSubAdapter(OccupationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_occupation_sub;
    }

    @Override
    public int getItemCount() {
        return presenter.getSubOccupations().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, presenter.getSelectedOccupation(position));
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.selectSub(position);
            }
        });
    }
}
