/*
 * Clips the layout's background and children to a rounded rectangle with 8 dp corners, through an
 * outline provider.
 */
package com.selnenia.wifitong.view.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout whose background and children are clipped to rounded corners (8 dp).
 */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val radius = 8 * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline uses the current size, so it follows every resize; at density 3 the
                // radius is 24 px.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this flag the outline would only shape the shadow and not clip any drawing.
        clipToOutline = true
    }
}
