/*
 * Shows whether Wi-Fi is on and, if so, the current network's name and signal strength.
 * updateStatus() refreshes it on every onResume, AgreementEvent and RefreshEvent. The main
 * button's label doubles as its mode: updateStatus() sets it to the speed-up or the disabled text,
 * and the click handler reads it back to choose between opening WifiOptimizeActivity and turning
 * Wi-Fi on. Other taps open WifiAntiRubNetActivity or WifiSpeedTestActivity, or post the current
 * network as a WifiItemEvent.
 */
package com.selnenia.wifitong.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.util.AppUtil
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.WifiAntiRubNetActivity
import com.selnenia.wifitong.view.activity.WifiOptimizeActivity
import com.selnenia.wifitong.view.activity.WifiSpeedTestActivity
import event.AgreementEvent
import event.RefreshEvent
import event.WifiItemEvent
import wifi.WifiHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class WifiStatusFragment : BaseFragment() {

    @BindView(2131230850)
    lateinit var mBtnSpeedupOrOpen: TextView

    @BindView(2131231050)
    lateinit var mLayStrengthStatus: ConstraintLayout

    @BindView(2131231383)
    lateinit var mTvStatusSubtitle: TextView

    @BindView(2131231390)
    lateinit var mTvStrengthTitle: TextView

    private val wifiHelper by lazy { WifiHelper(activity) }

    override fun getLayoutId(): Int = R.layout.fragment_wifi_status

    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    @OnClick(2131230850)
    fun onClickSpeedupOrOpen(view: View?) {
        if (view !is TextView) {
            return
        }
        val text = view.text
        // The displayed label is compared with the two resource strings, so any other text makes
        // the click do nothing.
        if (text == getString(R.string.speed_up)) {
            val context = requireContext()
            context.startActivity(Intent(context, WifiOptimizeActivity::class.java))
        } else if (text == getString(R.string.disabled_wifi_title)) {
            wifiHelper.openWifi()
        }
    }

    @OnClick(2131231075)
    fun onClickStrengthTitle(view: View?) {
        val wifiItemBean = WifiHelper.currentWifi()
        // Unlike list taps, which post the item as is, this stamps its state with the cancel-save
        // string before posting.
        wifiItemBean.state = getString(R.string.wifi_cancel_save_now)
        EventBus.getDefault().post(WifiItemEvent("", wifiItemBean))
    }

    @OnClick(2131231073)
    fun onClickWifiAntiRubNet(view: View?) {
        context?.let { it.startActivity(Intent(it, WifiAntiRubNetActivity::class.java)) }
    }

    @OnClick(2131231076)
    fun onClickWifiTest(view: View?) {
        context?.let { it.startActivity(Intent(it, WifiSpeedTestActivity::class.java)) }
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
        // While consent is pending, the views keep their previous content.
        if (AppUtil.isConsentPending(requireContext())) {
            return
        }
        if (wifiHelper.isEnabled()) {
            val wifiItem = WifiHelper.currentWifi()
            mTvStatusSubtitle.text = getString(R.string.connect_state_connected, wifiItem.name)
            val level = wifiItem.level
            // The level in dBm maps linearly from -100 (0%) to -55 (100%) with integer division,
            // e.g. -70 gives 100*30/45 = 66, and anything outside that range is clamped.
            val strength = when {
                level <= -100 -> 0
                level >= -55 -> 100
                else -> (100 * (level - (-100))) / (-55 - (-100))
            }
            mTvStrengthTitle.text = "$strength%"
            if (wifiItem.name.isEmpty()) {
                // 没有网络名称时在后台线程处理
                // No name means no connection (or an unreadable SSID): ask for a scan so the list
                // has networks to offer. Only while the list is still empty, because every scan
                // result broadcast comes back here as a RefreshEvent.
                Thread { if (WifiHelper.wifiList.isEmpty()) WifiHelper.wifiManager.startScan() }.start()
            }
            // This label must equal R.string.speed_up for onClickSpeedupOrOpen to open the
            // optimizer.
            mBtnSpeedupOrOpen.text = getString(R.string.speed_up)
            mLayStrengthStatus.visibility = View.VISIBLE
        } else {
            mTvStatusSubtitle.text = getString(R.string.wifi_state_disabled_desc)
            // This label must equal R.string.disabled_wifi_title for the same button to turn Wi-Fi
            // on.
            mBtnSpeedupOrOpen.text = getString(R.string.disabled_wifi_title)
            mLayStrengthStatus.visibility = View.GONE
        }
    }
}
