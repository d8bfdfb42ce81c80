package net.dorrenia.mysmartcampus.view

import android.app.Activity
import android.view.View
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import net.dorrenia.mysmartcampus.databinding.WheelPickerCustomUiAddressBinding

/**
 * The area picker with the app's own body (wheel_picker_custom_ui_address): cancel, title and
 * confirm above the province / city / district wheels.
 */
class CustomAddressPicker(activity: Activity) : AddressPicker(activity) {
    override fun createBodyView(): View {
        val binding = WheelPickerCustomUiAddressBinding.inflate(layoutInflater)
        wheelLayout = binding.wheelPickerAddressWheel
        cancelView = binding.wheelPickerAddressCancel
        okView = binding.wheelPickerAddressConfirm
        return binding.root
    }
}
