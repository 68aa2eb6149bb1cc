/*
 * Lists local music files, each with a name, a formatted duration and a select icon, and toggles
 * selection on tap. selectedCount is recounted from the select flags whenever update replaces the
 * list, and moves by one on each tap. setSelectedCount overwrites it directly. formatDuration
 * turns seconds into mm:ss, hh:mm:ss or a form prefixed with a day count.
 */
package solnelor;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.LocalMusic;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

import k.i.w.i.m.music_manage.R;

public class SolneLorAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * update replaces this list and may set it to null; getItemCount treats null as empty.
     */
    public List<LocalMusic> musicList =  new ArrayList<>();
    public int selectedCount = 0;

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audio_select_list;
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        try {
            final LocalMusic localMedia = musicList.get(position);
            holder.setText(R.id.tv_name, TextUtils.isEmpty(localMedia.getName()) ? "未知 " : localMedia.getName());
            // getDuration is divided by 1000, so a value of 95000 shows as 01:35.
            holder.setText(R.id.tv_duration, formatDuration(localMedia.getDuration() / 1000));
            MLog.d("devuser",  "localMedia.getDuration()= "+localMedia.getDuration());
            Drawable drawable = context.getResources().getDrawable(
                    localMedia.isSelect() ? R.mipmap. icon_audio_choose_list_select : R.mipmap.icon_audio_choose_list_unselect);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.getTextView(R.id.tv_name).setCompoundDrawables(drawable, null, null, null);
            // The position is passed along with the listener; onClick reads it back from the
            // view's tag.
            holder.setItemClickListener(selectClickListener, position);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void update(List<LocalMusic> localMedias) {
        this.musicList = localMedias;
        // The count is rebuilt from the flags of the new list; null entries are skipped.
        selectedCount = 0;
        if (localMedias != null) {
            for (LocalMusic music : localMedias) {
                if (music != null && music.isSelect()) {
                    selectedCount++;
                }
            }
        }
        notifyDataSetChanged();
    }

    public View.OnClickListener selectClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The position is read from the tag stored under the view's own id.
            int pos = (int) v.getTag(v.getId());
            try {
                if(musicList.get(pos).isSelect()) {
                    // Deselecting decrements here, and selecting increments.
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                // The flag is flipped after the count is adjusted, and only this row is rebound.
                musicList.get(pos).setSelect(!musicList.get(pos).isSelect());
                notifyItemChanged(pos);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };

    /**
     * 不足两位的数字前面补0
     */
    public static String twoDigits(long digit) {
        // A zero is added only to one-character results, so 7 becomes "07" while -5 stays "-5".
        if (String.valueOf(digit).length() < 2) {
            return "0" + digit;
        } else {
            return String.valueOf(digit);
        }
    }

    /**
     * 计算媒体时长
     *
     * @param duration 时长（秒）
     * @return 根据时长值返回对应的格式化时长
     */
    public static String formatDuration(long duration) {
        String format = "--";
        if (duration < 60) {
            // For example, 45 gives "00:45".
            format = twoDigits(0) + ":" + twoDigits(duration);
        } else if (duration < 3600) {
            // For example, 125 gives 2 minutes and 5 seconds, shown as "02:05".
            format = twoDigits(duration / 60) + ":" + twoDigits(duration % 60);
        } else if (duration < 3600 * 24) {
            long minutes = duration / 60;
            // For example, 3725 gives 62 minutes, shown as "01:02:05".
            format = twoDigits(minutes / 60) + ":" + twoDigits(minutes % 60) + ":" + twoDigits(duration % 60);
        } else if (duration >= 3600 * 24) {
            long minutes = duration / 60;
            // For example, 90061 gives 1501 minutes and 25 hours, shown as "01天01:01:01".
            format = twoDigits((minutes / 60) / 24) + "天" + twoDigits((minutes / 60) % 24) + ":" + twoDigits(minutes % 60) + ":" + twoDigits(duration % 60);
        }
        return format;
    }
}
