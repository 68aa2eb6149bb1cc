package com.app.model.form;

import java.util.HashMap;

/**
 * Switches the main page to a tab, with the tab's parameters.
 */
public class TabbarForm extends Form {
    public HashMap<String, Object> params;

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }
}
