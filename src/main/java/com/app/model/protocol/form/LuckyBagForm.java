package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * Sends a lucky bag of the given type into a scene (group, live room, voice room) by its id.
 */
public class LuckyBagForm extends Form {
    public String scene;
    public int scene_id;
    public int type;
}
