package com.app.model.form;

/**
 * Plays one video full screen.
 */
public class VideoForm extends Form {
    public String url;
    public String thumbUrl;
    public String from;
}
