/*
 * Holds accessToken, refreshToken and tokenType as Strings, plus an Int expiresIn, all non-null.
 */
package net.dorrenia.mysmartcampus.data

data class FZDToken(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val tokenType: String
)
