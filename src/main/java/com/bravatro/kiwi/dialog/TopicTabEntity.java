package com.bravatro.kiwi.dialog;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: its title and the id of the category it stands for.
 */
public class TopicTabEntity implements CustomTabEntity {
    public String title;
    public String id;
    public int selectedIcon;
    public int unselectedIcon;

    public TopicTabEntity(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public TopicTabEntity(String title, int id) {
        this(title, String.valueOf(id));
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
