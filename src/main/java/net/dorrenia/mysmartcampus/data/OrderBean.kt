/*
 * Holds one order record as read-only properties that may be null, with the order's product lines
 * in a nested list of MallShopTradeProduct. Every property defaults to null, so an instance can be
 * built from any subset of fields.
 */
package net.dorrenia.mysmartcampus.data

import java.io.Serializable

/**
 * Equality, hashing, toString and copy use every constructor property. Serializing an order also
 * serializes its product list, and it throws NotSerializableException unless the list and its
 * elements are serializable.
 */
data class OrderBean(
    val area_id1: String? = null,
    val area_id2: String? = null,
    val area_id3: String? = null,
    val area_id4: String? = null,
    val create_dateline: String? = null,
    val create_dateline_format: String? = null,
    val create_user_id: String? = null,
    val dept_id: String? = null,
    val isdelete: String? = null,
    val mall_shop_trade_products: List<MallShopTradeProduct>? = null,
    val modify_dateline: String? = null,
    val modify_user_id: String? = null,
    val ms_id: String? = null,
    val mst_id: String? = null,
    val mst_keyword: String? = null,
    val mst_out_trade_no: String? = null,
    val mst_picked_up: String? = null,
    val mst_picked_up_option_k: String? = null,
    val mst_picked_up_option_n: String? = null,
    val mst_total_fee: String? = null,
    val mst_total_fee_pay: String? = null,
    val mst_trade_bank_code: String? = null,
    val mst_trade_no: String? = null,
    val mst_trade_status: String? = null,
    val mst_trade_status_option_k: String? = null,
    val mst_trade_status_option_n: String? = null,
    val mst_type: String? = null,
    val mst_type_option_k: String? = null,
    val mst_type_option_n: String? = null,
    val msti_id: String? = null,
    val sm_id: String? = null,
    val user_id: String? = null
) : Serializable
