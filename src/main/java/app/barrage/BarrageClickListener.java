/*
 * Receives clicks on barrage item views, with the tapped holder and its bound data.
 */
package app.barrage;

public interface BarrageClickListener<T> {
    void onItemClick(BarrageView2.BarrageViewHolder<T> holder, T data);
}
