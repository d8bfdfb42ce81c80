/*
 * Groups products under one name; the list is mutable, so items can be added after construction.
 */
package net.dorrenia.mysmartcampus.data

data class VipProductGroup(
    val groupName: String,
    val productList: MutableList<VipProduct>
)
