/*
 * Mutable set of public fields describing a dialog's cancel behaviour, background, box shape,
 * progress wheel colours and widths, text colour and window animation. LoadingDialog reads these
 * fields when it builds and styles its dialog. The nested Builder creates one instance and writes
 * into it directly.
 */
package app.dialog;

import android.graphics.Color;

import androidx.annotation.Nullable;

import app.listener.DialogDismissListener;

/**
 * Dialog配置<br/>
 * 使用{@link DialogConfig.Builder}创建配置，所有方法支持链式调用<br/>
 * 调用{@link Builder#build()}使配置生效<br/>
 * 注意：此链式调用最后一步必须是{@link Builder#build()}，否则构建的配置不会生效!!!<br/>
 */

public class DialogConfig {

    //===========================通用参数=======================================

    public boolean cancelable = true;                    //点击返回键是否可以取消，默认true
    public boolean canceledOnTouchOutside = true;        //点击外部是否可以取消，默认true

    public int backgroundColor = 0;       //全屏背景色
    public DialogDismissListener dismissListener;        //取消监听

    //===========================LoadingDialog=======================================

    //以下是各个界面小方块的字段设置
    public int boxColor = Color.parseColor("#b2000000");                //Dialog背景的颜色
    public int strokeColor = 0;                //Dialog边框颜色，默认是透明色
    public float cornerRadius = 8;                //Dialog圆角，默认8dp
    public float strokeWidth = 0;                //Dialog边框宽度,默认0

    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white; textColor uses the same default.
     */
    public int progressColor = -1;                //进度条颜色
    public float progressWidth = 2;                //进度条宽度，默认2dp
    public int rimColor = 0;                //进度条背景颜色
    /**
     * LoadingDialog passes this value straight to the progress wheel with no dp-to-pixel
     * conversion, unlike progressWidth.
     */
    public int rimWidth = 0;                //进度条背景宽度，默认0
    public int textColor = -1;                //文字颜色

    //===========================Animation=======================================

    public int animationStyle = 0;      //动画样式

    public static class Builder {

        public DialogConfig config = null;

        public Builder() {
            config = new DialogConfig();
        }

        /**
         * 对话框是否可以用back键取消Dialog
         */
        public Builder setCancelable(@Nullable boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        /**
         * 点击屏幕是否可以取消Dialog
         */
        public Builder setCanceledOnTouchOutside(@Nullable boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Returns the same object the setters wrote to, not a copy, so later setter calls on this
         * Builder still change the returned config. Only cancelable and canceledOnTouchOutside
         * have setters; every other field keeps its default.
         */
        public DialogConfig build() {

            return config;
        }
    }
}
