/*
 * Broadcast receiver that reacts to JPush custom-message and notification broadcasts by posting an
 * event and recording an unread-message flag.
 */
package net.dorrenia.mysmartcampus.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.dorrenia.mysmartcampus.entity.EventBean;
import net.dorrenia.mysmartcampus.util.EventBusUtil;
import net.dorrenia.mysmartcampus.util.LogUtil;
import net.dorrenia.mysmartcampus.util.SPUtil;

public class JpushReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {

		// Any other action, including a null one, fails both equals checks and is ignored.
		if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()) ||
				"cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){

			LogUtil.e("接收到通知"+intent.getAction());
			//有通知过来给予改变
			EventBusUtil.post(new EventBean("jpush_receiver"));
			SPUtil.putBoolean(context, "unread_msg",true);
		}
	}

}
