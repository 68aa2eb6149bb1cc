/*
 * Defers each ad request until the mediation SDK's config is ready. loadAdManual and loadAdAuto
 * both go through loadConfig. If the config is already there, loadConfig loads at once. If not, it
 * registers a config callback and starts a ten-second coroutine countdown, which reports a timeout
 * unless the callback cancels it first. Subclasses do the real request in loadAdByCode and the
 * cleanup in releaseAd, and onDestroy tears the shared state down in a fixed order.
 */
package k.i.w.i.m.ads.utils

import ads.AdError
import ads.AdLifecycle
import ads.AdListener
import android.app.Activity
import androidx.annotation.CallSuper
import com.app.util.MLog
import com.bytedance.msdk.api.base.TTLoadBase
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.GMBaseAd
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseAdManager<AD : GMBaseAd>(activity: Activity?) : AdLifecycle {
    var activity: Activity? = activity
        private set

    //广告位id
    var adCode: String? = null
        private set

    //加载广告回调
    var listener: AdListener? = null

    var isAdLoaded = false

    //广告类
    var ad: AD? = null

    //拉取config配置的超时倒计时
    var configJob: Job? = null
        private set

    open val tag = "BaseAdManager"

    //是否自动拉取
    var isAutoLoad = true
        private set

    //优先级
    var priority = 1

    /**
     * Runs when the SDK reports that its config has loaded. It cancels the pending timeout first
     * so no timeout error follows, then loads with whatever adCode holds at that moment, which is
     * the code from the latest loadConfig call. It is nullable so onDestroy can drop it after
     * unregistering.
     */
    private var configCallback: GMSettingConfigCallback? = object : GMSettingConfigCallback {
        override fun configLoad() {
            logDebug("load ad 在config 回调中加载广告")
            configJob?.cancel()
            loadAdByCode(adCode)
        }
    }

    /**
     * Does the actual ad request. It is reached either straight from loadConfig or from the config
     * callback, and the code is passed through unchecked, so it may be null.
     */
    abstract fun loadAdByCode(adCode: String?)

    open fun loadAdManual(code: String?) {
        loadConfig(code, false)
    }

    open fun loadAdAuto(code: String?) {
        loadConfig(code, true)
    }

    /**
     * The code and mode are stored before branching because the callback reads adCode later.
     * Example: with no config yet, a call starts the countdown; if the callback comes after 3
     * seconds, the job is cancelled and loadAdByCode runs; if nothing comes, the listener gets
     * error -1 after about 10 seconds.
     */
    open fun loadConfig(s: String?, auto: Boolean) {
        adCode = s
        isAutoLoad = auto
        if (GMMediationAdSdk.configLoadSuccess()) {
            MLog.i("load ad 当前config配置存在，直接加载广告")
            loadAdByCode(adCode)
        } else {
            MLog.i("load ad 当前config配置不存在，正在请求config配置....")
            // Cancelling an earlier countdown keeps repeated calls from each raising their own
            // timeout error.
            configJob?.cancel()
            //等待config回调，10秒内未加载完成则回调超时
            configJob = GlobalScope.launch {
                logDebug("load ad 开始加载配置文件倒计时")
                // Ten rounds of a 1000 ms delay give roughly 10 seconds, and each delay is a point
                // where cancel() stops the loop.
                var count = 10
                while (count >= 1) {
                    delay(1000)
                    count--
                }
                logDebug("load ad 加载配置文件倒计时结束了")
                // The listener is read when the timer ends, so once onDestroy has set it to null,
                // no error is delivered.
                listener?.onError(AdError(-1, "配置文件加载超时"))
            }
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    open fun logCacheList(bestEcpm: TTLoadBase?) {
        //缓存池的全部数据
        when {
            bestEcpm != null -> {
                bestEcpm.getCacheList()?.forEach {
                    MLog.d(
                        tag, "***缓存池的全部信息*** " +
                                "AdNetworkPlatformId" + it.adNetworkPlatformId + "  " +

                                "AdNetworkRitId:" + it.adNetworkRitId + "  " +

                                "ReqBiddingType:" + it.reqBiddingType + "  " +

                                "PreEcpm:" + it.preEcpm + "  " +

                                "LevelTag:" + it.levelTag + "  " +

                                "ErrorMsg:" + it.errorMsg + "  " +

                                "request_id:" + it.requestId + "  " +

                                "SdkName:" + it.getAdNetworkPlatformName() + "  " +

                                "CustomSdkName:" + it.customAdNetworkPlatformName
                    )

                }
            }
        }
    }

    @CallSuper
    override fun onDestroy() {
        releaseAd()
        ad = null
        listener = null
        configJob?.cancel()
        configJob = null
        activity = null
        // This must come before configCallback is set to null, since the same reference is needed
        // to remove it.
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        configCallback = null
        logDebug("onDestroy")
        super.onDestroy()
    }

    open fun logMultiBiddingEcpm(bestEcpm: TTLoadBase?) {
        when {
            bestEcpm != null -> {
                bestEcpm.getMultiBiddingEcpm()?.forEach {
                    MLog.d(
                        tag, "多阶+client相关信息 " +
                                "AdNetworkPlatformId" + it.adNetworkPlatformId + "  " +

                                "AdNetworkRitId:" + it.adNetworkRitId + "  " +

                                "ReqBiddingType:" + it.reqBiddingType + "  " +

                                "PreEcpm:" + it.preEcpm + "  " +

                                "LevelTag:" + it.levelTag + "  " +

                                "ErrorMsg:" + it.errorMsg + "  " +

                                "request_id:" + it.requestId + "  " +

                                "SdkName:" + it.getAdNetworkPlatformName() + "  " +

                                "CustomSdkName:" + it.customAdNetworkPlatformName
                    )

                }
            }
        }
    }

    /**
     * Logs nothing when the result is null or has no cache list; otherwise it logs the shown ad's
     * platform, rit id and pre-ecpm if a shown ad exists.
     */
    open fun logShowEcpm(bestEcpm: TTLoadBase?) {

        when {
            bestEcpm == null -> {
                return
            }

            bestEcpm.getCacheList() == null -> {
                return
            }


            else -> {
                val showEcpm = bestEcpm!!.showEcpm
                if (showEcpm != null)
                    MLog.d(
                        tag, "展示的广告信息 ：" +
                                "adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName() + "   " +
                                "CustomAdNetworkPlatformName: " + showEcpm.customAdNetworkPlatformName + "   " +
                                "adNetworkRitId: " + showEcpm.adNetworkRitId + "   " +
                                "preEcpm: " + showEcpm.preEcpm
                    )
            }
        }
    }

    open fun logBestEcpm(bestEcpm: TTLoadBase?) {

        when {
            bestEcpm != null -> {
                bestEcpm.bestEcpm?.let {
                    MLog.d(
                        tag, "***实时填充/缓存池中价格最优的代码位信息*** " +
                                "AdNetworkPlatformId" + it.adNetworkPlatformId + "  " +

                                "AdNetworkRitId:" + it.adNetworkRitId + "  " +

                                "ReqBiddingType:" + it.reqBiddingType + "  " +

                                "PreEcpm:" + it.preEcpm + "  " +

                                "LevelTag:" + it.levelTag + "  " +

                                "ErrorMsg:" + it.errorMsg + "  " +

                                "request_id:" + it.requestId + "  " +

                                "SdkName:" + it.getAdNetworkPlatformName() + "  " +

                                "CustomSdkName:" + it.customAdNetworkPlatformName
                    )

                }
            }
        }
    }

    /**
     * Logs, between two marker lines, the shown ad, the best-priced entry, the whole cache pool
     * and the multi-level bidding entries, in that order.
     */
    fun logAllInfo(bestEcpm: TTLoadBase?) {
        MLog.d(tag, "------------尝试打印所有日志------------")
        logShowEcpm(bestEcpm)
        logBestEcpm(bestEcpm)
        logCacheList(bestEcpm)
        logMultiBiddingEcpm(bestEcpm)
        MLog.d(tag, "------------打印所有日志结束------------ ")

    }

    abstract fun releaseAd()

    fun logDebug(msg: String) {
        //调试日志已关闭，不输出
    }
}
