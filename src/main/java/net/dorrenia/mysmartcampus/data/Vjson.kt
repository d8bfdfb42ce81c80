/*
 * Holds four text fields that all default to empty strings, so it can be built with no arguments.
 */
package net.dorrenia.mysmartcampus.data

data class Vjson(
        val name: String = "",
        val percent: String = "",
        val total_time: String = "",
        val user_time: String = ""
)
