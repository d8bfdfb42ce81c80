/*
 * Mutable holder that pairs an int uid with an Android SurfaceView.
 */
package net.dorrenia.mysmartcampus.entity;

import android.view.SurfaceView;

public class UserInfo {
	/**
	 * 用户id
	 */
	public int uid;
	/**
	 * 用户视频
	 */
	public SurfaceView view;
}
