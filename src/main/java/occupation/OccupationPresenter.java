package occupation;

import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.Occupation;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Two-level occupation choice: a main job on the left and its sub jobs on the right.
 */
public class OccupationPresenter extends BasePresenter {
    public OccupationView view;
    public UserOptionP userOption;
    public int selectedMain = 0;

    public OccupationPresenter(OccupationView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUserOption(UserOptionP userOption) {
        this.userOption = userOption;
        selectedMain = 0;
    }

    public List<Occupation> getOccupations() {
        if (userOption == null || userOption.getOccupation() == null) {
            return new ArrayList<>();
        }
        return userOption.getOccupation();
    }

    public Occupation getOccupation(int position) {
        List<Occupation> list = getOccupations();
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public int getSelectedMain() {
        return selectedMain;
    }

    public void selectMain(int position) {
        if (position == selectedMain) {
            return;
        }
        selectedMain = position;
        view.refreshMainList(position);
        view.refreshSubList();
    }

    public List<String> getSubOccupations() {
        Occupation occupation = getOccupation(selectedMain);
        if (occupation == null || occupation.getSub_occupations() == null) {
            return new ArrayList<>();
        }
        return occupation.getSub_occupations();
    }

    public void selectSub(int position) {
        view.onOptionSelected(position);
    }

    /**
     * The sub job at position, or null when there is none.
     */
    public String getSelectedOccupation(int position) {
        List<String> subs = getSubOccupations();
        if (position < 0 || position >= subs.size()) {
            return null;
        }
        return subs.get(position);
    }
}
