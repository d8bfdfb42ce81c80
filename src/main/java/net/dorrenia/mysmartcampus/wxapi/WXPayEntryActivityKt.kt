/*
 * Exposes the broadcast action to Java callers as WXPayEntryActivityKt.ACTION_WECHAT.
 */
@file:JvmName("WXPayEntryActivityKt")

package net.dorrenia.mysmartcampus.wxapi

const val ACTION_WECHAT = "wechat_payment_action"
