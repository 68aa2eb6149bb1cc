// Stand-in for the Agora RTC SDK's custom video source interface (no media).
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
