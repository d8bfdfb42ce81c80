/*
 * Turns a VipCheckResponse's two optional ids into one membership code, and checks whether an
 * msp_id appears in Config.fiveTeachList.
 */
package net.dorrenia.mysmartcampus.utils

import net.dorrenia.mysmartcampus.Config.Config
import net.dorrenia.mysmartcampus.data.VipCheckResponse

object VipUtils {

    /**
     * 根据 msp_id 与 sk_id 返回会员状态：0 两者皆空，1 仅有 sk_id，2 仅有 msp_id，3 两者皆有
     */
    fun checkVipStatus(response: VipCheckResponse): Int {
        val mspId = response.one_info?.msp_id
        val skId = response.szbz_khxxdj?.sk_id
        return when {
            // Null and empty count alike, so a missing one_info or szbz_khxxdj section reads as an
            // empty id. The both-empty case must come first.
            mspId.isNullOrEmpty() && skId.isNullOrEmpty() -> 0
            mspId.isNullOrEmpty() -> 1
            skId.isNullOrEmpty() -> 2
            else -> 3
        }
    }

    /**
     * 判断msp_id是否在五育系统列表中
     */
    fun isMspIdInWyxt(mspId: String): Boolean {
        // This is a linear scan that returns false when the list is empty.
        return Config.fiveTeachList.any { it.msp_id == mspId }
    }
}
