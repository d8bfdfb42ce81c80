/*
 * Wraps a single UserDay value, user_day, in a data class with value-based equality.
 */
package net.dorrenia.mysmartcampus.data

data class KhfwZyglStatDay(
    val user_day: UserDay
) {
}
