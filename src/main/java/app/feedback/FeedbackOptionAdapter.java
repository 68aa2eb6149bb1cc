/*
 * Lists the feedback types loaded into FeedbackPresenter as single-choice items. The adapter keeps
 * no selection of its own. Each bind compares the option's type with the presenter's selectedType.
 * A click stores the new type in the presenter and rebinds every item.
 */
package app.feedback;

import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import c.y.l.m.feedback.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.FeedBackType;

/***
 * 反馈问题  适配器
 */

public class FeedbackOptionAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public FeedbackPresenter presenter;

    public FeedbackOptionAdapter(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_option_cyl;
    }

    @Override
    public int getItemCount() {
        return presenter.getOptions().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {

        FeedBackType option = presenter.getOption(position);
        // getOption uses List.get, which throws on a bad index, so this guard only catches null
        // entries in the list.
        if (option == null) {
            return;
        }

        AnsenTextView tvTitle = (AnsenTextView) holder.findView(R.id.tv_content);
        tvTitle.setText(option.getTitle());

        tvTitle.setSelected(TextUtils.equals(option.getType(), presenter.getSelectedType()), true);

        holder.setItemClickListener(clickListener, position);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clicks on views whose tag under their own id is not an Integer position are ignored.
            if (v.getTag(v.getId()) instanceof Integer) {

                int position = (int) v.getTag(v.getId());
                FeedBackType option = presenter.getOption(position );
                // Clicking the option that is already selected does nothing. TextUtils.equals
                // handles null, so while selectedType is null no non-null type matches.
                if (option != null && !TextUtils.equals(option.getType(), presenter.getSelectedType())) {
                    presenter.setSelectedType(option.getType());
                    notifyDataSetChanged();
                }

            }
        }
    };
}
