/*
 * Holds three String fields and one Int tv, compared by value as a data class.
 */
package net.dorrenia.mysmartcampus.data

data class DayTime(
    val ta: String,
    val tn: String,
    val tu: String,
    val tv: Int
)
