/*
 * Lists the presenter's rob-seconds options as selectable labels and keeps a single selection.
 * Rows are read from the presenter by position, and each entry's is_selected flag drives how it is
 * drawn. Binding a selected entry reports it to the presenter, which passes it to the view through
 * showRobSeconds. A click moves the flag to the tapped entry and rebinds every row, so the new
 * choice reaches the view through that rebind.
 */
package app.valnoto;

import android.view.View;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.LuckyBagListP;
import com.draviria.m.valnoto.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

public class RobSecondsAdapter extends BaseRecyclerAdapter<BaseViewHolder> {


    /**
     * The currently selected entry, set both while binding and on click and compared by identity.
     */
    private LuckyBagListP.RobSecondsInfo selectedInfo;
    private ValnoToPresenter presenter;

    public RobSecondsAdapter(ValnoToPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        LuckyBagListP.RobSecondsInfo info = presenter.getRobSeconds(position);
        if (info == null) {
            return;
        }
        AnsenTextView tv_grab = (AnsenTextView) holder.findView(R.id.tv_grab);
        tv_grab.setText( info.getName() );
        tv_grab.setSelected(info.isIs_selected());
        // Because the choice is reported from binding, the presenter hears of it each time a
        // selected row is rebound, not only once.
        if( info.isIs_selected() ){
            presenter.selectRobSeconds( info );
            selectedInfo = info;
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener per holder; it reads the position at click time, so a recycled holder acts
        // on the row it currently shows.
        InfoClickListener clickListener = new InfoClickListener(holder);
        holder.setClickListenerNoAccess(R.id.tv_grab, clickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.getRobSecondsList().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lucky_bag_grab_time;
    }

    class InfoClickListener extends NormalClickListener {

        private BaseViewHolder holder;

        public InfoClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }


        @Override
        public void onNormalClick(View v) {
            // The position can be -1 while a layout is pending; getRobSeconds catches the failed
            // lookup and returns null, so the click is ignored.
            int position = holder.getAdapterPosition();
            if (v.getId() == R.id.tv_grab ) {
                LuckyBagListP.RobSecondsInfo info = presenter.getRobSeconds(position);
                if (info == null) {
                    return;
                }
                // Tapping the entry that is already selected changes nothing.
                if ( selectedInfo == info){
                    return;
                }
                info.setIs_selected(true);
                if ( selectedInfo != null){
                    selectedInfo.setIs_selected(false);
                }
                selectedInfo = info;
                // Both changed flags are read again in bindItem, so a full rebind redraws the old
                // and new rows together.
                notifyDataSetChanged();
            }

        }
    }

}
