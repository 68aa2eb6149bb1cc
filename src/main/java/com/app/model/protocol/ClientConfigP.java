package com.app.model.protocol;

import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.PushContext;
import com.app.model.protocol.bean.ThirdAuth;
import com.app.plugin.PluginB;

import app.plugin.manager.PluginManager;
import java.util.List;

public class ClientConfigP extends AuthVersion {

    private List<String> domains;
    private List<String> emoticon_keywords;
    private String home_bg_url;
    private int keyword_max_length;
    private PushContext push_context;
    private String rank_client_url;
    private String self_bg_url;
    private List<ThirdAuth> third_auths;
    private boolean is_birthday;
    private boolean is_support_family_tourist;
    private boolean is_support_live;
    private boolean is_support_tv;
    private List<PluginB> plugins;

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public List<String> getEmoticon_keywords() {
        return emoticon_keywords;
    }

    public void setEmoticon_keywords(List<String> emoticon_keywords) {
        this.emoticon_keywords = emoticon_keywords;
    }

    public String getHome_bg_url() {
        return home_bg_url;
    }

    public void setHome_bg_url(String home_bg_url) {
        this.home_bg_url = home_bg_url;
    }

    public int getKeyword_max_length() {
        return keyword_max_length;
    }

    public void setKeyword_max_length(int keyword_max_length) {
        this.keyword_max_length = keyword_max_length;
    }

    public PushContext getPush_context() {
        return push_context;
    }

    public void setPush_context(PushContext push_context) {
        this.push_context = push_context;
    }

    public String getRank_client_url() {
        return rank_client_url;
    }

    public void setRank_client_url(String rank_client_url) {
        this.rank_client_url = rank_client_url;
    }

    public String getSelf_bg_url() {
        return self_bg_url;
    }

    public void setSelf_bg_url(String self_bg_url) {
        this.self_bg_url = self_bg_url;
    }

    public List<ThirdAuth> getThird_auths() {
        return third_auths;
    }

    public void setThird_auths(List<ThirdAuth> third_auths) {
        this.third_auths = third_auths;
    }

    public boolean isIs_birthday() {
        return is_birthday;
    }

    public void setIs_birthday(boolean is_birthday) {
        this.is_birthday = is_birthday;
    }

    public boolean isIs_support_family_tourist() {
        return is_support_family_tourist;
    }

    public void setIs_support_family_tourist(boolean is_support_family_tourist) {
        this.is_support_family_tourist = is_support_family_tourist;
    }

    public boolean isIs_support_live() {
        return is_support_live;
    }

    public void setIs_support_live(boolean is_support_live) {
        this.is_support_live = is_support_live;
    }

    public boolean isIs_support_tv() {
        return is_support_tv;
    }

    public void setIs_support_tv(boolean is_support_tv) {
        this.is_support_tv = is_support_tv;
    }

    public List<PluginB> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<PluginB> plugins) {
        this.plugins = plugins;
    }

    /**
     * Hands the plugins the server names to the plugin manager, which loads them in turn.
     */
    public void loadPlugins() {
        if (plugins != null && !plugins.isEmpty()) {
            PluginManager.getInstance().setPlugins(plugins);
        }
    }
}
