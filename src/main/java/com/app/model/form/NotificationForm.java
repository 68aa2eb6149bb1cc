package com.app.model.form;

/**
 * A local notification: its title and text, and the url opened when it is tapped.
 */
public class NotificationForm extends Form {
    public int id;
    public String title;
    public String content;
    public String url;
    public String icon_url;
}
