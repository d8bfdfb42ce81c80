/*
 * Serializable data class of four strings, each with a default so any can be omitted.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

data class KzsJr(
    val n:String="",
    val t:String="",
    val u:String="",
    val v:String=""
): Serializable {
}
