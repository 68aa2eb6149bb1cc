/*
 * Shows each audio template string from the presenter as the text of one recycler row, reading the
 * presenter's list on every call.
 */
package app.ui.adapter;

import android.content.Context;

import com.bravatro.kiwi.R;

import presenter.AudioTemplatePresenter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class AudioTemplateAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public AudioTemplatePresenter source;

    public AudioTemplateAdapter(Context context, AudioTemplatePresenter source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audio_template;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Text and count both come from the presenter, so its template list must not change
        // between counting and binding unless the adapter is notified.
        String str = source.getTemplate(position);
        holder.setText(R.id.tv_tmplate, str);
    }

    @Override
    public int getItemCount() {
        return source.getTemplates().size();
    }


}
