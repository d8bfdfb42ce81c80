// Stand-in for librestreaming's RESConnectionListener: hears about the RTMP connection a stream is pushed over.
package me.lake.librestreaming.core.listener;

public interface RESConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int errno);

    void onCloseConnectionResult(int result);
}
