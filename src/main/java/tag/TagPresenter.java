package tag;

import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.TagData;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Tag choice for one edit-info row. The row's tag data gives the options, the title, the limit
 * and the tags chosen so far.
 */
public class TagPresenter extends BasePresenter {
    public TagView view;
    public EditInfoB editInfo;
    public UserOptionP userOption;
    public List<String> selectedTags = new ArrayList<>();

    public TagPresenter(TagView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setEditInfo(EditInfoB editInfo) {
        this.editInfo = editInfo;
        selectedTags.clear();
        if (editInfo != null && editInfo.getTagData() != null && editInfo.getTagData().getList() != null) {
            selectedTags.addAll(editInfo.getTagData().getList());
        }
    }

    public void setUserOption(UserOptionP userOption) {
        this.userOption = userOption;
    }

    public TagData getTagOption() {
        return editInfo == null ? null : editInfo.getTagData();
    }

    /**
     * The row's own options, else the server's user options under the row's key.
     */
    public List<String> getOptions() {
        TagData data = getTagOption();
        if (data == null || data.getOptions() == null) {
            if (editInfo != null && userOption != null && userOption.getSelect_options() != null
                    && userOption.getSelect_options().get(editInfo.getKey()) != null) {
                return userOption.getSelect_options().get(editInfo.getKey());
            }
            return new ArrayList<>();
        }
        return data.getOptions();
    }

    public String getOption(int position) {
        List<String> options = getOptions();
        return position >= 0 && position < options.size() ? options.get(position) : "";
    }

    public int getMaxSelectCount() {
        TagData data = getTagOption();
        // No limit from the row: any of the options may be chosen.
        return data == null || data.getMax_num() == 0 ? getOptions().size() : data.getMax_num();
    }

    public List<String> getSelectedTags() {
        return selectedTags;
    }

    public boolean isSelected(int position) {
        return selectedTags.contains(getOption(position));
    }

    /**
     * Toggles the option; a new choice past the limit is refused with a toast.
     */
    public void toggle(int position) {
        String option = getOption(position);
        if (selectedTags.contains(option)) {
            selectedTags.remove(option);
        } else {
            if (selectedTags.size() >= getMaxSelectCount()) {
                view.showToast("选中标签不能超过" + getMaxSelectCount() + "个");
                return;
            }
            selectedTags.add(option);
        }
        view.onTagChanged(position);
    }
}
