/*
 * Shows nearby Wi-Fi networks, or a tip panel explaining why no list can be shown.
 * updateWifiList() picks which view is visible. With consent pending it does nothing; with Wi-Fi
 * off or fine location denied it fills the tip. Otherwise updateWifiList(Context) rebuilds the
 * shared WifiHelper.wifiList from scan results, and a name-deduplicated copy goes into the
 * adapter's list. It runs from initViews and on each AgreementEvent or RefreshEvent, and tapping a
 * row posts a WifiItemEvent carrying that network.
 */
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
import app.util.AppUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import app.base.OnItemClickListener
import event.AgreementEvent
import event.RefreshEvent
import event.WifiItemEvent
import wifi.WifiHelper
import app.model.WifiItemBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.anim.PermissionRequestCallback
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX
import androidx.core.content.ContextCompat
import java.util.LinkedList
import java.util.Locale

@SuppressLint("NonConstantResourceId")
class WifiListFragment : BaseFragment() {

    @BindView(2131231074)
    lateinit var mLlDisconnect: LinearLayout

    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131231393)
    lateinit var mTvTipSubTitle: TextView

    @BindView(2131231394)
    lateinit var mTvTipTitle: TextView

    /**
     * Lazy, so the helper is built on first use rather than at construction, when activity is
     * still null.
     */
    private val wifiHelper by lazy { WifiHelper(activity) }

    /**
     * Handed to the adapter at creation; updateWifiList() refills this same instance with clear
     * and addAll, then calls notifyDataSetChanged instead of passing a new list.
     */
    private val wifiList = ArrayList<WifiItemBean>()

    private lateinit var adapterWifiList: DeviceListAdapter<WifiItemBean>

    override fun getLayoutId(): Int = R.layout.fragment_wifi_list

    override fun initViews(root: View) {
        // The adapter is only created when a context exists, and the lines below use
        // adapterWifiList unconditionally, so it must be assigned by then.
        context?.let { mContext ->
            adapterWifiList = DeviceListAdapter(
                mContext,
                R.layout.item_device,
                wifiList,
                DeviceListAdapter.TYPE_WIFI
            )
        }
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.adapter = adapterWifiList
        adapterWifiList.setOnItemClickListener(WifiItemClickListener())

        Log.i("dev_user", "initView: ")
        updateWifiList()
    }

    /**
     * With Wi-Fi off, the button turns it on. With Wi-Fi already on, the same button asks for fine
     * and coarse location instead, both of which the scan list needs.
     */
    @OnClick(2131230848)
    fun onClickEnable(view: View) {
        if (!wifiHelper.isEnabled()) {
            wifiHelper.openWifi()
        } else {
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(PermissionRequestCallback(this))
        }
    }

    /**
     * Both subscribers run on the main thread because updateWifiList() writes to views.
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
        // While consent is pending, the views keep whatever state they last had.
        if (AppUtil.isConsentPending(requireContext())) {
            return
        }
        if (wifiHelper.isEnabled()) {
            // Only fine location gates the UI. Coarse location is checked inside
            // updateWifiList(Context); if it is missing, the old shared list is copied and shown
            // again.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mTvTipTitle.text = getString(R.string.wifi_no_permission)
                mTvTipSubTitle.text = getString(R.string.tip_for_permission_location)
                mLlDisconnect.visibility = View.VISIBLE
                mRecyclerView.visibility = View.GONE
            } else {
                mLlDisconnect.visibility = View.GONE
                mRecyclerView.visibility = View.VISIBLE
                // The shared list is rebuilt first, then copied. distinctBy keeps the first entry
                // per name, so access points sharing an SSID give one row, and for the connected
                // name that row is the one the ordering loop put at the front.
                updateWifiList(WifiHelper.context)
                wifiList.clear()
                wifiList.addAll(WifiHelper.wifiList.distinctBy { it.name })
                adapterWifiList.notifyDataSetChanged()
            }
        } else {
            mTvTipTitle.text = getString(R.string.wifi_closed)
            mTvTipSubTitle.text = getString(R.string.tip_for_running_app)
            mLlDisconnect.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Rebuilds WifiHelper.wifiList from the latest scan results. If either location permission is
     * missing, the shared list is left as it was.
     */
    private fun updateWifiList(mContext: Context) {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    WifiHelper.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val scanList = WifiHelper.wifiManager.scanResults

                //获取配置好的网络连接
                val existingConfigs = WifiHelper.wifiManager.configuredNetworks
                val currentInfo = WifiHelper.currentWifi()

                val wifiList = LinkedList<WifiItemBean>()
                val scanItems = scanList.map { scan ->
                    var wifiItem: WifiItemBean?
                    if (scan.SSID.isEmpty()) {
                        wifiItem = null
                    } else {
                        wifiItem = WifiItemBean()
                        wifiItem.isConnected = false
                        wifiItem.isSaved = false
                        wifiItem.name = scan.SSID
                        // Matching is by SSID alone, so every access point broadcasting the
                        // connected name is marked connected.
                        if (scan.SSID == currentInfo.name) {
                            wifiItem.isConnected = true
                        }
                        wifiItem.capabilities = scan.capabilities
                        wifiItem.isEncrypt = true
                        wifiItem.encryption = ""
                        wifiItem.ipStr = currentInfo.ipStr
                        wifiItem.level = scan.level
                        wifiItem.bssid = scan.BSSID
                        val upperCapabilities: String = wifiItem.capabilities.uppercase(Locale.getDefault())
                        // These are substring checks. "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]"
                        // contains both tokens and gives "WPA/WPA2". "[WPA2-PSK-CCMP][ESS]" gives
                        // "WPA2", because "WPA2-PSK" does not contain "WPA-PSK". Anything else
                        // keeps an empty encryption and gets isEncrypt = false.
                        if (upperCapabilities.contains("WPA2-PSK") && upperCapabilities.contains("WPA-PSK")) {
                            wifiItem.encryption = "WPA/WPA2"
                        } else if (upperCapabilities.contains("WPA2-PSK")) {
                            wifiItem.encryption = "WPA2"
                        } else if (upperCapabilities.contains("WPA-PSK")) {
                            wifiItem.encryption = "WPA"
                        } else {
                            wifiItem.isEncrypt = false
                        }
                        existingConfigs.forEach {
                            val existingSSID = it.SSID
                            // Configured SSIDs carry double quotes, e.g. "\"Home\"" becomes Home
                            // before the comparison.
                            if (existingSSID.replace("\"", "") == wifiItem.name) {
                                wifiItem.isSaved = true
                            }
                        }
                        if (wifiItem.isSaved) {
                            //hasConfig即已保存
                            wifiItem.description = "已保存"
                        }
                        // This check comes after isSaved, so a connected network's description
                        // overwrites the saved label.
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
                    // The connected network goes to index 0, and the rest keep scan order. If
                    // several entries share the connected name, each later one is pushed in front
                    // of the earlier ones.
                    if (item.name == currentInfo.name) {
                        wifiList.add(0, item)
                        continue
                    }
                    wifiList.add(item)
                }

                // WifiStatusFragment only starts a scan while this shared list is empty, so once
                // it is filled here, that fragment stops requesting scans.
                WifiHelper.wifiList.clear()
                WifiHelper.wifiList.addAll(wifiList)
            }
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment. It posts the tapped item
     * unchanged, with an empty first argument.
     */
    class WifiItemClickListener : OnItemClickListener<WifiItemBean> {
        override fun onItemClick(position: Int, data: WifiItemBean) {
            EventBus.getDefault()
                .post(WifiItemEvent("", data))
        }
    }
}
