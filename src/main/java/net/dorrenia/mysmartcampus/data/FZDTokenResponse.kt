/*
 * Wraps one FZDToken together with an Int code and a String message, none nullable.
 */
package net.dorrenia.mysmartcampus.data

data class FZDTokenResponse(
    val code: Int,
    val data: FZDToken,
    val message: String
)
