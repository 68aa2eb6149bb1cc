package addwish;

import com.app.model.protocol.bean.Wish;

import java.util.List;

import app.view.BaseView;

public interface AddWishView extends BaseView {
    /**
     * The counts and return ways have loaded.
     */
    void showDialog();

    /**
     * The wish was saved; wishes is the user's list with it.
     */
    void onWishSubmitted(List<Wish> wishes);
}
