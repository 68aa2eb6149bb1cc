package com.app.util;

/**
 * Where an ad is asked for; the value goes to the server as "from".
 */
public enum SceneFromConst {
    PRELOAD("preload"),
    TASK("task");

    public final String value;

    SceneFromConst(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
