/*
 * Every field defaults to an empty string, so UpLoadBean() needs no arguments.
 */
package net.dorrenia.mysmartcampus.data

data class UpLoadBean(
    val url: String="",
    val file_name: String="",
    val ext: String=""
)
