/*
 * Builds a title bar in code: a back icon and a centred single-line title, both tinted with one
 * colour read from the layout attributes. The constructor adds both views, and afterwards setTitle
 * and setOnIconClickListener change the text and the back action.
 */
package com.selnenia.wifitong.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selnenia.wifitong.R

/**
 * Title bar: a back icon at the start and a centred title. The title comes from `app:title` in the
 * layout or from setTitle; `android:textColor` colours title and icon (default dark grey).
 */
class CommonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)

    init {
        val density = resources.displayMetrics.density
        val iconSize = (48 * density).toInt()
        // A 48 dp touch square with 12 dp padding on each side leaves a 24 dp icon.
        val iconPadding = (12 * density).toInt()
        // A TypedArray must be recycled after reading, so the colour is copied out before the
        // recycle call.
        val colors = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor), defStyleAttr, 0)
        val color = colors.getColor(0, DEFAULT_COLOR)
        colors.recycle()
        iconView.setImageResource(R.drawable.abc_ic_ab_back_material)
        iconView.setColorFilter(color)
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        addView(iconView, LayoutParams(iconSize, iconSize, Gravity.START or Gravity.CENTER_VERTICAL))

        titleView.setTextColor(color)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.maxLines = 1
        titleView.gravity = Gravity.CENTER
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // Margins equal to the icon width on both sides keep a long title from running under the
        // icon and keep it centred on the whole bar.
        titleParams.marginStart = iconSize
        titleParams.marginEnd = iconSize
        addView(titleView, titleParams)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView, defStyleAttr, 0)
        // When app:title is absent this returns null and the title stays empty until setTitle is
        // called.
        titleView.text = a.getText(R.styleable.CommonHeaderView_title)
        a.recycle()
    }

    /** Click on the back icon (usually closes the screen). */
    fun setOnIconClickListener(listener: View.OnClickListener?) {
        iconView.setOnClickListener(listener)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    private companion object {
        val DEFAULT_COLOR = Color.parseColor("#333333")
    }
}
