/*
 * Holds one grade as two integer values plus a name string.
 */
package net.dorrenia.mysmartcampus.data

data class Grade(
    val grade: Int,
    val grade_id: Int,
    val grade_name: String
)
