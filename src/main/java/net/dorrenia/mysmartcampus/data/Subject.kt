/*
 * Describes one subject by an integer id, a name and three string fields.
 */
package net.dorrenia.mysmartcampus.data

data class Subject(
    val subject_id: Int,
    val subject_name: String,
    val cover: String,
    val icon_grey: String,
    val icon_color: String
)
