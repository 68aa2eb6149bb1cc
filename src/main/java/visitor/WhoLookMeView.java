package visitor;

import com.app.model.protocol.UserListP;

import app.view.BaseView;

public interface WhoLookMeView extends BaseView {

    void onItemClick(int position);

    void onUserListLoaded(UserListP userListP);

    void showHelloDialog(int position, String helloWord);
}
