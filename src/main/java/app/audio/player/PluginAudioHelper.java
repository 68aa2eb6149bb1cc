package app.audio.player;

import com.app.model.net.RequestDataCallback;
import com.app.plugin.PluginB;
import com.app.util.FileUtil;

import app.plugin.manager.PluginManager;
import audio.AudioFacade;

/**
 * 插件音频播放助手：根据 {@link PluginB} 状态选择资源（插件内文件 / assets 兜底）后通过 {@link AudioFacade} 播放。
 */
public class PluginAudioHelper {

    /**
     * 从插件文件夹读取文件播放，若该文件不存在（或插件不可用）则通过 {@link AudioFacade#playAsset} 按文件名播放。
     *
     * @param path                文件名
     * @param sound               透传给 {@link AudioFacade} 的开关
     * @param playSoundIfLoadFail 透传给 {@link AudioFacade} 的参数
     */
    public static void playPluginAudio(String path, boolean sound, int playSoundIfLoadFail) {
        // The plugin lookup answers asynchronously, so playback starts only after the callback
        // runs.
        PluginManager.getInstance().getPlugin(new RequestDataCallback<PluginB>() {
            @Override
            public void dataCallback(PluginB plugin) {
                if (plugin != null) {
                    // path is a file name relative to the plugin folder, joined with "/".
                    String filePath = plugin.getFilePath() + "/" + path;
                    if (FileUtil.isFileExists(filePath)) {
                        AudioFacade.getInstance().playAudio(filePath, sound, playSoundIfLoadFail, false);
                    } else {
                        // When the plugin copy is missing, the same name is played from assets.
                        AudioFacade.getInstance().playAsset(path, sound, playSoundIfLoadFail);
                    }
                } else {
                    // Without a plugin, the same name is also played from assets.
                    AudioFacade.getInstance().playAsset(path, sound, playSoundIfLoadFail);
                }
            }
        });
    }
}
