/*
 * Carries update fields; content is a list of strings, and all eight others are plain Strings with
 * no defaults.
 */
package net.dorrenia.mysmartcampus.data

data class UpdateBean(
    val content: List<String>,
    val force: String,
    val tip: String,
    val url: String,
    val url_appstore: String,
    val vcode: String,
    val version: String,
    val version_num: String,
    val whitelist: String
)
