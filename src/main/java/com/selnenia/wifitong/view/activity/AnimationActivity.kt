/*
 * The acceleration screen slides AccelerateScanResultFragment into fl_result. When a CleanEvent of
 * type 2 arrives on the main thread, it hides that area and plays the lottieAcc animation, passing
 * the event's value to ClearResultAnimListener. The header icon and the cancel text both use
 * AnimationClickListener, with 0 or 1 to tell the two apart.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import event.CleanEvent
import app.ui.anim.AnimationClickListener
import app.ui.anim.ClearResultAnimListener
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.AccelerateScanResultFragment
import com.selnenia.wifitong.view.widget.CommonHeaderView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class AnimationActivity : BaseActivity() {
  companion object {
    const val INITIAL_VALUE = 0
  }

  @BindView(R.id.tool_bar)
  lateinit var mCommonHeaderView: CommonHeaderView

  @BindView(R.id.mTvCancel)
  lateinit var mTvCancel: TextView

  @BindView(R.id.fl_result)
  lateinit var mFlResult: FrameLayout

    @BindView(R.id.lottieAcc)
    lateinit var lottieAcc:LottieAnimationView

  override fun getLayoutId(): Int {
    return R.layout.activity_animation
  }

  override fun initViews() {
    // 0 marks the header icon; the cancel text below passes 1 to the same listener class.
    mCommonHeaderView.setOnIconClickListener(AnimationClickListener(this, INITIAL_VALUE))
    mTvCancel.setOnClickListener(AnimationClickListener(this, 1))
    val fragmentManager: FragmentManager = supportFragmentManager
    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
            R.anim.fragment_move_enter, R.anim.fragment_move_exit
    )
    transaction.add(R.id.fl_result, AccelerateScanResultFragment())
    transaction.commit()
  }

  /**
   * Events arrive only while BaseActivity has the screen registered, between onStart and onStop.
   * Event types other than 2 are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSubscribeCoolingEvent(coolingEvent: CleanEvent) {
    //通知
    if (coolingEvent.type == 2) {
      val clearNum = coolingEvent.value
      // The result fragment area is hidden so that only the animation shows while it plays.
      mFlResult.visibility = View.GONE
        lottieAcc.visibility = View.VISIBLE
        lottieAcc.addAnimatorListener(ClearResultAnimListener(this, clearNum))
        lottieAcc.playAnimation()

    }
  }
}
