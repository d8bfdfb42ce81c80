/*
 * Pairs a list of ErrorBookAlyz entries with one ErrorBookCalc, and neither may be null.
 */
package net.dorrenia.mysmartcampus.data

data class ErrorBookAlyzResponse(
    val alyz: List<ErrorBookAlyz>,
    val calc: ErrorBookCalc
)
