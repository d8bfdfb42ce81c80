// Stand-in for AndroidPicker's AddressPicker: a bottom dialog whose linked wheels pick a province, city and county from a small built-in area list.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout

fun interface OnAddressPickedListener {
    fun onAddressPicked(province: ProvinceEntity, city: CityEntity, county: CountyEntity)
}

/** A subclass gives the body: it returns the view and sets wheelLayout, cancelView and okView from it. */
abstract class AddressPicker(activity: Activity) : Dialog(activity) {
    protected lateinit var wheelLayout: LinkageWheelLayout
    protected lateinit var cancelView: View
    protected lateinit var okView: View
    private var defaultValue: Triple<String, String, String>? = null
    private var listener: OnAddressPickedListener? = null

    /**
     * Abstract only in this stub; the library's AddressPicker builds its own body view.
     */
    protected abstract fun createBodyView(): View

    fun setDefaultValue(province: String, city: String, county: String) {
        defaultValue = Triple(province, city, county)
        if (::wheelLayout.isInitialized) wheelLayout.setDefaultValue(province, city, county)
    }

    fun setOnAddressPickedListener(listener: OnAddressPickedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(createBodyView())
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        wheelLayout.setData(AREAS)
        defaultValue?.let { wheelLayout.setDefaultValue(it.first, it.second, it.third) }
        cancelView.setOnClickListener { dismiss() }
        okView.setOnClickListener {
            dismiss()
            listener?.onAddressPicked(wheelLayout.firstWheelSelected, wheelLayout.secondWheelSelected, wheelLayout.thirdWheelSelected)
        }
    }

    private companion object {
        /** Province;city:county,county;city:... per line, each place as "code name" (GB/T 2260 codes). */
        val AREAS = """
            110000 北京市;110100 北京市:110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区
            320000 江苏省;320100 南京市:320102 玄武区,320104 秦淮区,320106 鼓楼区;320200 无锡市:320211 滨湖区,320213 梁溪区;320500 苏州市:320505 虎丘区,320506 吴中区,320507 相城区,320508 姑苏区
            330000 浙江省;330100 杭州市:330102 上城区,330106 西湖区,330108 滨江区
            440000 广东省;440100 广州市:440104 越秀区,440106 天河区;440300 深圳市:440304 福田区,440305 南山区
        """.trimIndent().lines().map { line ->
            val parts = line.split(";")
            val (pCode, pName) = parts[0].split(" ")
            ProvinceEntity(pCode, pName, parts.drop(1).map { city ->
                val (head, counties) = city.split(":")
                val (cCode, cName) = head.split(" ")
                CityEntity(cCode, cName, counties.split(",").map { it.split(" ").let { (code, name) -> CountyEntity(code, name) } })
            })
        }
    }
}
