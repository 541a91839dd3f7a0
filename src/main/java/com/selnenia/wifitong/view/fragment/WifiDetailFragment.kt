/*
 * Shows details of one Wi-Fi network handed in as the serializable "wifi" argument and offers one
 * action on it. On each onResume the rows are rebuilt as label/value pairs into infoItems, which
 * the adapter created in initViews shares, and the button label is picked by connection state.
 * Clicking the button opens an alert pointing to the system Wi-Fi picker when the network is
 * connected, or a WifiConnectDialog when it is not connected but encrypted. An open, unconnected
 * network gets no action.
 */
package com.selnenia.wifitong.view.fragment

import app.adapter.MixedListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.model.WifiDetailBean
import app.model.WifiItemBean
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.dialog.WifiConnectDialog
import com.selnenia.wifitong.view.widget.CommonHeaderView
import app.ui.anim.HeaderClickListener

@SuppressLint("NonConstantResourceId")
class WifiDetailFragment :BaseFragment() {

    val infoItems = ArrayList<WifiDetailBean>()

    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131230849)
    lateinit var mBtnOperate: TextView

    @BindView(2131231329)
    lateinit var mCommonHeaderView: CommonHeaderView

    var adapter: MixedListAdapter<WifiDetailBean>? = null

    /**
     * Read fresh from arguments on every access; the cast throws if the "wifi" argument is absent
     * or is not a WifiItemBean.
     */
    val wifiItem: WifiItemBean
        get() =arguments?.getSerializable("wifi") as WifiItemBean

    @OnClick(R.id.btn_operate)
    fun onClickBtnOperate(view: View) {
        if (wifiItem.isConnected) {
            //提示前往系统设置忘记WiFi

            val title=requireActivity().getString(R.string.wifi_forget_failed_title);
            val tips=requireActivity().getString(R.string.wifi_forget_failed_subtitle);
            val cancelStr=requireActivity().getString(R.string.cancel);
            val sureStr=requireActivity().getString(R.string.wifi_go_now);
            AlertDialogFragment().apply {
                arguments= Bundle().apply {
                    putString("tips",tips)
                    putString("title",title)
                    putString("positive",sureStr)
                    putString("negative",cancelStr)
                }
                setListener(object :AlertDialogFragment.ButtonCallback{
                    override fun onPositive() {

                        // Opens the system Wi-Fi picker, then closes this screen only if the
                        // fragment is still attached, since requireActivity throws otherwise.
                        val intent = Intent()
                        intent.action = WifiManager.ACTION_PICK_WIFI_NETWORK
                        this@WifiDetailFragment.startActivity(intent)

                        if (this@WifiDetailFragment.context != null && this@WifiDetailFragment.isAdded) {
                            this@WifiDetailFragment.requireActivity().onBackPressed()
                        }
                    }

                    override fun onNegative() {}

                })
                showDialog(this@WifiDetailFragment.parentFragmentManager,false)
            }


        } else {
            if (wifiItem.isEncrypt) {

                // The dialog receives the same WifiItemBean under the same "wifi" key that this
                // fragment reads.
                WifiConnectDialog().apply {
                    arguments= Bundle().apply {
                        putSerializable("wifi",wifiItem)
                    }
                    showDialog(this@WifiDetailFragment.parentFragmentManager,true)
                }

            }
        }
    }


    override fun initViews(root: View) {
        mCommonHeaderView.setOnIconClickListener(
            HeaderClickListener(this)
        )
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        activity?.let {
            // The adapter is only created when an activity is present; otherwise the list has no
            // adapter and the later notify call does nothing.
            adapter = MixedListAdapter(it, R.layout.item_wifi_item_2, infoItems, MixedListAdapter.TYPE_WIFI_DETAIL)
        }
        mRecyclerView.adapter = adapter
    }


    override fun onResume() {
        super.onResume()
        context?.let {
            val wifi = wifiItem

            val list = ArrayList<WifiDetailBean>()

            list.add(WifiDetailBean("Wi-Fi名称", wifi.name))


            // 单独处理信号强度
            val signalStrength = if (wifi.level <= -100) {
                "0%"
            } else if (wifi.level >= -55) {
                "100%"
            } else {
                ((wifi.level - -100) * 100 / 45).toString() + "%"
            }
            // The level is mapped linearly onto the 45-step span from -100 to -55 with integer
            // division, clamped to 0% and 100% at the ends. For example, -70 gives (30 × 100) / 45
            // = 66, shown as "66%", and -56 gives 97%.
            list.add(
                WifiDetailBean(
                    "信号强度", signalStrength
                )
            )

            // Open networks show "无" regardless of what encryption holds.
            list.add(
                WifiDetailBean(
                    "加密方式", if (wifi.isEncrypt) wifi.encryption else "无"
                )
            )

            // 下面用于连接上的wifi
            if (wifi.isConnected) {
                val wifiManager =
                    it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Link speed comes from the device's current connection as reported by
                // WifiManager, not from wifiItem.
                val wifiInfo = wifiManager.connectionInfo

                list.add(
                    WifiDetailBean(
                        "最大连接速度", wifiInfo.linkSpeed.toString() + "Mbps"
                    )
                )
                list.add(WifiDetailBean("分配的IP地址", wifi.ipStr))
            }
            // Cleared and refilled in place because the adapter holds this same list instance.
            infoItems.clear()
            infoItems.addAll(list)
            adapter?.notifyDataSetChanged()
            // 设置按钮文字
            mBtnOperate.setText(
                if (wifiItem.isConnected) R.string.ywfgwl else R.string.wls_
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_detail
    }
}
