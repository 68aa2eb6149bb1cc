/*
 * Adds a text value and an int index to UserForm. Index starts at 0 until setIndex is called.
 */
package app.profile;

import com.app.model.form.UserForm;

public class UserTextForm extends UserForm {
    public int index;
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
