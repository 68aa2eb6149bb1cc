package com.app.model.protocol;

import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import java.util.List;

public class UserListP extends CoreListProtocol {

    private Recharge recharge_dialog;
    private int free_chat_num;
    private List<User> members;
    private Recharge recharge;
    private String rule_url;
    private List<TabMenu> tabs;
    private List<User> users;
    private boolean can_click;
    private String apiUrl;
    private int selectIndex;
    private String describe;

    public Recharge getRecharge_dialog() {
        return recharge_dialog;
    }

    public int getFree_chat_num() {
        return free_chat_num;
    }

    public void setFree_chat_num(int free_chat_num) {
        this.free_chat_num = free_chat_num;
    }

    public List<User> getMembers() {
        return members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public String getRule_url() {
        return rule_url;
    }

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * A page whose list was set to null is a refresh: it asks for the first page again.
     */
    @Override
    public int getNextPage() {
        return users == null && members == null ? 1 : super.getNextPage();
    }

    public boolean isCan_click() {
        return can_click;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
