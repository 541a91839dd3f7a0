package com.selnenia.wifitong.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale
import kotlin.math.ln

/**
 * Speed dial of the speed test: a CircleProgressView with the current speed written in its centre.
 * setSpeed moves the needle from the given speed through the later entries of [speeds] (bytes per
 * second), telling [onProgressListener] the shown speed on the way and onComplete() once it has
 * settled on the last entry. A new setSpeed replaces a run that has not settled yet.
 */
class WifiSpeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var speeds: MutableList<Long> = ArrayList()
    var onProgressListener: CircleProgressView.OnProgressListener? = null

    private val dial = CircleProgressView(context)
    private val speedText = TextView(context)
    private var animator: ValueAnimator? = null

    init {
        addView(dial, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        speedText.setTextColor(Color.WHITE)
        speedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        speedText.gravity = Gravity.CENTER
        addView(speedText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        show(0f)
    }

    /** Animates the dial from [speed] through the entries of [speeds] after the first one. */
    fun setSpeed(speed: Long) {
        animator?.removeAllListeners()
        animator?.cancel()
        val values = ArrayList<Float>()
        values.add(speed.toFloat())
        speeds.drop(1).forEach { values.add(it.coerceAtLeast(0L).toFloat()) }
        if (values.size == 1) {
            values.add(speed.toFloat())
        }
        val run = ValueAnimator.ofFloat(*values.toFloatArray())
        run.duration = STEP_MS * (values.size - 1)
        run.interpolator = LinearInterpolator()
        run.addUpdateListener {
            val shown = it.animatedValue as Float
            show(shown)
            onProgressListener?.onProgress(shown)
        }
        run.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onProgressListener?.onComplete()
            }
        })
        animator = run
        run.start()
    }

    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun show(bytesPerSecond: Float) {
        dial.progress = dialPosition(bytesPerSecond)
        speedText.text = String.format(Locale.US, "%.2fMB/s", bytesPerSecond / 1024f / 1024f)
    }

    private companion object {
        const val STEP_MS = 300L

        /** Full scale of the dial: 100 MB/s. */
        const val MAX_KB_PER_SECOND = 100 * 1024f

        /** Logarithmic scale, so slow and fast connections both move the needle visibly. */
        fun dialPosition(bytesPerSecond: Float): Float {
            val kb = (bytesPerSecond / 1024f).coerceAtLeast(0f)
            return (ln(1f + kb) / ln(1f + MAX_KB_PER_SECOND)).coerceIn(0f, 1f)
        }
    }
}
