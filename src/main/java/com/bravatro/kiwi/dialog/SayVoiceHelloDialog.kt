/*
 * A centered, cancelable dialog for greeting a user, either by sending a preset quick reply chosen
 * from a list (voice mode) or by typing text with emoticons (text mode). bindUser makes sure a
 * presenter exists, fills the header with the user's avatar, age and city, asks the presenter to
 * load quick replies and switches to voice mode. Every clickable view goes through one shared
 * listener keyed by view id. Picking a reply, from the adapter or automatically in
 * onStateChanged2, goes through quickReplyListener, which stores the selection in the presenter
 * and enables confirm. onCountdown hands the user to callback and closes the dialog.
 */
package com.bravatro.kiwi.dialog

import app.ui.adapter.SayVoiceHelloAdapter
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePresenter2
import base.ImageLoader
import c.y.l.m.chatinput.EmoticonCylEditText
import c.y.l.m.chatinput.EmoticonCylLayout
import ui.callback.CountdownCallback
import com.ansen.shape.AnsenTextView
import com.app.dialog.BaseDialogK
import com.app.model.protocol.bean.Emoticon
import com.app.model.protocol.bean.QuickReply
import com.app.model.protocol.bean.User
import com.app.util.EmoticonUtil
import com.bravatro.kiwi.R
import app.presenter.RechargePresenter
import utils.PresenterUtil

class SayVoiceHelloDialog(context: Context) : BaseDialogK(context, R.style.base_dialog, Gravity.CENTER, -1, -1), CountdownCallback {
    /**
     * Nullable; while unset, onCountdown neither forwards nor dismisses, and the common-words
     * click only hides the keyboard.
     */
    var callback: VoiceHelloCallback? = null

    lateinit var adapter: SayVoiceHelloAdapter
    lateinit var emoticonMap: Map<String, Emoticon>
    /**
     * Assigned only in getHelper; reading it before then throws
     * UninitializedPropertyAccessException, so initContentView, which passes it to the adapter,
     * depends on getHelper having run first.
     */
    lateinit var presenter: RechargePresenter

    lateinit var emoticonPanel: EmoticonCylLayout
    lateinit var etContent: EmoticonCylEditText
    lateinit var ivAvatar: ImageView
    lateinit var ivClose: View
    lateinit var recyclerview: RecyclerView
    lateinit var rootView: View
    lateinit var tvAge: AnsenTextView
    lateinit var tvChangeTextVoice: AnsenTextView
    lateinit var tvConfirm: AnsenTextView
    lateinit var tvLocation: AnsenTextView
    lateinit var tvSend: TextView
    lateinit var tvVoiceMsg: AnsenTextView
    lateinit var tvVoiceMsgNarrow: AnsenTextView

    private val avatarLoader = ImageLoader(-1)

    init {
        // On Android, cancel() ends in dismiss(), so back presses and outside touches also reach
        // the overridden dismiss and hide the keyboard.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun initViewAction() {
        super.initViewAction()
        setClickListener(rootView, clickListener)
        setClickListener(ivClose, clickListener)
        setClickListener(tvConfirm, clickListener)
        setClickListenerById(R.id.ll_voice_msg, clickListener)
        setClickListenerById(R.id.ll_goto_record, clickListener)
        setClickListenerById(R.id.tv_common_words, clickListener)
        setClickListenerById(R.id.tv_change_text_voice, clickListener)

        // The send button is visible only while the field holds text, as decided in
        // afterTextChanged below.
        etContent.addTextChangedListener(textWatcher)
        tvSend.setOnClickListener(clickListener)

        // 设置表情面板回调
        emoticonPanel.setCallback(emoticonCallback)
    }

    /**
     * 输入框文本变化监听器
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Whitespace-only input counts as non-empty here and shows the button; the send
            // handler then trims it and rejects it with a toast.
            tvSend.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
        }
    }

    /**
     * 表情面板回调
     */
    private val emoticonCallback = object : EmoticonCylLayout.EmoticonCallback {
        override fun onEmoticonClick(emoticon: Emoticon) {
            etContent.insertEmoticon(emoticon)
        }

        override fun onDeleteClick() {
            etContent.deleteCharacter()
        }
    }

