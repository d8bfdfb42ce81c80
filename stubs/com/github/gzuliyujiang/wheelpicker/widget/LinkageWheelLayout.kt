// Stand-in for AndroidPicker's LinkageWheelLayout: three linked wheels (android.widget.NumberPicker); the second lists the first's children, the third the second's.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity

class LinkageWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val wheels = List(3) {
        NumberPicker(context).apply {
            wrapSelectorWheel = false
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            this@LinkageWheelLayout.addView(this, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
    private var data: List<ProvinceEntity> = emptyList()

    val firstWheelSelected: ProvinceEntity get() = data[wheels[0].value]
    val secondWheelSelected: CityEntity get() = firstWheelSelected.cityList[wheels[1].value]
    val thirdWheelSelected: CountyEntity get() = secondWheelSelected.countyList[wheels[2].value]

    init {
        orientation = HORIZONTAL
        wheels[0].setOnValueChangedListener { _, _, _ -> select(wheels[0].value, 0, 0) }
        wheels[1].setOnValueChangedListener { _, _, _ -> select(wheels[0].value, wheels[1].value, 0) }
    }

    fun setData(data: List<ProvinceEntity>) {
        this.data = data
        select(0, 0, 0)
    }

    /** Selects by name; a name not found leaves that wheel and the ones after it at their first row. */
    fun setDefaultValue(first: String, second: String, third: String) {
        val p = data.indexOfFirst { it.name == first }.coerceAtLeast(0)
        val c = data.getOrNull(p)?.cityList?.indexOfFirst { it.name == second } ?: -1
        val d = if (c < 0) 0 else data[p].cityList[c].countyList.indexOfFirst { it.name == third }
        select(p, c.coerceAtLeast(0), d.coerceAtLeast(0))
    }

    private fun select(province: Int, city: Int, county: Int) {
        val cities = data.getOrNull(province)?.cityList.orEmpty()
        wheels[0].show(data.map { it.name }, province)
        wheels[1].show(cities.map { it.name }, city)
        wheels[2].show(cities.getOrNull(city)?.countyList.orEmpty().map { it.name }, county)
    }

    private fun NumberPicker.show(names: List<String>, index: Int) {
        displayedValues = null
        minValue = 0
        maxValue = maxOf(names.size - 1, 0)
        displayedValues = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
        value = index
    }
}
