/*
 * Form with a type and a count. isMailBox compares type with "mail_box" and returns false for
 * null.
 */
package app.profile;

import android.text.TextUtils;

import com.app.model.form.Form;

public class MailboxForm extends Form {
    public String type;
    public int count;

    public boolean isMailBox() {
        return TextUtils.equals(this.type, "mail_box");
    }
}
