/*
 * Immutable record of seven non-null String fields, compared by value as a data class.
 */
package net.dorrenia.mysmartcampus.data

data class DayData(
    val kzy_id: String,
    val kzy_zymc: String,
    val kzz_id: String,
    val kzz_zyfzmc: String,
    val sep: String,
    val tu: String,
    val tv: String
)