    /**
     * Builds a new presenter when none exists yet or PresenterUtil.needsRecreate rejects the old
     * one. If the adapter already exists, it is rebuilt around the new presenter and reattached,
     * so the list does not keep the discarded presenter. Before initContentView no adapter exists,
     * and initContentView builds it instead.
     */
    override fun getHelper(): BasePresenter2 {
        // 尚未创建或需要重建时新建 presenter
        if (!this::presenter.isInitialized || PresenterUtil.needsRecreate(presenter)) {
            presenter = RechargePresenter(this)
            if (this::adapter.isInitialized) {
                adapter = SayVoiceHelloAdapter(context, presenter)
                adapter.setDialogCallback(quickReplyListener)
                recyclerview.adapter = adapter
            }
        }
        return presenter
    }

    /**
     * 设置语音模式（true=语音模式, false=文字模式）。语音模式下显示语音区域和消息列表，隐藏文字区域。
     * @param isVoice true 表示语音模式，false 表示文字模式
     */
    fun setVoiceMode(isVoice: Boolean) {
        // 切换按钮的选中状态与当前模式相反
        tvChangeTextVoice.isSelected = !isVoice

        // The toggle button is selected exactly in text mode, and its click passes that flag
        // straight in: from voice mode (selected false) a click calls setVoiceMode(false) and
        // shows text; from text mode it calls setVoiceMode(true).
        if (isVoice) {
            setViewVisibilityById(R.id.rl_voice_layout, View.VISIBLE)
            setViewVisibilityById(R.id.rl_text_layout, View.GONE)
            setViewVisibilityById(R.id.ll_voice_list, View.VISIBLE)
        } else {
            setViewVisibilityById(R.id.rl_voice_layout, View.GONE)
            setViewVisibilityById(R.id.rl_text_layout, View.VISIBLE)
            setViewVisibilityById(R.id.ll_voice_list, View.GONE)
        }
    }

    fun bindUser(user: User?) {
        // the dialog is shown again for the next user: its presenter ended when it was dismissed
        getHelper()
        // With a null user the header keeps its previous contents and no replies are loaded, but
        // the dialog still switches to voice mode.
        if (user != null) {
            presenter.setUser(user)
            val avatarUrl = user.avatar_url
            avatarLoader.displayImage(avatarUrl, ivAvatar)
            tvAge.text = user.age
            tvAge.setSelected(user.isMan, true)
            tvLocation.text = user.city_name
            // TextUtils.isEmpty is true for both null and "", so a missing city hides the label.
            tvLocation.visibility = if (TextUtils.isEmpty(user.city_name)) View.GONE else View.VISIBLE
            presenter.loadQuickReplies()
        }
        // 默认切换到语音模式
        setVoiceMode(true)
    }

    /**
     * Acts only when callback is set; the countdown value is passed as the interface's balance
     * argument, and the dialog then closes.
     */
    override fun onCountdown(countdown: Int) {
        callback?.let {
            it.onVoiceHello(presenter.getUser(), countdown)
            dismiss()
        }
    }

    /**
     * Success shows the record link and hides the reply picker. Failure shows the picker,
     * refreshes the list and auto-selects the presenter's first quick reply if it has one, which
     * also enables confirm.
     */
    override fun onStateChanged2(isSuccess: Boolean) {
        if (isSuccess) {
            setViewVisibilityById(R.id.ll_goto_record, View.VISIBLE)
            setViewVisibilityById(R.id.ll_voice_msg, View.GONE)
        } else {
            setViewVisibilityById(R.id.ll_goto_record, View.GONE)
            setViewVisibilityById(R.id.ll_voice_msg, View.VISIBLE)
            adapter.notifyDataSetChanged()
            presenter.getQuickReply(0)?.let { quickReplyListener.onQuickReplySelected(it) }
        }
    }

