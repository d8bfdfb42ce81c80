/*
 * Receives a picked province, city and county with their codes, and writes them to the address
 * edit screen. It updates a Compose text state and the matching fields of the activity's mAddress.
 */
package net.dorrenia.mysmartcampus.ui.order

class AreaSelectHandler(
        private val activity: AddressEditActivity,
        private val areaState: androidx.compose.runtime.MutableState<String>,
) : (String, String, String, String, String, String) -> Unit {
    override fun invoke(
            province: String,
            provinceCode: String,
            city: String,
            cityCode: String,
            county: String,
            countyCode: String
    ) {
        // The names are joined with no separator, so "P", "C" and "D" show as "PCD".
        areaState.value = "$province$city$county"
        // The id1 fields hold the province, id2 the city and id3 the county, each as a code plus a
        // name.
        activity.mAddress.ua_shr_area_id1 = provinceCode
        activity.mAddress.ua_shr_area_id1_name = province
        activity.mAddress.ua_shr_area_id2 = cityCode
        activity.mAddress.ua_shr_area_id2_name = city
        activity.mAddress.ua_shr_area_id3 = countyCode
        activity.mAddress.ua_shr_area_id3_name = county
    }
}
