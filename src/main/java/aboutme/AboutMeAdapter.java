package aboutme;

import android.view.View;

import c.y.l.m.mysetting.R;

import com.app.model.protocol.bean.ProductChannels;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Rows of the about page list: service time and service phone, from the presenter's channels.
 */
public class AboutMeAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public AboutMePresenter presenter;

    public AboutMeAdapter(AboutMePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_about_me;
    }

    @Override
    public int getItemCount() {
        return presenter.getChannels() == null ? 0 : 2;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final ProductChannels channels = presenter.getChannels();
        if (channels == null) {
            return;
        }
        if (position == 0) {
            holder.setText(R.id.tv_title, "客服时间");
            holder.setText(R.id.tv_content, String.valueOf(channels.getService_time()));
            holder.itemView.setOnClickListener(null);
        } else {
            final String mobile = channels.getService_mobile() == null ? "" : String.valueOf(channels.getService_mobile());
            holder.setText(R.id.tv_title, "客服电话");
            holder.setText(R.id.tv_content, mobile);
            holder.itemView.setOnClickListener(new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    if (mobile.length() > 0) {
                        presenter.getDataModel().callPhone(mobile);
                    }
                }
            });
        }
    }
}