    /**
     * Hides the keyboard before closing, so every exit path (close icon, record link, countdown,
     * cancel) also closes it.
     */
    @Synchronized
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etContent.windowToken, 0)
    }

    /**
     * Replaces the text and puts the cursor at its end; for "hi" the selection becomes 2. The text
     * watcher fires, so the send button follows the new text.
     */
    fun setContentText(content: String) {
        etContent.setText(content)
        val editable = etContent.text
        if (editable != null) {
            etContent.setSelection(editable.toString().length)
        }
    }

    override fun contentLayoutId(): Int {
        return R.layout.dialog_say_voice_hello
    }

    override fun initContentView() {
        super.initContentView()
        rootView = findViewById(R.id.rootview)
        ivAvatar = findViewById(R.id.iv_avatar)
        ivClose = findViewById(R.id.iv_close)
        tvAge = findViewById(R.id.tv_age)
        tvLocation = findViewById(R.id.tv_location)
        tvVoiceMsg = findViewById(R.id.tv_voice_msg)
        tvVoiceMsgNarrow = findViewById(R.id.tv_voice_msg_narrow)
        tvChangeTextVoice = findViewById(R.id.tv_change_text_voice)
        tvConfirm = findViewById(R.id.tv_confirm)
        // Confirm starts unselected and disabled until quickReplyListener enables it.
        tvConfirm.isSelected = false
        tvConfirm.isEnabled = false

        // 初始化文字打招呼相关控件
        etContent = findViewById(R.id.et_content)
        tvSend = findViewById(R.id.tv_send)
        emoticonPanel = findViewById(R.id.el_emoticon_panel)

        // 加载表情映射
        emoticonMap = EmoticonUtil.getEmoticonMap(context)
        // The map must be set before any emoticon is inserted from the panel.
        etContent.setEmoticonMap(emoticonMap)

        recyclerview = findViewById(R.id.recyclerview)
        recyclerview.itemAnimator = null
        recyclerview.setHasFixedSize(true)
        val context = context
        val layoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = layoutManager
        // Needs presenter to be assigned already (see the presenter field).
        adapter = SayVoiceHelloAdapter(context, presenter)
        adapter.setDialogCallback(quickReplyListener)
        recyclerview.adapter = adapter
    }

    /**
     * Dispatches on view id; a view whose id matches no branch is ignored.
     */
    val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // A tap on the root view collapses the reply list and hides the keyboard but leaves
            // the dialog open.
            if (view.id == R.id.rootview) {
                setViewVisibility(recyclerview, View.GONE)
                tvVoiceMsgNarrow.isSelected = false
                // 隐藏键盘
                hideKeyboard()
            } else if (view.id == R.id.iv_close) {
                dismiss()
            } else if (view.id == R.id.ll_goto_record) {
                // Opens voice recording with the "open_dialog" argument, then closes this dialog.
                presenter.getRouter().openVoiceRecord("open_dialog")
                dismiss()
            } else if (view.id == R.id.ll_voice_msg) {
                // Toggles the reply list, and the selected state of tvVoiceMsgNarrow mirrors it;
                // if the list is INVISIBLE, neither branch runs.
                when (recyclerview.visibility) {
                    View.VISIBLE -> {
                        setViewVisibility(recyclerview, View.GONE)
                        tvVoiceMsgNarrow.isSelected = false
                    }
                    View.GONE -> {
                        setViewVisibility(recyclerview, View.VISIBLE)
                        tvVoiceMsgNarrow.isSelected = true
                    }
                }
            } else if (view.id == R.id.tv_confirm) {
                // Nothing is sent until a reply has been selected.
                val quickReply = presenter.getSelectedReply()
                if (quickReply != null) {
                    presenter.sendVoiceHello(quickReply)
                }
            } else if (view.id == R.id.tv_send) {
                // 获取输入框文本并去除首尾空白字符
                val rawText = etContent.text.toString().trim { it <= ' ' }
                val text = rawText

                // The trim drops every character at or below ' ', control characters included, so
                // "   " becomes empty and only the toast appears.
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入招呼语")
                    return
                }

                // 调用自定义招呼发送
                presenter.sendTextHello(text)
            } else if (view.id == R.id.tv_common_words) {
                // 隐藏键盘并通知回调
                hideKeyboard()
                callback?.onCommonWordsClick()
            } else if (view.id == R.id.tv_change_text_voice) {
                // 切换语音/文字模式
                setVoiceMode(tvChangeTextVoice.isSelected)
            }
        }
    }

    /**
     * Shared by the adapter and onStateChanged2. Once it has enabled confirm, nothing in this
     * class disables it again.
     */
    val quickReplyListener = object : QuickReplyListener {
        override fun onQuickReplySelected(quikReply: QuickReply) {
            presenter.selectReply(quikReply)
            tvVoiceMsg.text = quikReply.remark
            setViewVisibility(recyclerview, View.GONE)
            tvVoiceMsgNarrow.isSelected = false
            tvConfirm.isSelected = true
            tvConfirm.isEnabled = true
        }
    }

    interface QuickReplyListener {
        fun onQuickReplySelected(quickReply: QuickReply)
    }

    /**
     * 立即打招呼弹窗回调
     */
    interface VoiceHelloCallback {
        /**
         * balance receives the value given to onCountdown.
         */
        fun onVoiceHello(user: User, balance: Int)
        /**
         * 点击"常用词"时回调
         */
        fun onCommonWordsClick()
    }
}
