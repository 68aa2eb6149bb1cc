/*
 * One report category: a display label, a selection flag that ReportPresenter toggles, and the
 * type code sent as complain_type.
 */
package app.report2;

public class ReportType {

    public String label;
    public boolean selected;
    public String type;

    /**
     * Leaves every field null or false.
     */
    public ReportType() {}

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public ReportType(String label, boolean selected, String type) {
        this.label = label;
        this.selected = selected;
        this.type = type;
    }
}
