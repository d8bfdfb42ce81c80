/*
 * Pairs a list of DayData entries with a single DayTime value.
 */
package net.dorrenia.mysmartcampus.data

data class UserDay(
    val day_data: List<DayData>,
    val day_time: DayTime
)
