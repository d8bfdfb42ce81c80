/*
 * A floating LinearLayout that inflates float_ai_layout into itself and switches between two
 * looks. Shown means the tip text is visible and the animation sits upright at its place; hidden
 * means the tip is invisible and the animation slides right by half its width and tilts to -55
 * degrees. The isHide flag records which look was last applied, and hideOrShow reads it to pick
 * the opposite one.
 */
package net.dorrenia.mysmartcampus.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import net.dorrenia.mysmartcampus.R

class AIFloatView : LinearLayout {
    private var isHide = false
    constructor(context: Context) : super(context) {
        initView()
    }
    /**
     * Delegates with defStyleAttr 0, so every constructor path runs initView exactly once.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet,defStyleAttr:Int) : super(context, attributeSet,defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.float_ai_layout,
            this,
            true
        )
    }

    val tipsTv : TextView by lazy {
        findViewById(R.id.tipsTv)
    }
    val animationView : LottieAnimationView by lazy {
        findViewById(R.id.animationView)
    }

    fun isHide() = isHide

    /**
     * Changes only the flag, not the views, so a later hideOrShow can move away from what is
     * actually on screen.
     */
    fun setHide(hide:Boolean){
        this.isHide = hide
    }

    fun hide(){
        isHide = true
        tipsTv.visibility = View.INVISIBLE
        // Width is read at call time; before layout it is 0, so only the rotation is visible.
        animationView.animate().translationX(animationView.width/2f).rotation(-55f)
    }

    fun show(){
        isHide = false
        tipsTv.visibility = View.VISIBLE
        animationView.animate().translationX(0f).rotation(0f)
    }

    fun hideOrShow(){
        if (isHide){
            show()
        }else{
            hide()
        }
    }



}
