/*
 * Renders popup menu rows so the list as a whole has rounded outer corners, and forwards row
 * clicks to an AdapterView-style item listener. The corner radius is fixed at 3dp when the adapter
 * is built. Each bind recomputes all four corners and the divider from the row's position. The
 * list and listener are used without null checks.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ansen.shape.AnsenLinearLayout;
import com.app.model.protocol.bean.PopupList;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class PopupListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public List<PopupList> popupList;
    public int cornerRadius;
    public AdapterView.OnItemClickListener itemClickListener;
    public PopupListAdapter( List<PopupList> popupList, AdapterView.OnItemClickListener itemClickListener) {
        this.popupList = popupList;
        this.itemClickListener = itemClickListener;
        cornerRadius = DisplayHelper.dp2px(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_popup_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        PopupList item = popupList.get(position);
        holder.setText(R.id.tv_text,item.getText());
        AnsenLinearLayout ll_item = (AnsenLinearLayout) holder.findView(R.id.ll_item);
        // The first row rounds its top corners, and the last row rounds its bottom corners and
        // hides its divider. With a single item that row is both first and last.
        boolean isFirst = position == 0;
        boolean isLast = position == popupList.size()-1;
        // Middle rows are set back to zero explicitly because rows are recycled; a view once bound
        // as the first row would otherwise keep its rounded top in the middle.
        ll_item.setTopLeftRadius(isFirst ? cornerRadius : 0);
        ll_item.setTopRightRadius(isFirst ? cornerRadius : 0);
        holder.setVisibility(R.id.view_line, isLast ? View.GONE : View.VISIBLE);
        ll_item.setBottomLeftRadius(isLast ? cornerRadius : 0);
        ll_item.setBottomRightRadius(isLast ? cornerRadius : 0);

        ll_item.resetBackground();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets a null parent and the bound position as both position and id;
                // this is the position captured at bind time, so it goes stale if rows move
                // without being rebound.
                itemClickListener.onItemClick(null, view, position, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return popupList.size();
    }
}
