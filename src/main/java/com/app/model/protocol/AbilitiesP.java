package com.app.model.protocol;

import com.app.model.protocol.bean.ChatSimpleDialog;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.GroupAbilitie;
import com.app.model.protocol.bean.LoveTree;
import java.util.List;

public class AbilitiesP extends BaseProtocol {

    private List<DialogButton> dialog;
    private List<GroupAbilitie> family;
    private List<GroupAbilitie> groups;
    private LoveTree love_tree;
    private ChatSimpleDialog secretly_see;

    public List<DialogButton> getDialog() {
        return dialog;
    }

    public List<GroupAbilitie> getFamily() {
        return family;
    }

    public List<GroupAbilitie> getGroups() {
        return groups;
    }

    public LoveTree getLove_tree() {
        return love_tree;
    }

    public ChatSimpleDialog getSecretly_see() {
        return secretly_see;
    }
}
