/*
 * Turns each connectivity broadcast into one offline flag for a single listener. It asks
 * ConnectivityManager for the active network and reports offline when there is none or it is not
 * connected.
 */
package net.dorrenia.mysmartcampus.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION: tells its listener whether the device is offline now.
 */
public class NetStatusReceiver extends BroadcastReceiver {

    public interface OnNetStatusListener {
        void onNetStatus(boolean isOffline);
    }

    private OnNetStatusListener mListener;

    public void setOnNetStatusListener(OnNetStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored while no listener is set, and any other action delivered here is
        // skipped.
        if (mListener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        mListener.onNetStatus(info == null || !info.isConnected());
    }
}
