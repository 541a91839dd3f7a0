/*
 * Base for clean screens that loop a cleaning animation while a subclass does the work in
 * startCleaning, then swap to a finish animation and a summary of bytes cleaned. cleanedBytes,
 * scanDone and cleanDone are public fields that this class only resets and reads.
 * PeriodicRefresher, posted on the main-thread handler, may call showFinishPage, which acts only
 * once both flags are true. When lottie_finish ends, onCleanFinished runs if the fragment still
 * has a view. A running total of cleaned bytes is kept in shared preferences and shown beside a
 * percentage.
 */
package com.selnenia.wifitong.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.base.BaseFragment
import butterknife.BindView
import app.clean.BackKeyListener
import app.clean.PeriodicRefresher
import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import app.util.SizeFormatter
import java.util.Random

@SuppressLint("NonConstantResourceId")
abstract class CommonCleanFragment : BaseFragment() {

    @BindView(2131231079)
    lateinit var mLottieClean: LottieAnimationView

    @BindView(2131231342)
    lateinit var mTvAllCleanDesc: TextView

    @BindView(2131231084)
    lateinit var mLottieFinish: LottieAnimationView

    @BindView(2131231341)
    lateinit var mTvAllClean: TextView

    @BindView(2131231375)
    lateinit var mTvRubbish: TextView

    @BindView(2131231376)
    lateinit var mTvRubbishDetail: TextView

    @JvmField var handler = Handler(Looper.getMainLooper())

    /**
     * Bytes removed in this run; shown in the summary and added to the stored total.
     */
    @JvmField var cleanedBytes = 0L

    /**
     * Both this and cleanDone must be true before showFinishPage proceeds.
     */
    @JvmField var scanDone = false

    @JvmField var cleanDone = false

    /**
     * Set when the finish page is first shown. PeriodicRefresher may call showFinishPage once more
     * after it, and without this that call would replay lottie_finish and add cleanedBytes to the
     * stored total again.
     */
    private var finishShown = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_clean
    }

    override fun initViews(root: View) {
        super.initViews(root)
        // Repeats the cleaning animation up to 100 more times while the work runs.
        lottieClean.repeatCount = 100
        lottieFinish.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // isReady comes from BaseFragment. The listener also checks view, so
                // onCleanFinished runs only while the view exists.
                if (isReady) {
                    if (view != null) {
                        onCleanFinished()
                    }
                    lottieFinish.visibility = View.INVISIBLE
                }
            }
        })
        startCleaning()
        scanDone = false;
        cleanDone = false;
        finishShown = false
        // The first refresh runs 2200 ms after the views are set up.
        handler.postDelayed(PeriodicRefresher(this),  2200)
        lottieClean.visibility = View.VISIBLE
        lottieFinish.visibility = View.INVISIBLE
        lottieClean.progress = 0.0f
        lottieClean.playAnimation()

        // The root takes focus so that BackKeyListener receives back key presses.
        root.isFocusable = true
        root.isFocusableInTouchMode = true
        root.requestFocus()
        root.setOnKeyListener(BackKeyListener.INSTANCE)
    }

    abstract fun startCleaning()

    abstract fun onCleanFinished()

    val lottieClean: LottieAnimationView
        get() = mLottieClean

    val lottieFinish: LottieAnimationView
        get() = mLottieFinish

    val allCleanText: TextView
        get() = mTvAllClean

    val allCleanDescText: TextView
        get() = mTvAllCleanDesc

    override fun onPause() {
        super.onPause()
        lottieFinish.pauseAnimation()
    }

    /**
     * Stops PeriodicRefresher, which reposts itself until the clean is done, once the view is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun showFinishPage() {
        // Runs at most once per initViews. A later call, or a call made before both flags are set,
        // does nothing.
        if (scanDone && cleanDone && !finishShown) {
            finishShown = true
            allCleanDescText.visibility = View.INVISIBLE
            allCleanText.visibility = View.INVISIBLE
            lottieClean.visibility = View.INVISIBLE
            lottieFinish.visibility = View.VISIBLE
            mTvRubbish.visibility = View.INVISIBLE
            mTvRubbishDetail.visibility = View.INVISIBLE
            lottieFinish.progress = 0.0f
            lottieFinish.playAnimation()

            // When isReady is false the finish animation still plays, but the texts stay hidden
            // and the stored total is left unchanged.
            if (isReady) {
                // The texts start at zero scale and grow to full size over 300 ms.
                allCleanText.scaleX = 0.0f
                allCleanText.scaleY = 0.0f
                allCleanDescText.scaleX = 0.0f
                allCleanDescText.scaleY = 0.0f
                ViewCompat.animate(allCleanText)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300)
                    .setInterpolator(
                        AccelerateInterpolator()
                    ).start()

                ViewCompat.animate(allCleanDescText)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300)
                    .setInterpolator(
                        AccelerateInterpolator()
                    ).start()

                allCleanText.text = Html.fromHtml(
                    getString(
                        R.string.mobile_un_cache,
                        SizeFormatter.format(cleanedBytes)
                    )
                )
                val sharedPreferences =
                    requireActivity().getSharedPreferences("example_user", Context.MODE_PRIVATE);
                val cleanedCache = sharedPreferences.getLong("cleaner_cache", 0L)
                // For example, a stored 1000 bytes plus 500 cleaned now gives 1500, which is shown
                // and then written back.
                val finalCleanCache = cleanedCache + cleanedBytes
                // A random value from 50 to 79, not derived from the clean.
                val percent: Int = 50 + Random().nextInt(30)
                allCleanDescText.text = getString(
                    R.string.mobile_un_healthy,
                    percent.toString() + "%",
                    SizeFormatter.format(finalCleanCache)
                )
                sharedPreferences.edit().putLong("cleaner_cache", finalCleanCache).apply();
                // With nothing cleaned in this run, the first text stays hidden. The total line
                // shows whenever the stored sum is above zero.
                if (cleanedBytes > 0) {
                    allCleanText.visibility = View.VISIBLE
                }
                if (finalCleanCache > 0) {
                    allCleanDescText.visibility = View.VISIBLE
                }
            }
        }

    }

}
