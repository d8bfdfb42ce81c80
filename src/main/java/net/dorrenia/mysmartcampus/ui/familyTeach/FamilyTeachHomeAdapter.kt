/*
 * Binds FamilyHomeTeach items to item_home_parent_video rows. Glide loads the img URL into the
 * image view, the teacher name becomes a button's label and the item name fills the title text.
 */
package net.dorrenia.mysmartcampus.ui.familyTeach

import android.widget.ImageView
import android.widget.TextView
import com.dorrenia.libcommon.base.BaseAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.button.MaterialButton
import net.dorrenia.mysmartcampus.R
import net.dorrenia.mysmartcampus.data.FamilyHomeTeach

class FamilyTeachHomeAdapter : BaseAdapter<FamilyHomeTeach>(R.layout.item_home_parent_video) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyHomeTeach?) {
        // The teacher name view is a MaterialButton, and setting its text replaces the button
        // label. A null item sets that label to null.
        val teacherNameTv = holder.getView<MaterialButton>(R.id.teacherNameTv)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val imageView = holder.getView<ImageView>(R.id.image)
        Glide.with(imageView).load(item?.img).into(imageView)
        teacherNameTv.text = item?.teacher_name
        titleTv.text = item?.name
    }

}
