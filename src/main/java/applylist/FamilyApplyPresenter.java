package applylist;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import exitnotify.ExitNotifyPresenter;

/**
 * Join applications of one family, page by page. Rows are picked one by one or all at once and
 * then agreed to ("1") or ignored ("2") together.
 */
public class FamilyApplyPresenter extends ExitNotifyPresenter {
    public FamilyApplyView applyView;
    public Set<Integer> selectedIds = new HashSet<>();

    public FamilyApplyPresenter(FamilyApplyView view) {
        super(view);
        this.applyView = view;
    }

    public boolean isSelected(User user) {
        return selectedIds.contains(user.getId());
    }

    public void toggleSelected(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int id = items.get(position).getId();
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
    }

    /**
     * Selects every row, or clears the selection when every row already is selected.
     */
    public void toggleSelectAll() {
        if (!items.isEmpty() && selectedIds.size() == items.size()) {
            selectedIds.clear();
        } else {
            for (User user : items) {
                selectedIds.add(user.getId());
            }
        }
        view.onDataLoaded(items.isEmpty());
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    @Override
    public void clearItems() {
        super.clearItems();
        selectedIds.clear();
    }

    /**
     * Sends the decision for every selected applicant; each answered row leaves the list.
     */
    public void handleApply(String status) {
        if (selectedIds.isEmpty()) {
            view.showToast("请选择申请");
            return;
        }
        int statusCode = Integer.parseInt(status);
        for (final User user : new ArrayList<>(items)) {
            if (!selectedIds.contains(user.getId())) {
                continue;
            }
            familyApi.handleApply(user.getId(), statusCode, new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol result) {
                    if (!handleResult(result, true)) {
                        return;
                    }
                    if (result.getError() == 0) {
                        items.remove(user);
                        selectedIds.remove(user.getId());
                        applyView.resetSelection();
                        view.onDataLoaded(items.isEmpty());
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            });
        }
    }
}
