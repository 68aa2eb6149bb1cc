/*
 * Renders each quick word held by FastWordPresenter as a row showing its text and sends taps back
 * to the presenter. The adapter keeps no list of its own, so every bind and count reads the
 * presenter's current list.
 */
package chat.quickwords;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import com.app.model.protocol.bean.FastWord;
import com.chat.topicgroup.R;

import app.listener.NormalClickListener;

public class FastWordAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public FastWordPresenter presenter;

    public FastWordAdapter(FastWordPresenter p) {
        presenter = p;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // getWord returns null for an index outside the list, and the row is then left unbound.
        FastWord word = presenter.getWord(position);
        if (word == null) return;

        holder.setText(R.id.tv_content, word.getContent());
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                // The captured position is the bind-time index, and selectWord looks the word up
                // again in the list as it stands at click time.
                presenter.selectWord(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getFastWords().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quik_common_words;
    }
}
