package familydetail;

import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.MemberGroup;

import app.view.BaseView;

public interface FamilyDetailView extends BaseView {

    void bindFamily(Family family);

    void onFamilyError(Family family);

    /**
     * Tells the family lists that this family changed.
     */
    void postFamilyRefresh();

    void refreshVestNickname();

    void bindFamilyStats(Family family);

    void onMemberGroupChanged(MemberGroup memberGroup);

    void onShareRequested();
}
