/*
 * Wraps a single User value in a data class with value-based equality.
 */
package net.dorrenia.mysmartcampus.data

data class KhfwZyglStat(
    val user: User
) {
}
