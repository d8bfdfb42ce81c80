/*
 * Seven non-null String fields plus an Int class_hour, with the equality, copy and componentN
 * functions a data class generates.
 */
package net.dorrenia.mysmartcampus.data

data class FamilyHomeTeach(
    val brief: String,
    val class_hour: Int,
    val create_dateline_format: String,
    val id: String,
    val img: String,
    val lll: String,
    val name: String,
    val teacher_name: String
)
