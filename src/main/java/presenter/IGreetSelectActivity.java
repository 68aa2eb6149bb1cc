package presenter;

import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * A list of users to greet, where each user can be picked or left out.
 */
public interface IGreetSelectActivity {

    List<User> getUsers();

    User getUser(int position);

    /**
     * True when exactly one user is still picked.
     */
    boolean isOnlyOneSelected();

    void showToast(String message);
}
