package com.selnenia.wifitong.view.fragment

import app.adapter.DeviceListAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import app.base.OnItemClickListener
import data.WifiData
import event.AgreementEvent
import event.RefreshEvent
import event.WifiItemEvent
import helper.WifiHelper
import app.model.WifiItemBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.anim.PermissionRequestCallback
import u5.c_2
import u5.i_2
import y.a_2
import y.b_2
import java.util.LinkedList
import java.util.Locale

/**
 * Shows scanned networks, or a tip panel when Wi-Fi is off or fine location is not granted. The
 * list and the panel are never visible at the same time.
 */
@SuppressLint("NonConstantResourceId")
class WifiListFragment : BaseFragment() {

    @BindView
    lateinit var mLlDisconnect: LinearLayout

    @BindView
    lateinit var mRecyclerView: RecyclerView

    @BindView
    lateinit var mTvTipSubTitle: TextView

    @BindView
    lateinit var mTvTipTitle: TextView

    private val wifiHelper by lazy { WifiHelper(f()) }

    private val wifiList = ArrayList<WifiItemBean>()

    private lateinit var adapterWifiList: DeviceListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_wifi_list

    override fun initViews(root: View) {
        j()?.let { mContext ->
            adapterWifiList = DeviceListAdapter(
                mContext,
                R.layout.item_device,
                wifiList,
                OFFLINE_VISIBILITY_FLAG
            )
        }
        mRecyclerView.layoutManager = LinearLayoutManager(j())
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.adapter = adapterWifiList
        adapterWifiList.setOnItemClickListener(WifiItemClickListener())

        Log.i("dev_user", "initView: ")
        updateWifiList()
    }

    /**
     * With Wi-Fi off, the button turns it on. With Wi-Fi already on, the same button asks for fine
     * location instead.
     */
    @OnClick
    fun onClickEnable(view: View) {
        if (!wifiHelper.isEnabled()) {
            wifiHelper.openWifi()
        } else {
            i_2(this).d(Manifest.permission.ACCESS_FINE_LOCATION)
                .e(PermissionRequestCallback(this))
        }
    }

    /**
     * Both events rebuild the list on the main thread, because the refresh writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeAgreementEvent(event: AgreementEvent) {
        updateWifiList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(refreshEvent: RefreshEvent) {
        updateWifiList()
    }

    private fun updateWifiList() {
        if (h_2.v(a0())) {
            return
        }
        if (wifiHelper.isEnabled()) {
            if (a_2.a(
                    j(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mTvTipTitle.text = A(R.string.wifi_no_permission)
                mTvTipSubTitle.text = A(R.string.tip_for_permission_location)
                mLlDisconnect.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            } else {
                mLlDisconnect.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                // Must run before the copy below, otherwise the adapter shows the previous scan.
                updateWifiList(WifiData.context)
                wifiList.clear()
                // distinctBy keeps the first entry for each name. Entries with the connected name
                // sit at the front, so the entry kept for that name is the one marked connected.
                wifiList.addAll(WifiData.wifiList.distinctBy { it.name })
                adapterWifiList.notifyDataSetChanged()
            }
        } else {
            mTvTipTitle.text = A(R.string.wifi_closed)
            mTvTipSubTitle.text = A(R.string.tip_for_running_app)
            mLlDisconnect.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Rebuilds WifiData.wifiList from the latest scan results. If either location permission is
     * missing, the shared list is left as it was.
     */
    private fun updateWifiList(mContext: Context) {
        if (b_2.j(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (b_2.j(
                    WifiData.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val scanList = WifiData.wifiManager.scanResults

                //获取配置好的网络连接
                val existingConfigs = WifiData.wifiManager.configuredNetworks
                val currentInfo = WifiData.currentWifi()

                val wifiList = LinkedList<WifiItemBean>()
                // Results with an empty SSID map to null and are dropped in the loop below.
                val scanItems = scanList.map { scan ->
                    var wifiItem: WifiItemBean?
                    if (scan.SSID.isEmpty()) {
                        wifiItem = null
                    } else {
                        wifiItem = WifiItemBean()
                        wifiItem.isConnected = false
                        wifiItem.isSaved = false
                        wifiItem.name = scan.SSID
                        if (scan.SSID == currentInfo.name) {
                            wifiItem.isConnected = true
                        }
                        wifiItem.capabilities = scan.capabilities
                        wifiItem.isEncrypt = true
                        wifiItem.encryption = ""
                        wifiItem.ipStr = currentInfo.ipStr
                        wifiItem.level = scan.level
                        wifiItem.bssid = scan.BSSID
                        val ab: String = wifiItem.capabilities.uppercase(Locale.getDefault())
                        // Example: "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives "WPA/WPA2". A string
                        // with neither PSK marker leaves isEncrypt false and encryption empty.
                        if (ab.contains("WPA2-PSK") && ab.contains("WPA-PSK")) {
                            wifiItem.encryption = "WPA/WPA2"
                        } else if (ab.contains("WPA2-PSK")) {
                            wifiItem.encryption = "WPA2"
                        } else if (ab.contains("WPA-PSK")) {
                            wifiItem.encryption = "WPA"
                        } else {
                            wifiItem.isEncrypt = false
                        }
                        existingConfigs.forEach {
                            val existingSSID = it.SSID
                            // Configured SSIDs are stored inside double quotes, e.g. "\"Home\"",
                            // so every quote is stripped before comparing.
                            if (existingSSID.replace("\"", "") == wifiItem.name) {
                                wifiItem.isSaved = true
                            }
                        }
                        if (wifiItem.isSaved) {
                            //hasConfig即已保存
                            wifiItem.description = "已保存"
                        }
                        // Runs after the saved check, so a connected network shows "已连接" rather
                        // than "已保存".
                        if (wifiItem.isConnected) {
                            // 当前连接
                            wifiItem.description = "已连接"
                        }
                        wifiItem.ssid = scan.SSID
                    }
                    wifiItem
                }

                // 当前连接的网络排在最前
                for (item in scanItems) {
                    if (item == null) {
                        continue
                    }
                    if (item.name == currentInfo.name) {
                        // Each match is inserted at index 0, so several entries with the connected
                        // name end up first, in reverse scan order.
                        wifiList.add(0, item)
                        continue
                    }
                    wifiList.add(item)
                }

                // The contents are replaced in place, and the shared list object stays the same.
                WifiData.wifiList.clear()
                WifiData.wifiList.addAll(wifiList)
            }
        }
    }

    class WifiItemClickListener : OnItemClickListener<WifiItemBean> {
        override fun onItemClick(position: Int, data: WifiItemBean) {
            c_2.b()
                .f(WifiItemEvent("", data))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        private const val OFFLINE_VISIBILITY_FLAG = 3
    }
}
