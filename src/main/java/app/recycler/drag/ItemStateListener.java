package app.recycler.drag;

/**
 * 拖拽状态回调接口
 */
public interface ItemStateListener {

    /**
     * 拖拽选中item，回调onItemSelected
     */
    public void onItemSelected();

    /**
     * 拖拽结束，回调onItemCleared
     */
    public void onItemCleared();
}
