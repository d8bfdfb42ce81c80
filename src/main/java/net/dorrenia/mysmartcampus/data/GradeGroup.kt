/*
 * Collects a list of Grade entries under a single name string.
 */
package net.dorrenia.mysmartcampus.data

data class GradeGroup(
    val grade: List<Grade>,
    val name: String
)
