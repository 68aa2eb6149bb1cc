package com.app.model.form;

import java.io.Serializable;

/**
 * Arguments handed to the page that is opened, with how it is opened.
 */
public class Form implements Serializable {
    public boolean isOpenNewTask = false;
    public boolean closeCurrentPage = false;
}
