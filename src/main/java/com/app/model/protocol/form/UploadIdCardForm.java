package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * The uploaded addresses of both sides of an id card.
 */
public class UploadIdCardForm extends Form {
    public String faceImageOssUrl;
    public String nationalImageOssUrl;
    public String holdImageOssUrl;
}
