/*
 * Lets a page look up a protocol link by title, list links, and open web or protocol pages.
 */
package app.api;

import com.app.model.protocol.bean.ProtocolUrlB;

import java.util.List;

/**
 * 协议链接视图接口
 */
public interface ProtocolUrlView {

    /**
     * 获取协议链接地址
     */
    String getProtocolUrl(String title);


    /**
     * 显示协议链接列表
     */
    void showProtocolUrls(List<ProtocolUrlB> protocolUrlBs);

    void openWebPage(String title, String url, boolean isHome, boolean isShare);


    /**
     * Like openWebPage, but without isHome.
     */
    void openProtocolPage(String title, String url, boolean isShare);
}
