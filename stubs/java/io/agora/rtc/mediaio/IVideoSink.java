// Stand-in for the Agora RTC SDK's video renderer interface (no media).
package io.agora.rtc.mediaio;

public interface IVideoSink {
}
