/*
 * Wraps a list of Subject values; data-class equality compares the entire list.
 */
package net.dorrenia.mysmartcampus.data

data class SubjectResponse(
    val info: List<Subject>
    )
