package editinfo;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.editinfo.R;

import com.app.model.protocol.bean.EditInfoB;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import videocall.DurationFormatter;

/**
 * Edit-profile rows: title and value, the avatar as a picture. A tap goes to the view's
 * onItemClick.
 */
public class EditInfoAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public EditInfoPresenter presenter;

    public EditInfoAdapter(EditInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_edit_info;
    }

    @Override
    public int getItemCount() {
        return presenter.getItems().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        EditInfoB item = presenter.peekItem(position);
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_title, item.getTitle());
        // the voice tag is recorded and saved on its own page: the row shows the user's, by its length
        String content = item.getContent();
        if (item.getType() == 2) {
            content = TextUtils.isEmpty(presenter.getUser().getAudio_url()) ? null : DurationFormatter.formatDuration(presenter.getUser().getAudio_duration());
        }
        if (item.getType() == 6 && item.getTagData() != null && item.getTagData().getList() != null) {
            content = TextUtils.join(" ", item.getTagData().getList());
        }
        if (item.getType() == 5) {
            holder.setVisibility(R.id.iv_avatar, View.VISIBLE);
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.loadImage(R.id.iv_avatar, content);
        } else {
            holder.setVisibility(R.id.iv_avatar, View.GONE);
            holder.setVisibility(R.id.tv_content, View.VISIBLE);
            holder.setText(R.id.tv_content, TextUtils.isEmpty(content) ? "未填写" : content);
        }
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                ((EditInfoView) presenter.getView()).onItemClick(position);
            }
        });
    }

    /**
     * Rows hold no players, so there is nothing to stop when the page pauses.
     */
    public void pauseAll() {
    }
}
