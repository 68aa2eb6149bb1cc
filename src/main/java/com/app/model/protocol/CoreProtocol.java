package com.app.model.protocol;

import com.app.model.form.Form;

/**
 * The status part of every server answer: error 0 means success, otherwise error_reason says
 * why and error_url may name a page to open.
 */
public class CoreProtocol extends Form {
    public static final int ERROR_NONE = 0;

    public int error = ERROR_NONE;
    public int error_code;
    public String error_reason;
    public String error_url;

    public int getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_reason() {
        return error_reason;
    }

    public String getError_url() {
        return error_url;
    }

    public boolean isErrorNone() {
        return error == ERROR_NONE;
    }
}
