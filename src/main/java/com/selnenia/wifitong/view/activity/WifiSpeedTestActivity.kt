/*
 * Runs a speed test screen. initViews sets up the delay-testing state and starts AnimationStarter
 * on a new thread, and download progress then arrives through EventBus on the main thread. Each
 * event turns the bytes downloaded since startTime into bytes per second. Once progress passes the
 * threshold, the result is kept in finalSpeed and an AnimationProgressUpdater is posted; until
 * then, the speed gauge is fed a four-point swing around the measured speed. ProgressListener
 * posts a SpeedTestTask five seconds after the gauge completes, but only while isTesting is true,
 * and all delayed work goes through mainHandler so onDestroy can drop it in one call.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import anim.AnimationProgressUpdater
import anim.AnimationStarter
import app.net.HttpClientHolder
import app.ui.anim.HeaderClickListener
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.widget.CircleProgressView
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.selnenia.wifitong.view.widget.WifiSpeedLayout
import event.DownloadProgressEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.speedtest.task.SpeedTestTask
import java.util.Random

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class WifiSpeedTestActivity : BaseActivity() {

    var startTime: Long = 0
    /**
     * Bound to the main looper, so posted work touches views on the UI thread; onDestroy clears
     * every pending message on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    @BindView(R.id.lay_test_root)
    lateinit var mRootLay: ConstraintLayout
    @BindView(R.id.lay_testing)
    lateinit var mTestingLay: ConstraintLayout
    @BindView(R.id.lottie_delay)
    lateinit var mLottieDelay: LottieAnimationView
    @BindView(R.id.lottie_download)
    lateinit var mLottieDownload: LottieAnimationView
    @BindView(R.id.lottie_upload)
    lateinit var mLottieUpload: LottieAnimationView

    @BindView(R.id.tv_delay_v)
    lateinit var mTvDelayV: TextView

    @BindView(R.id.tv_download_v)
    lateinit var mTvDownloadV: TextView

    @BindView(R.id.tv_upload_v)
    lateinit var mTvUploadV: TextView

    @BindView(R.id.tv_speed_testing)
    lateinit var mTvSpeedTesting: TextView

    @BindView(R.id.btn_operate)
    lateinit var mBtnOperate: TextView

    @BindView(R.id.tool_bar)
    lateinit var mHeaderView: CommonHeaderView

    @BindView(R.id.speed_layout)
    lateinit var mSpeedLayout: WifiSpeedLayout

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued AnimationProgressUpdater or SpeedTestTask, so none of them fires after
        // the screen is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        // Stops a download that is still running.
        HttpClientHolder.client?.dispatcher?.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDownloadSpeed(downloadEvent: DownloadProgressEvent) {
        val progress = downloadEvent.progress
        // Bytes times 1000 over elapsed milliseconds gives bytes per second, and the divisor is at
        // least 1, so an event in the same millisecond as startTime does not divide by zero. For
        // example, 2,000,000 bytes after 1,000 ms gives 2,000,000.
        val speed = downloadEvent.bytes * 1000 / (System.currentTimeMillis() - startTime).coerceAtLeast(1)
        // Taken when progress × 100 is at least 1, which means a progress of 0.01 or more.
        if (progress * 100 >= 1.0f) {
            finalSpeed = speed
            // The value passed is a tenth of the speed in MiB/s; for example, 10,485,760 bytes per
            // second gives 1.0.
            mainHandler.post(
                AnimationProgressUpdater(
                    this,
                    0.1f * speed.toFloat() / 1024 / 1024,
                    STATE_IDLE
                )
            )
        } else {
            val random = Random()
            // r is 0 to 511, so the swing is 512 to 1023 KiB (524,288 to 1,047,552 bytes) above
            // and below the measured speed; the list starts and ends on the speed itself.
            val r = random.nextInt(512)
            val list: MutableList<Long> = ArrayList()
            list.add(speed)
            list.add(speed + (r + 512) * 1024)
            list.add(speed - (r + 512) * 1024)
            list.add(speed)
            val listener = ProgressListener(speed.toFloat())
            // Each event replaces the previous list and listener, so the gauge always swings
            // around the latest measurement.
            mSpeedLayout.speeds = list
            mSpeedLayout.onProgressListener = listener
            mSpeedLayout.setSpeed(list[0])
        }
    }

    override fun initViews() {
        mHeaderView.setOnIconClickListener(HeaderClickListener(this))
        mTvDelayV.visibility = View.INVISIBLE
        mTvSpeedTesting.setText(R.string.str_test_delay)
        mBtnOperate.setText(R.string.str_stop_testing)
        mBtnOperate.setTextColor(ContextCompat.getColor(this, R.color.red_666))
        mBtnOperate.setBackgroundResource(R.drawable.bg_btn_stop_testing_rect)
        mBtnOperate.isEnabled = true
        mLottieDelay.visibility = View.VISIBLE
        mLottieDelay.playAnimation()
        // STATE_IDLE is the only state value defined here, and the same value is passed to
        // AnimationProgressUpdater.
        Thread(AnimationStarter(this, STATE_IDLE)).start()
    }

    var finalSpeed: Long = 0
    var isTesting = false

    override fun getLayoutId(): Int {
        return R.layout.activity_speed_test
    }

    inner class ProgressListener(private val speed: Float) : CircleProgressView.OnProgressListener {
        override fun onComplete() {
            // Does nothing unless isTesting is true, whatever the gauge reports.
            if (isTesting) {
                val random = Random()
                val i = random.nextInt(512)
                val j = random.nextInt(256)
                // A Ref.LongRef holder, so SpeedTestTask receives a mutable reference to the
                // target rather than the bare number.
                val targetSpeed = Ref.LongRef()
                // One third of the speed, raised to at least offset (512 to 1023 KiB). For example,
                // 3,000,000 becomes 999,999, which stays above 524,288 when i = 0.
                targetSpeed.element = (speed * 0.333333).toLong()
                val offset = 1024 * (i + 512).toLong()
                if (targetSpeed.element < offset) targetSpeed.element = offset
                val list: MutableList<Long> = ArrayList()
                list.add(0L)
                list.add(targetSpeed.element)
                list.add(targetSpeed.element + offset)
                list.add(targetSpeed.element - offset)
                // 256 to 511 KiB, a narrower band than offset.
                val smallOffset = 1024 * (j + 256).toLong()
                list.add(targetSpeed.element + smallOffset)
                list.add(targetSpeed.element - smallOffset)
                list.add(targetSpeed.element)
                // Runs on the main thread 5,000 ms after the gauge completes, unless onDestroy has
                // removed it first.
                mainHandler.postDelayed(SpeedTestTask(this@WifiSpeedTestActivity, targetSpeed), 5000)
            }
        }

        override fun onProgress(f: Float) {}
    }

    companion object {
        const val STATE_IDLE = 0
    }

}
