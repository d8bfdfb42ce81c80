/*
 * Holds a response whose single info property lists GradeGroup entries.
 */
package net.dorrenia.mysmartcampus.data

data class GradeInfoResponse (
       val info:List<GradeGroup>
)
