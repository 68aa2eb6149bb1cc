package tag;

import android.view.View;

import c.y.l.m.editinfo.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * One row per tag option, marked when chosen.
 */
public class TagAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public TagPresenter presenter;

    public TagAdapter(TagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tag_option;
    }

    @Override
    public int getItemCount() {
        return presenter.getOptions().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        boolean selected = presenter.isSelected(position);
        holder.setTextSelected(R.id.tv_name, presenter.getOption(position), selected);
        holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.toggle(position);
            }
        });
    }
}
