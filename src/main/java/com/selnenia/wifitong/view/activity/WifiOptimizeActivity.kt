/*
 * Runs a WiFi optimize screen for the current network, then swaps in a result fragment. initViews
 * picks the path from an in-memory list of SSIDs already seen in this process. A new SSID is
 * recorded and plays the optimize animation plus two spinning status icons, and the second icon's
 * spin triggers showResult. A known SSID goes straight to the finish animation, whose end triggers
 * showResult. firstOptimize, set in initViews, is read later by showResult to choose the result
 * texts, so showResult must run after initViews.
 */
package com.selnenia.wifitong.view.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.anim.HeaderClickListener
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.selnenia.wifitong.view.widget.RoundConstraintLayout
import wifi.WifiHelper

@SuppressLint("NonConstantResourceId")
class WifiOptimizeActivity : BaseActivity() {
    /**
     * True when the current SSID was not in connectedWifiNames at start; showResult uses it to
     * pick the first-time texts that carry a percentage.
     */
    var firstOptimize = true

    @BindView(R.id.tool_bar)
    lateinit var mToolBar: CommonHeaderView

    @BindView(R.id.lottie_wifi_opt)
    lateinit var mLottieWifiOpt: LottieAnimationView

    @BindView(R.id.iv_status1)
    lateinit var mIvStatus1: ImageView

    @BindView(R.id.iv_status2)
    lateinit var mIvStatus2: ImageView

    @BindView(R.id.lay_tips)
    lateinit var mLayTips: RoundConstraintLayout

    @BindView(R.id.fl_result)
    lateinit var mFlResult: FrameLayout

    @BindView(R.id.lottie_finish)
    lateinit var mLottieFinish: LottieAnimationView

    @BindView(R.id.lay_finsh)
    lateinit var mLayFinsh: ConstraintLayout

    @BindView(R.id.tv_wifi_name)
    lateinit var mTvWifiName: TextView

    @BindView(R.id.tv_best_status)
    lateinit var mTvBestStatus: TextView

    @BindView(R.id.tv_wifi_optimizing)
    lateinit var mTvWifiOptimizing: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_optimize
    }

    override fun initViews() {
        mToolBar.setOnIconClickListener(HeaderClickListener(this))
        val name = WifiHelper.currentWifi().ssid
        mTvWifiName.text = name

        // Computed before the SSID is added below, so the first visit with a name yields true and
        // every later visit in the same process yields false.
        firstOptimize = !connectedWifiNames.contains(name)
        if (connectedWifiNames.contains(name)) {
            mLayFinsh.visibility = View.VISIBLE
            mLayTips.visibility = View.INVISIBLE
            mLottieWifiOpt.visibility = View.INVISIBLE
            // On this path the only way to reach showResult is the end of the finish animation.
            mLottieFinish.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    showResult(this@WifiOptimizeActivity)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            mLottieFinish.playAnimation()
        } else {
            // Recorded so the next visit with this SSID takes the finish branch; a name is added
            // only when absent, so the list holds no duplicates.
            connectedWifiNames.add(name)
            mLottieWifiOpt.playAnimation()
            // repeatCount 3 means four 600 ms turns (2.4 s). The second icon gets repeatCount 6,
            // which is seven turns (4.2 s), and only it shows the result, 500 ms after its last
            // turn, about 4.7 s in.
            mIvStatus1.startAnimation(createRotateAnimation(3, mIvStatus1, false))
            mIvStatus2.startAnimation(createRotateAnimation(6, mIvStatus2, true))
        }
    }

    fun createRotateAnimation(
        repeatCount: Int,
        view: ImageView,
        showResultAfter: Boolean
    ): Animation {
        // A full turn pivoting on the view's centre; the linear interpolator keeps the spin at a
        // constant speed so the repeats join smoothly.
        val animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 600
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = repeatCount

        animation.setAnimationListener(ImageAnimationListener(view, showResultAfter))
        return animation
    }

    companion object {
        /**
         * Static list shared by every instance of this screen for the life of the process; nothing
         * here ever removes a name.
         */
        @JvmField
        val connectedWifiNames = ArrayList<String>()

        @JvmStatic
        fun showResult(activity: WifiOptimizeActivity) {
            // Hides the optimize animation, the tips and the finish views so only the result
            // container stays in view.
            activity.mLottieWifiOpt.visibility = View.INVISIBLE
            activity.mLayTips.visibility = View.INVISIBLE
            activity.mLayFinsh.visibility = View.INVISIBLE
            val title: String
            val text: CharSequence
            if (activity.firstOptimize) {
                title = activity.getString(R.string.wifi_opt_result_title)
                // Math.random() is in [0, 1), so the figure is 70 to 99; for example, 0.5 gives
                // 85, which is passed as "85%" into the HTML subtitle.
                text = Html.fromHtml(activity.getString(R.string.wifi_opt_result_subtitle, ((70 + Math.random() * 30).toInt()).toString() + "%"))
            } else {
                title = activity.getString(R.string.net_opt_result_title_2)
                text = activity.getString(R.string.net_opt_result_subtitle_2)
            }
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fl_result, CommonCleanResultFragment.newInstance(title, text, "WiFi-加速", true))
                // The result may arrive (500 ms after the last turn) when the screen is already
                // stopped or gone. A stopped screen still commits it (its state may be lost); once
                // the screen is destroyed, the transaction is dropped. Neither case throws.
                .commitAllowingStateLoss()

        }
    }

    inner class ImageAnimationListener(
        private val imageView: ImageView,
        private val showResultAfter: Boolean
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        /**
         * Swaps in the finished drawable on both icons, whether or not this icon also shows the
         * result.
         */
        override fun onAnimationEnd(animation: Animation) {
            imageView.setImageResource(R.drawable.ic_wifi_opt_finished)
            if (showResultAfter) {
                // Posted on the view, so the delayed call runs on the main thread.
                imageView.postDelayed({
                    showResult(this@WifiOptimizeActivity)
                }, 500)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

}
