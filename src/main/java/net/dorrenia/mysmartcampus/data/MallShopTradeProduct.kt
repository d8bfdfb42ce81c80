/*
 * Serializable data class of three nullable strings, all defaulting to null, so any can be
 * omitted.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

data class MallShopTradeProduct(
    val msp_id:String?=null,
    val msp_name:String?=null,
    val msp_price:String?=null
):Serializable {
}
