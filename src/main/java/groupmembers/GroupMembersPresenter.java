package groupmembers;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The members of one group with one sex value, page by page, and the ones picked for a gift.
 */
public class GroupMembersPresenter extends BasePresenter {
    public GroupMembersView view;
    public int groupId;
    public String sex;
    public UserListP data = new UserListP();
    public List<User> members = new ArrayList<>();
    public List<String> selectedList = new ArrayList<>();
    public boolean allSelected = false;

    public GroupMembersPresenter(GroupMembersView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void init(int groupId, String sex) {
        this.groupId = groupId;
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public UserListP getData() {
        return data;
    }

    public List<User> getMembers() {
        return members;
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public int getSelectedCount() {
        return selectedList.size();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public boolean isSelected(User user) {
        return selectedList.contains(String.valueOf(user.getId()));
    }

    public void selectAll() {
        selectedList.clear();
        for (User user : members) {
            selectedList.add(String.valueOf(user.getId()));
        }
    }

    /**
     * Picks or unpicks one member. Unpicking any member leaves the select-all state.
     */
    public void toggleSelected(int position) {
        if (position < 0 || position >= members.size()) {
            return;
        }
        String id = String.valueOf(members.get(position).getId());
        if (!selectedList.remove(id)) {
            selectedList.add(id);
        } else if (allSelected) {
            allSelected = false;
            view.resetSelectAll();
        }
        view.updateGiftCount();
    }

    public void loadData() {
        data = new UserListP();
        load(true);
    }

    public void loadMore() {
        if (data.isLastPaged()) {
            view.onDataLoaded(members.isEmpty());
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        ApiFactory.chatApi().loadUserList(String.valueOf(groupId), sex, data, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                if (!handleResult(result, true) || result.getError() != 0) {
                    view.requestDataFinish();
                    return;
                }
                if (first) {
                    members.clear();
                }
                data = result;
                if (result.getUsers() != null) {
                    members.addAll(result.getUsers());
                }
                if (allSelected) {
                    selectAll();
                    view.updateGiftCount();
                }
                view.onDataLoaded(members.isEmpty());
            }
        });
    }
}
