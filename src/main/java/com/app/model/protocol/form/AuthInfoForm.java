package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * Starts real-name authentication; type says which kind, select_photo_status how the photo is got.
 */
public class AuthInfoForm extends Form {
    public static final int STATUS_SELECT_PHOTO = 0;
    public static final int STATUS_TAKE_PHOTO = 1;

    public String type;
    public int select_photo_status = STATUS_SELECT_PHOTO;

    public boolean isTakePhoto() {
        return select_photo_status == STATUS_TAKE_PHOTO;
    }
}
