package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * Asks the camera page for a photo; the page leaves the file's path in resultPath.
 */
public class TakePhotoForm extends Form {
    public static final String DATA_KEY = "take_photo_form";

    public int lensFacing;
    public int requestCode;
    public String resultPath;
}
