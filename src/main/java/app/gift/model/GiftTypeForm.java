/*
 * Form sent for the gift box type dialog, carrying a type code and a title; the static codes name
 * the categories the type field can hold.
 */
package app.gift.model;

import com.app.model.form.Form;

/**
 * 获取礼物箱数列表 底部 箱子类型弹框
 */
public class GiftTypeForm extends Form {
    public static int TYPE_NORMAL = 21; //代表所有礼物(21,22)
    public static int TYPE_PROP = 20;//代表所有道具(20,30)
    public static int TYPE_FAMILY = 11;//代表家族礼物
    public static int TYPE_NOBLE = 10;//代表贵族礼物
    public static int TYPE_VOICE = 22;//代表语音房礼物
    public static int TYPE_BAG = 30;//代表最新的背包道具

    /**
     * Defaults to 0, which matches none of the static codes above.
     */
    public int type = 0; //类型 10表示贵族礼物，11表示家族礼物，如果是普通礼物则传礼物的id
    public String title; //"title": 标题


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
