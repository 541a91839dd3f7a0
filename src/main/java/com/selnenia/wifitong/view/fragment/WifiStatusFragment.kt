package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.WifiAntiRubNetActivity
import com.selnenia.wifitong.view.activity.WifiOptimizeActivity
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import data.WifiData
import event.AgreementEvent
import event.RefreshEvent
import event.WifiItemEvent
import helper.WifiHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import u5.c_2
import y0.a_2

@SuppressLint("NonConstantResourceId")
class WifiStatusFragment : BaseFragment() {

    @BindView
    lateinit var mBtnSpeedupOrOpen: TextView

    @BindView
    lateinit var mLayStrengthStatus: ConstraintLayout

    @BindView
    lateinit var mTvStatusSubtitle: TextView

    @BindView
    lateinit var mTvStrengthTitle: TextView

    private val wifiHelper by lazy { WifiHelper(f()) }

    override fun getLayoutId(): Int = R.layout.fragment_wifi_status

    override fun Q() {
        super.Q()
        updateStatus()
    }

    /**
     * The action follows the button's current text, which updateStatus sets. The two strings must
     * stay different.
     */
    @OnClick
    fun onClickSpeedupOrOpen(view: View?) {
        // Clicks from any view that isn't a TextView are ignored.
        if (view !is TextView) {
            return
        }
        val text = view.text
        if (text == A(R.string.speed_up)) {
            val context = a0()
            context.startActivity(Intent(context, WifiOptimizeActivity::class.java))
        } else if (text == A(R.string.disabled_wifi_title)) {
            wifiHelper.openWifi()
        }
    }

    @OnClick
    fun onClickStrengthTitle(view: View?) {
        val wifiItemBean = WifiData.currentWifi()
        // Sets the cancel-save state on the current network's bean before it is posted.
        wifiItemBean.state = A(R.string.wifi_cancel_save_now)
        c_2.b().f(WifiItemEvent("", wifiItemBean))
    }

    @OnClick
    fun onClickWifiAntiRubNet(view: View?) {
        j()?.let { it.startActivity(Intent(it, WifiAntiRubNetActivity::class.java)) }
    }

    @OnClick
    fun onClickWifiTest(view: View?) {
        j()?.let { it.startActivity(Intent(it, WifiSpeedTestActivity::class.java)) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeAgreementEvent(event: AgreementEvent) {
        updateStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(refreshEvent: RefreshEvent) {
        updateStatus()
    }

    private fun updateStatus() {
        if (h_2.v(a0())) {
            return
        }
        if (wifiHelper.isEnabled()) {
            val wifiItem = WifiData.currentWifi()
            mTvStatusSubtitle.text = B(R.string.connect_state_connected, wifiItem.name)
            val level = wifiItem.level
            // Maps linearly from -100 dBm (0%) to -55 dBm (100%) and clamps at both ends. Example:
            // -70 gives 100 * 30 / 45 = 66, because integer division truncates.
            val strength = when {
                level <= -100 -> 0
                level >= -55 -> 100
                else -> (100 * (level - (-100))) / (-55 - (-100))
            }
            mTvStrengthTitle.text = "$strength%"
            if (wifiItem.name.isEmpty()) {
                // 没有网络名称时在后台线程处理
                Thread(a_2.d).start()
            }
            mBtnSpeedupOrOpen.text = A(R.string.speed_up)
            mLayStrengthStatus.visibility = View.VISIBLE
        } else {
            mTvStatusSubtitle.text = A(R.string.wifi_state_disabled_desc)
            mBtnSpeedupOrOpen.text = A(R.string.disabled_wifi_title)
            // The strength panel is hidden while Wi-Fi is off, so the old percentage is not left
            // on screen.
            mLayStrengthStatus.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
