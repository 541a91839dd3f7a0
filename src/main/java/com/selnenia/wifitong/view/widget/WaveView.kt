package com.selnenia.wifitong.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * A circle filled with water up to [waterLevelRatio] (0..1) whose surface is a sine wave shifted
 * sideways by [waveShiftRatio] (0..1 = one wave length). The ratios have public setters, so they can
 * be driven by ObjectAnimator ("waterLevelRatio", "waveShiftRatio"). Nothing is drawn until
 * [showWave] is true.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var showWave = false
        set(value) {
            field = value
            invalidate()
        }

    var waterLevelRatio = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    var waveShiftRatio = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFFFFF") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#CCFFFFFF")
    }
    private val wavePath = Path()
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showWave || width == 0 || height == 0) {
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = minOf(w, h) / 2
        clipPath.reset()
        clipPath.addCircle(w / 2, h / 2, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        // One wave length across the view, amplitude 5 % of the height.
        val amplitude = h * 0.05f
        val waterTop = h * (1f - waterLevelRatio.coerceIn(0f, 1f))
        wavePath.reset()
        wavePath.moveTo(0f, h)
        var x = 0f
        while (x <= w) {
            val y = waterTop + amplitude * sin(2 * PI * (x / w + waveShiftRatio)).toFloat()
            wavePath.lineTo(x, y)
            x += 2f
        }
        wavePath.lineTo(w, h)
        wavePath.close()
        canvas.drawPath(wavePath, wavePaint)
        canvas.restore()
        canvas.drawCircle(w / 2, h / 2, radius - borderPaint.strokeWidth / 2, borderPaint)
    }
}
