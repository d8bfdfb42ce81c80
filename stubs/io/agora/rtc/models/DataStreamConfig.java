// Stand-in for Agora RTC's DataStreamConfig: how a data stream delivers its messages.
package io.agora.rtc.models;

public class DataStreamConfig {
    public boolean syncWithAudio;
    public boolean ordered;
}
