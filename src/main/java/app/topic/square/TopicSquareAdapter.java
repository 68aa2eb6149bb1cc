/*
 * Binds topic square entries held by the presenter into list rows and opens the entry a user taps.
 * Each bind stores the item as a view tag under the iv_avatar id. The row's click listener, set
 * once when the holder is created, reads that tag back, so it acts on whatever item the row
 * currently shows. A non-empty click URL is opened; otherwise the topic square itself is opened
 * through the presenter's data model.
 */
package app.topic.square;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.dynamic.R;

import com.app.model.protocol.bean.TopicSquare;
import com.cody.view.SpanTextView;

import app.listener.NormalClickListener;

public class TopicSquareAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public TopicSquarePresenter presenter;

    public TopicSquareAdapter(TopicSquarePresenter presenter) {
        this.presenter = presenter;
        new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topics_square_list;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // Set once per holder rather than on every bind, since the item is looked up from the tag
        // at click time.
        holder.itemView.setOnClickListener(new ItemClickListener(holder));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The presenter returns null when its list is empty, and the row is then left as it was.
        TopicSquare item = presenter.getItem(position);
        if (item == null) {
            return;
        }
        View view = holder.itemView;
        view.setTag(R.id.iv_avatar, item);

        holder.loadImage(com.bravatro.kiwi.R.id.iv_avatar, item.getImage());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getUser_amount() + "人参与");
        ((SpanTextView) holder.findView(R.id.tv_content)).setHtmlText(item.getDescribe());
    }

    @Override
    public int getItemCount() {
        return presenter.getItems().size();
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // The instanceof check also rejects a missing tag, so a click on a row that was never
            // bound does nothing.
            if (holder.itemView.getTag(R.id.iv_avatar) instanceof TopicSquare) {
                TopicSquare item = (TopicSquare) holder.itemView.getTag(R.id.iv_avatar);
                if (item == null) {
                    return;
                }
                if (!TextUtils.isEmpty(item.getClick_url())) {
                    presenter.getDataModel().openUrl(item.getClick_url());
                } else {
                    presenter.getDataModel().openTopicSquare(item);
                }
            }
        }
    }
}
