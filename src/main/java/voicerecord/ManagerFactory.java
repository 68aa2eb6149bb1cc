/*
 * Zero-argument factory whose invoke builds a new VoiceRecordManager. The shared INSTANCE is what
 * the manager's lazy singleton calls.
 */
package voicerecord;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda<VoiceRecordManager> implements Function0<VoiceRecordManager> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        super(0);
    }

    @Override
    public final VoiceRecordManager invoke() {
        return new VoiceRecordManager(null);
    }
}
