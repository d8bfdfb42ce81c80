/*
 * Turns a VipCheckResponse into a status code from 0 to 3 by checking two ID fields.
 */
package net.dorrenia.mysmartcampus.utils

import net.dorrenia.mysmartcampus.data.VipCheckResponse

object ShopUtils {
    fun checkShopStatus(response: VipCheckResponse): Int {

        // A present msp_id adds 2 and a present sk_id adds 1, and a null parent object counts as
        // empty.
        return when {
            response.one_info?.msp_id.isNullOrEmpty() -> { //如果第一层的身份ID为空
                if (response.szbz_khxxdj?.sk_id.isNullOrEmpty()) { //且客户信息为空
                    0
                } else { //但客户信息不为空
                    1
                }
            }

            response.szbz_khxxdj?.sk_id.isNullOrEmpty() -> { //身份ID不为空，但客户信息为空
                2
            }

            else -> {
                3
            }
        }
    }

}
