/*
 * Subclasses the JPush common service without adding or changing any behaviour.
 */
package net.dorrenia.mysmartcampus.service;

import cn.jpush.android.service.JCommonService;

public class IMService extends JCommonService {
}
