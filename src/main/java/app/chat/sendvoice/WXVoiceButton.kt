/*
 * Shows the on-screen overlay while a voice message is being recorded: a tip line, a rounded
 * content background and an SVGA microphone animation. Status changes enter through
 * onChangeStatus, where START plays the animation and the two cancel states launch on an IO-backed
 * scope that sets preCancel and then restyles the view on the main thread. updateCountdown writes
 * the tip only while preCancel is false, so the countdown never replaces the cancel prompt. quit
 * stops the animation and cancels the job behind the scope, after which that scope starts no new
 * coroutines.
 */
package app.chat.sendvoice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ansen.shape.AnsenConstraintLayout
import com.app.svga.SVGAImageView
import com.bravatro.assemble.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import helper.SvgaHelper
import voicerecord.VoiceRecordManager
import kotlin.math.max

class WXVoiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val dimAlpha = 0.4f
    @Volatile
    private var bottomTip: TextView? = null
    /**
     * Volatile because setPreCancel and setUnPreCancel write it from the IO scope, while
     * updateCountdown reads it on the caller's thread.
     */
    @Volatile
    private var preCancel = false
    private var scope: CoroutineScope? = null
    private var job: Job? = null
    private val contentLayout: AnsenConstraintLayout
    private val voiceAnimView: SVGAImageView
    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_record_z,this,true)
        bottomTip = findViewById(R.id.tv_bottom_tip)
        contentLayout = findViewById(R.id.acl_content)
        voiceAnimView = findViewById(R.id.svga_voice_article)
        // The job is kept so quit can cancel every coroutine launched from this scope at once.
        var newJob = Job()
        job = newJob
        scope = CoroutineScope(Dispatchers.IO+newJob)
    }

    suspend fun setPreCancel() {
        preCancel = true
        withContext(Dispatchers.Main){
            contentLayout.setSolidColor(Color.parseColor("#EEE45C5C"))
            contentLayout.resetBackground()
            bottomTip?.text = "松开手指，取消发送"
            bottomTip?.setTextColor(Color.parseColor("#FFFFFF"))
            voiceAnimView.pauseAnimation()
            // The static cancel image replaces the paused animation; setUnPreCancel clears this
            // background and restarts the animation.
            voiceAnimView.setBackgroundResource(R.mipmap.icon_voice_record_article_cancel_voice)
        }
    }

    suspend fun setUnPreCancel() {
        preCancel = false
        withContext(Dispatchers.Main){
            contentLayout.setSolidColor(Color.parseColor("#dd222222"))
            contentLayout.resetBackground()
            voiceAnimView.background = null
            voiceAnimView.startAnimation()
        }
    }

    /**
     * 销毁资源
     */
    fun quit(){
        try {
            // ATOMIC start means this coroutine cannot be cancelled before it begins, so the
            // job.cancel() right after still lets the animation stop run.
            scope?.launch(Dispatchers.Main, start = CoroutineStart.ATOMIC){
                voiceAnimView.pauseAnimation()
                voiceAnimView.stopAnimation(true)
            }
            job?.cancel()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 切换状态
     */
     fun onChangeStatus(status: RecordStatus) {
        when(status){
            // STOP and ERROR leave the overlay as it is.
            RecordStatus.STOP,RecordStatus.ERROR->{
            }
            RecordStatus.START->{
                SvgaHelper.prepare(voiceAnimView)
                voiceAnimView.playAsset("chat_audio_mic.svga")
            }
            RecordStatus.PRE_CANCEL->{
                scope?.launch {
                    setPreCancel()
                }
            }
            RecordStatus.UN_PRE_CANCEL->{
                scope?.launch {
                    setUnPreCancel()
                }
            }
            else->{}
        }
    }

    /**
     * 更新具体时间
     */
     fun updateCountdown(l: Long) {
        if (preCancel) return
        // A local copy lets the posted lambda use one reference even if the field changes later.
        val tip = bottomTip
        tip?.post{
            if (VoiceRecordManager.getInstance().isNearTimeout(l)) {
                // l is treated as elapsed milliseconds: with a 60000 maximum and l = 55500, mSec
                // is 4500 and the tip shows 4, since division truncates; max clamps an overrun to
                // 0.
                val mSec = VoiceRecordManager.getInstance().getMaxDuration() - l
                tip.text = "${max(mSec, 0L) /1000}秒后停止录音"
            }else{
                tip.text = "手指上滑，取消发送"
            }
            tip.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    fun setVoiceLevel(i: Int) {

    }


}
