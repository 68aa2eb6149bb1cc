/*
 * Shows the intimacy levels that the presenter holds as a list of rows, one per level. Each row's
 * stage status picks one of five layouts. Binding fills in the title and the description lines,
 * then shows or hides a column of connector images. What shows depends on three things: whether
 * the row is expanded, whether it has description lines, and whether it is the first or last row.
 * The connectors of neighbouring rows line up into one continuous track. Tapping a row toggles its
 * expanded flag through an ExpandClickListener and rebinds it.
 */
package intimacy;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chat.R;

import com.app.model.protocol.bean.IntimacyLevelInfo;
import com.app.views.HtmlTextView;

public final class IntimacyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * The presenter owns the list, and the adapter reads both the count and each item through it.
     */
    public final IntimacyPresenter presenter;

    @Override
    public int getLayoutId() {
        // This gives no real layout id, because each row's layout is chosen per view type in
        // getLayoutIdFor.
        return -1;
    }

    public IntimacyAdapter(IntimacyPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public int getLayoutIdFor(int viewType) {
        // Stage status 0 picks the residue layout, 1 done, 2 current and 3 phase. Any other value
        // falls to the other layout, including the -1 returned for a missing item. For example,
        // status 2 inflates item_intimacy_current_cyl.
        return viewType == 0 ? R.layout.item_intimacy_residue_cyl : viewType == 1 ? R.layout.item_intimacy_done_cyl : viewType == 2 ? R.layout.item_intimacy_current_cyl : viewType == 3 ? R.layout.item_intimacy_phase_cyl : R.layout.item_intimacy_other_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // getInfo returns null for a position outside the list, in which case nothing on the row
        // is bound.
        final IntimacyLevelInfo it = this.presenter.getInfo(position);
        if (it != null) {
            if (!it.getList_text().isEmpty()) {
                HtmlTextView descriptionView = (HtmlTextView) holder.findView(R.id.tv_description_01);
                StringBuilder desc = new StringBuilder();
                int index = 0;
                // join the description lines with HTML line breaks
                for (Object item : it.getList_text()) {
                    int index2 = index + 1;
                    desc.append((String) item);
                    // The separator is left off after the last entry, so ["a", "b", "c"] becomes
                    // "a<br/>b<br/>c".
                    if (index != it.getList_text().size() - 1) {
                        desc.append("<br/>");
                    }
                    index = index2;
                }
                descriptionView.setHtmlText(desc.toString());
            } else {
                // 8 is View.GONE and 0 is View.VISIBLE. The expansion branches below set the
                // description's visibility again.
                holder.setVisibility(R.id.tv_description_01, 8);
            }
            // The title is parsed as HTML and shown only when it is non-empty. An empty title
            // collapses the view so it takes no space.
            if ((it.getTitle().length() > 0 ? 1 : 0) != 0) {
                holder.setText(R.id.tv_title, Html.fromHtml(it.getTitle()));
                holder.setVisibility(R.id.tv_title, 0);
            } else {
                holder.setVisibility(R.id.tv_title, 8);
            }
            // An expanded row with text shows every connector image. The first row makes its top
            // two connectors INVISIBLE (4), which keeps their space so the column stays aligned.
            // The last row drops the down arrow and the lower connectors.
            if (it.isOpenShow()) {
                if (!it.getList_text().isEmpty()) {
                    holder.setVisibility(R.id.tv_description_01, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_radius_01, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_radius_02, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_radius_03, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_down, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_radius_04, 0);
                    holder.setVisibility(R.id.iv_intimacy_start_radius_05, 0);
                    if (this.presenter.isFirstItem(position)) {
                        holder.setVisibility(R.id.iv_intimacy_start_radius_01, 4);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_02, 4);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_05, 0);
                    } else if (this.presenter.isLastItem(position)) {
                        holder.setVisibility(R.id.iv_intimacy_start_down, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_03, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_04, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_05, 8);
                    }
                } else {
                    if (!it.getList_text().isEmpty()) {
                        holder.setVisibility(R.id.tv_description_01, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_01, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_02, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_03, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_down, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_04, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_05, 8);
                        if (this.presenter.isFirstItem(position)) {
                            holder.setVisibility(R.id.iv_intimacy_start_radius_01, 4);
                            holder.setVisibility(R.id.iv_intimacy_start_radius_02, 4);
                        } else if (this.presenter.isLastItem(position)) {
                            holder.setVisibility(R.id.iv_intimacy_start_down, 8);
                            holder.setVisibility(R.id.iv_intimacy_start_radius_03, 8);
                            holder.setVisibility(R.id.iv_intimacy_start_radius_04, 8);
                        }
                    } else {
                        // An expanded row with no description lines gets the same compact look as
                        // a collapsed row: only the middle connector and the down arrow show.
                        holder.setVisibility(R.id.tv_description_01, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_01, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_02, 0);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_03, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_04, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_radius_05, 8);
                        holder.setVisibility(R.id.iv_intimacy_start_down, 0);
                        // The last-row check comes before the first-row check. So in a one-row
                        // list, where position 0 is both, the down arrow is hidden and radius_02
                        // stays visible.
                        if (this.presenter.isLastItem(position)) {
                            holder.setVisibility(R.id.iv_intimacy_start_down, 8);
                        } else if (this.presenter.isFirstItem(position)) {
                            holder.setVisibility(R.id.iv_intimacy_start_radius_02, 4);
                        }
                    }
                }
            } else {
                // A collapsed row hides its description and shows only radius_02 and the down
                // arrow. The same last-before-first rule applies as in the compact branch.
                holder.setVisibility(R.id.tv_description_01, 8);
                holder.setVisibility(R.id.iv_intimacy_start_radius_01, 8);
                holder.setVisibility(R.id.iv_intimacy_start_radius_02, 0);
                holder.setVisibility(R.id.iv_intimacy_start_radius_03, 8);
                holder.setVisibility(R.id.iv_intimacy_start_radius_04, 8);
                holder.setVisibility(R.id.iv_intimacy_start_radius_05, 8);
                holder.setVisibility(R.id.iv_intimacy_start_down, 0);
                if (this.presenter.isLastItem(position)) {
                    holder.setVisibility(R.id.iv_intimacy_start_down, 8);
                } else if (this.presenter.isFirstItem(position)) {
                    holder.setVisibility(R.id.iv_intimacy_start_radius_02, 4);
                }
            }
            // The listener holds this row's item and the position it was bound at. That position
            // is the one it passes to notifyItemChanged.
            holder.setItemClickListener(new ExpandClickListener(it, this, holder, position), position);
        }
    }

    @Override
    public int getItemCount() {
        return this.presenter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        IntimacyLevelInfo it = this.presenter.getInfo(position);
        // A missing item yields -1, which getLayoutIdFor maps to the other layout.
        return it != null ? it.getStage_status() : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // The change duration sets how long the expand and collapse animation lasts when a row
            // is rebound through notifyItemChanged.
            itemAnimator.setChangeDuration(300);
            itemAnimator.setMoveDuration(300);
        }
    }
}
