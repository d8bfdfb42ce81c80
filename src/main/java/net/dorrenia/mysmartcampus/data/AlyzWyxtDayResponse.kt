/*
 * Wraps one required KhfwZyglStatDay value in a Serializable response object.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

data class AlyzWyxtDayResponse (
    val khfw_zygl_stat: KhfwZyglStatDay
): Serializable
