/*
 * Handles a tap on one intimacy row. It flips that row's expanded flag and asks the adapter to
 * rebind only that position, so the row redraws as expanded or collapsed.
 */
package intimacy;

import app.adapter.BaseViewHolder;

import android.view.View;

import com.app.model.protocol.bean.IntimacyLevelInfo;

public final class ExpandClickListener implements View.OnClickListener {
    public final IntimacyLevelInfo info;
    public final IntimacyAdapter adapter;
    public final int position;

    public ExpandClickListener(IntimacyLevelInfo intimacyLevelInfo, IntimacyAdapter intimacyAdapter, BaseViewHolder baseViewHolder, int i) {
        this.info = intimacyLevelInfo;
        this.adapter = intimacyAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.info.setOpenShow(!this.info.isOpenShow());
        // Rebinding a single position lets the item animator play its 300 ms change animation,
        // which the adapter sets up, instead of redrawing the whole list.
        this.adapter.notifyItemChanged(this.position);
    }
}
