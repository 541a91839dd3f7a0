/*
 * The cooling screen runs in two phases. initViews plays a scan animation and adds
 * CoolingScanResultFragment to mFlScanResult. When the scan animation ends, the result header
 * fades in and the scan animation is hidden. A CleanEvent of type 1 then hides the header and the
 * result area and plays the cooling animation, whose listener is CoolingResultAnimListener. The
 * header icon and the cancel text share CoolingClickListener, with 0 or 1 to tell them apart.
 */
package com.selnenia.wifitong.view.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import event.CleanEvent
import app.ui.anim.CoolingClickListener
import app.ui.anim.CoolingResultAnimListener
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.CoolingScanResultFragment
import com.selnenia.wifitong.view.widget.CommonHeaderView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class CoolingActivity : BaseActivity() {
  companion object {
    const val INITIAL_VALUE = 0
  }

  @BindView(R.id.lay_test_root)
  lateinit var mRootLay: ConstraintLayout

  @BindView(R.id.mIvSnowBanner)
  lateinit var mIvSnowBanner: ImageView

  @BindView(R.id.tool_bar)
  lateinit var mCommonHeaderView: CommonHeaderView

  @BindView(R.id.mTvCancel)
  lateinit var mTvCancel: TextView

  @BindView(R.id.mTvTitle)
  lateinit var mTvTitle: TextView

  @BindView(R.id.mFlScanResult)
  lateinit var mFlScanResult: FrameLayout

  @BindView(R.id.lottieCooling)
  lateinit var lottieCooling: LottieAnimationView

    @BindView(R.id.lottieCoolingScan)
    lateinit var lottieCoolingScan:LottieAnimationView

    @BindView(R.id.layScanResultHead)
    lateinit var layScanResultHead:LinearLayout

  override fun getLayoutId(): Int {
    return R.layout.activity_cooling
  }

  override fun initViews() {
    mCommonHeaderView.setOnIconClickListener(CoolingClickListener(this, INITIAL_VALUE))
    mTvCancel.setOnClickListener(CoolingClickListener(this, 1))
      // The listener is registered before playAnimation, so the end of this run is observed.
      lottieCoolingScan.addAnimatorListener(object :Animator.AnimatorListener{
          override fun onAnimationRepeat(animation: Animator) {

          }

          override fun onAnimationEnd(animation: Animator) {
              layScanResultHead.visibility=View.VISIBLE
              // Alpha is set to 0 before animate(), so the header fades in over 300 ms instead of
              // appearing at full opacity.
              layScanResultHead.alpha=0f
              layScanResultHead.animate().alpha(1f).setDuration(300L)
              lottieCoolingScan.visibility=View.GONE
          }

          override fun onAnimationCancel(animation: Animator) {

          }

          override fun onAnimationStart(animation: Animator) {

          }

      })
      lottieCoolingScan.playAnimation()
    val fragment: Fragment = CoolingScanResultFragment()
    // The fragment is given an empty Bundle as its arguments.
    fragment.arguments = Bundle()
    val fragmentManager: FragmentManager = supportFragmentManager
    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
      transaction.setCustomAnimations(
              R.anim.fragment_move_enter, R.anim.fragment_move_exit
      )
      transaction.add(R.id.mFlScanResult, fragment)
    transaction.commit()
  }

  /**
   * Delivered on the main thread while BaseActivity has the screen registered. This screen reacts
   * to type 1, while AnimationActivity reacts to type 2.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSubscribeCoolingEvent(coolingEvent: CleanEvent) {
    //通知
    if (coolingEvent.type == 1) {
        // Both the header and the fragment area are hidden, so only the cooling animation stays
        // visible.
        layScanResultHead.visibility=View.GONE
      mFlScanResult.visibility = View.GONE
        lottieCooling.visibility = View.VISIBLE
        lottieCooling.addAnimatorListener(CoolingResultAnimListener(this))
        lottieCooling.playAnimation()

    }
  }

}
