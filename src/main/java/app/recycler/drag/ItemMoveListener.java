package app.recycler.drag;

/**
 * 拖拽移动回调接口
 */
public interface ItemMoveListener {

    /**
     * 上下拖拽item位置交换；会调用该方法，并传递交换的两个item的position
     *
     * @param fromPosition 拖动的item移动过程中的原始position
     * @param toPosition   拖动的item最终的position
     */
    public void onItemMove(int fromPosition, int toPosition);
}
