package app.family.recommend;

import app.view.BaseView;

/**
 * Screen contract adding an empty-list switch to BaseView for family recommendations.
 */
public interface FamilyRecommendView extends BaseView
{
    void setEmptyState(boolean isEmpty);
}
