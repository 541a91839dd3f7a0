/*
 * Full-screen dialog whose close can be animated: back presses and clicks on one view both go
 * through animateDismiss. With animation on, root shrinks to zero scale while sliding up and right
 * for 300 ms, and the set's end callback dismisses the dialog. With it off, the dialog dismisses
 * at once. The flag is fixed at construction, and root is set only in onCreate, so animateDismiss
 * needs the dialog to have been created first.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import app.util.AppUtil

class ScaleOutDialog(context: Context, shouldAnimate: Boolean) :
    Dialog(context, 2131755241), View.OnClickListener, Animator.AnimatorListener {
    private val shouldAnimate: Boolean
    /**
     * lateinit: reading it before onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var root: RelativeLayout

    init {
        this.shouldAnimate = shouldAnimate
    }

    override fun onBackPressed() {
        animateDismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427386)
        val window = getWindow()
        // Stretches the window to match parent in both directions, then adds the translucent
        // status flag.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        root = findViewById<View>(2131230749) as RelativeLayout
        // The !! throws NullPointerException if the layout has no view with this id.
        findViewById<View>(2131230752)!!.setOnClickListener(this)
    }

    /**
     * Moves root up by half the screen height and right by half the width while scaling it to
     * zero, so it shrinks toward the top-right. On a 1920 px tall screen, translationY ends near
     * -960 plus AppUtil.dp2px(ctx, 24F).
     */
    fun animateDismiss() {
        if (this.shouldAnimate) {
            val ctx: Context = getContext()
            val metrics = DisplayMetrics()
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.getDefaultDisplay().getMetrics(metrics)
            val screenHeight = metrics.heightPixels
            val widthMetrics = DisplayMetrics()
            wm.getDefaultDisplay().getMetrics(widthMetrics)
            val screenWidth = widthMetrics.widthPixels
            val set = AnimatorSet()
            // (-screenHeight) / 2 is integer division, which truncates toward zero, so a 1921 px
            // height gives -960 before the dp offset is added.
            val translationY = ObjectAnimator.ofFloat(
                root, "TranslationY",
                0F, ((-screenHeight) / 2 + AppUtil.dp2px(ctx, 24F)).toFloat()
            )
            // On a 1080 px wide screen the X target is 540 minus AppUtil.dp2px(ctx, 25F).
            val translationX = ObjectAnimator.ofFloat(
                root, "TranslationX",
                0F, (screenWidth / 2 - AppUtil.dp2px(ctx, 25F)).toFloat()
            )
            val scaleX = ObjectAnimator.ofFloat(root, "scaleX", 1F, 0F)
            val scaleY = ObjectAnimator.ofFloat(root, "scaleY", 1F, 0F)
            set.playTogether(translationY, translationX, scaleX, scaleY)
            set.setInterpolator(LinearInterpolator())
            set.setDuration(300L)
            set.addListener(this)
            set.start()
            return
        }
        dismiss()
    }

    override fun onClick(v: View) {
        animateDismiss()
    }

    override fun onAnimationEnd(animation: Animator) {
        dismiss()
    }

    /**
     * Only onAnimationEnd acts; the other listener callbacks are empty.
     */
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
