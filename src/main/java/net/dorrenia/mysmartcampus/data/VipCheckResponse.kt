/*
 * Pairs two nullable results, so either may be missing and each needs a null check.
 */
package net.dorrenia.mysmartcampus.data

data class VipCheckResponse(
        val one_info: VipCheck?,
        val szbz_khxxdj: KHXXDJ?
)
