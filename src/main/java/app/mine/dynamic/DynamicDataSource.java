package app.mine.dynamic;

import com.app.model.protocol.bean.Dynamic;

import java.util.List;

import dynamic.DynamicView;

/**
 * What a list of dynamics reads and does through its rows: the items, their page, and like,
 * accost, delete and open actions by position.
 */
public interface DynamicDataSource {
    List<Dynamic> getDynamics();

    Dynamic getDynamic(int position);

    DynamicView getView();

    /**
     * Remembers the item opened from the list, so returning to the list refreshes just it.
     */
    void selectDynamic(Dynamic dynamic);

    void likeDynamic(int position);

    void accost(int position);

    void openDetail(int position, boolean showComment);

    void deleteDynamic(String dynamicId, int position);
}
