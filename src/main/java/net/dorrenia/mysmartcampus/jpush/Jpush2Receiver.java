/*
 * Empty JPush message receiver subclass that adds no behavior of its own.
 */
package net.dorrenia.mysmartcampus.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class Jpush2Receiver extends JPushMessageReceiver {
  }
