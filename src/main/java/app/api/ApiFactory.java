/*
 * Gives static access to the app's API interfaces. Each accessor returns whatever the paired impl
 * class's getInstance hands back, and the pairing of interface to impl class is fixed only here,
 * so swapping an implementation means editing one method. commonApi differs: it asks the inherited
 * getAppNavigator for its router instead of calling a getInstance.
 */
package app.api;

import app.api.impl.AppApiImpl;
import apiimpl.ChatApiImpl;
import apiimpl.ChatApi2Impl;
import apiimpl.DynamicUserApiImpl;
import apiimpl.GiftApiImpl;
import apiimpl.GroupChatApiImpl;
import apiimpl.LiveRoomApiImpl;
import apiimpl.PaymentApiImpl;
import apiimpl.ProfileApiImpl;
import app.api.impl.UrlRouterActivity;
import apiimpl.WalletApiImpl;
import apiimpl.WishApiImpl;

public class ApiFactory extends ServiceProvider {

    public static ChatApi chatApi(){
        return ChatApiImpl.getInstance();
    }

    public static AppConfigApi appConfigApi(){
        return AppApiImpl.getInstance();
    }

    public static RedPacketApi redPacketApi(){
        return PaymentApiImpl.getInstance();
    }

    public static LantaRenApi lantaRenApi(){
        return WalletApiImpl.getInstance();
    }

    public static LiveRoomApi liveRoomApi(){
        return LiveRoomApiImpl.getInstance();
    }

    public static DialogApi dialogApi(){
        return ProfileApiImpl.getInstance();
    }

    public static UserListApi userListApi(){
        return WishApiImpl.getInstance();
    }

    public static FamilyApi familyApi(){
        return GroupChatApiImpl.getInstance();
    }

    public static DynamicUserApi dynamicUserApi(){
        return DynamicUserApiImpl.getInstance();
    }


    /**
     * The cast throws ClassCastException whenever the navigator's router is not a
     * UrlRouterActivity, so the router set on the navigator must be of that class before this is
     * called.
     */
    public static UrlRouterActivity commonApi() {
        return (UrlRouterActivity) getAppNavigator().getRouter();
    }

    public static ChatApi2 chatApi2(){
        return ChatApi2Impl.getInstance();
    }

    public static GiftApi giftApi() {
      return GiftApiImpl.getInstance();
    }
}
