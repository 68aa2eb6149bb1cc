package com.app.model.protocol.form;

import com.app.model.form.Form;

/**
 * Invites another live room to a PK.
 */
public class InvitePKForm extends Form {
    public String room_id;
    public String other_room_id;
    public String from;
    public String type;
}
