/*
 * Wraps one FamilyTeachDetail as one_info, which the Kotlin type declares non-null.
 */
package net.dorrenia.mysmartcampus.data

data class FamilyTeachDetailResponse(
        val one_info:FamilyTeachDetail
                                    ) {
}
