package occupation;

import android.view.View;

import c.y.l.m.editinfo.R;

import com.app.model.protocol.bean.Occupation;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Main jobs; the selected one is marked.
 */
public class OccupationAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public OccupationPresenter presenter;

    public OccupationAdapter(OccupationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_occupation_main;
    }

    @Override
    public int getItemCount() {
        return presenter.getOccupations().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        Occupation occupation = presenter.getOccupation(position);
        if (occupation == null) {
            return;
        }
        holder.setTextSelected(R.id.tv_name, occupation.getName(), position == presenter.getSelectedMain());
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.selectMain(position);
            }
        });
    }
}
