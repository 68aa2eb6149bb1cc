/*
 * Inflates the layout named by layoutId into this widget via data binding and unbinds it on
 * destroy; dataBinding must not be read before onCreateContent assigns it.
 */
package com.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 实现了{@see ViewDataBinding}的自定义控件基类
 */
abstract class BindingWidget<T : ViewDataBinding>(context: Context, attrs: AttributeSet? = null) : CoreWidget(context, attrs) {
    /**
     * 当前控件的DataBinding实例
     */
    lateinit var dataBinding: T

    /**
     * 获取控件内容布局
     * @return 返回控件内容布局id
     */
    @get:LayoutRes
    abstract val layoutId: Int

    override fun onCreateContent() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the inflated layout a child of the widget.
        dataBinding = DataBindingUtil.inflate(inflater, layoutId, this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if onCreateContent never assigned dataBinding.
        dataBinding.unbind()
    }
}
