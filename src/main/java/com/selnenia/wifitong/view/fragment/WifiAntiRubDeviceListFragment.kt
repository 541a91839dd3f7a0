/*
 * Shows a list of devices passed in as a JSON string under the "data" argument. On each onResume
 * that string is parsed into WifiAntiRubNetBean entries and swapped into deviceList. deviceList is
 * the same list instance the adapter built in initViews reads from, so refilling it in place and
 * notifying the adapter refreshes the rows.
 */
package com.selnenia.wifitong.view.fragment

import app.adapter.MixedListAdapter
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.bean.WifiAntiRubNetBean
import com.selnenia.wifitong.view.widget.CommonHeaderView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import app.ui.anim.HeaderClickListener

/**
 * 显示防蹭网设备列表的fragment
 */
@SuppressLint("NonConstantResourceId")
class WifiAntiRubDeviceListFragment : BaseFragment() {

    val deviceList = ArrayList<WifiAntiRubNetBean>()

    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131231329)
    lateinit var mToolBar: CommonHeaderView

    override fun onResume() {
        super.onResume()
        arguments?.run {
            // Gson with a raw ArrayList target yields each JSON object as a LinkedTreeMap and
            // every JSON number as a Double, hence the casts below. A missing or non-string ip or
            // name, or a missing deviceType, throws here; deviceType is truncated, so 3.0 becomes
            // 3.
            val data = Gson().fromJson(
                getString("data"),
                ArrayList::class.java
            ).map {
                val map = it as LinkedTreeMap<*, *>
                val ip = map["ip"] as String
                val name = map["name"] as String
                val deviceType =( map["deviceType"] as Double).toInt()
                WifiAntiRubNetBean(ip, name, deviceType)
            }.toMutableList()
            deviceList.clear()
            deviceList.addAll(data)
            recyclerView.adapter?.notifyDataSetChanged()

        }
    }

    val recyclerView: RecyclerView
        get() = mRecyclerView


    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_anti_rub_device_list
    }

    override fun initViews(root: View) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = MixedListAdapter(requireContext(), R.layout.item_wifi_pwd, deviceList, MixedListAdapter.TYPE_WIFI)
        mToolBar.setOnIconClickListener(
            HeaderClickListener(this)
        )


    }
}
