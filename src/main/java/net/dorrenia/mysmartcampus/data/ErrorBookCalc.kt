/*
 * Wraps a single String num, so equality and hashCode depend only on that field.
 */
package net.dorrenia.mysmartcampus.data

data class ErrorBookCalc(
    val num: String
)
