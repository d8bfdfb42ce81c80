// Stand-in for JPush's JPushMessageReceiver: the receiver of push results and messages; each callback does nothing
// unless overridden, and no push arrives here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
