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

/**
 * The static accessors return interface types. Each delegates to the implementation's getInstance,
 * so instance lifetime is decided there.
 */
public class ApiFactory extends ServiceProvider {

    public static ChatApi chatApi(){
        return ChatApiImpl.getInstance();
    }

    public static AppConfigApi appConfigApi(){
        return AppApiImpl.getInstance();
    }

    public static RedPacketApi paymentApi(){
        return PaymentApiImpl.getInstance();
    }

    public static LantaRenApi walletApi(){
        return WalletApiImpl.getInstance();
    }

    public static LiveRoomApi liveRoomApi(){
        return LiveRoomApiImpl.getInstance();
    }

    public static DialogApi profileApi(){
        return ProfileApiImpl.getInstance();
    }

    public static UserListApi wishApi(){
        return WishApiImpl.getInstance();
    }

    public static FamilyApi groupChatApi(){
        return GroupChatApiImpl.getInstance();
    }

    public static DynamicUserApi dynamicUserApi(){
        return DynamicUserApiImpl.getInstance();
    }


    /**
     * getAppNavigator is inherited from ServiceProvider. If its router is any other type, this
     * cast throws ClassCastException.
     */
    public static UrlRouterActivity commonApi() {
        return (UrlRouterActivity) getAppNavigator().getRouter();
    }

    public static ChatApi2 loginApi(){
        return ChatApi2Impl.getInstance();
    }

    public static GiftApi userApi() {
      return GiftApiImpl.getInstance();
    }
}
