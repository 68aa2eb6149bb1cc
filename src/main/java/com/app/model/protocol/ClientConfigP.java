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

    public List<String> getEmoticon_keywords() {
        return emoticon_keywords;
    }

    public String getHome_bg_url() {
        return home_bg_url;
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

    public String getRank_client_url() {
        return rank_client_url;
    }

    public String getSelf_bg_url() {
        return self_bg_url;
    }

    public List<ThirdAuth> getThird_auths() {
        return third_auths;
    }

    public boolean isIs_birthday() {
        return is_birthday;
    }

    public boolean isIs_support_family_tourist() {
        return is_support_family_tourist;
    }

    public boolean isIs_support_live() {
        return is_support_live;
    }

    public boolean isIs_support_tv() {
        return is_support_tv;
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
