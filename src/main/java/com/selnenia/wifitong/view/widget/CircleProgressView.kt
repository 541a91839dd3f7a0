/*
 * Draws a speed dial: a translucent white 270° track with a solid white arc over the filled
 * fraction on top, redrawn each time progress is set; WifiSpeedLayout sets progress and uses the
 * nested listener type.
 */
package com.selnenia.wifitong.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Dial for a coloured background: a faint 270° track with a white arc over [progress] (0..1) of it.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Told while the dial moves and when it has settled. */
    interface OnProgressListener {
        fun onComplete()
        fun onProgress(f: Float)
    }

    /**
     * Stroke width is 10 dp in pixels, e.g. 20 px at density 2.
     */
    private val strokeWidth = 10 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleProgressView.strokeWidth
        color = Color.parseColor("#40FFFFFF")
    }
    /**
     * The copy constructor takes the track's style, round cap and width, so only the colour
     * differs.
     */
    private val progressPaint = Paint(trackPaint).apply { color = Color.WHITE }
    private val oval = RectF()

    /** Filled part of the dial, 0..1. */
    var progress = 0f
        set(value) {
            // Out-of-range values are clamped, e.g. 1.3 becomes 1, and the dial redraws.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        // The square fits the padded area and is centred in it, then inset by half the stroke so
        // the stroke stays inside the view. For example, 300×200 px with no padding and a 20 px
        // stroke gives size 200, left 50 and oval (60, 10, 240, 190).
        oval.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        if (progress > 0f) {
            // Angles run clockwise from 3 o'clock, so a progress of 0.5 sweeps 135° from the lower
            // left to the top centre, at 270°.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress, false, progressPaint)
        }
    }

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }
}
