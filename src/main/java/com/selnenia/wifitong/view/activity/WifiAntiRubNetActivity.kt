/*
 * Lists devices reported over the event bus while a WifiScanTask runs. initViews builds a
 * DeviceListAdapter over the shared wifiDevices list and starts the task; each
 * WifiDeviceFoundEvent appends a device, updates the count text and refreshes the list. A
 * ScanStatusEvent with status 2 hides the scanning layout and shows a CommonCleanResultFragment
 * whose label ends in a clickable span. That span serializes wifiDevices to JSON and opens
 * WifiAntiRubDeviceListFragment with it, and onDestroy sets the task's stopped flag.
 */
package com.selnenia.wifitong.view.activity

import app.adapter.DeviceListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.bean.WifiAntiRubNetBean
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment
import com.selnenia.wifitong.view.fragment.WifiAntiRubDeviceListFragment
import com.selnenia.wifitong.view.widget.CommonHeaderView
import event.ScanStatusEvent
import event.WifiDeviceFoundEvent
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import app.ui.anim.HeaderClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import task.WifiScanTask
import wifi.WifiHelper
import com.google.gson.Gson
import com.google.gson.JsonIOException

@SuppressLint("NonConstantResourceId")
class WifiAntiRubNetActivity : BaseActivity() {
    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView

    @BindView(2131231377)
    lateinit var mTvScannedDevices: TextView

    @BindView(2131231048)
    lateinit var mLayScanning: ConstraintLayout

    @BindView(2131231329)
    lateinit var mCommonHeaderView: CommonHeaderView

    private var deviceAdapter: DeviceListAdapter<WifiAntiRubNetBean>? = null
    private var scanTask: WifiScanTask? = null
    /**
     * One list feeds the adapter, the count text, the result title and the JSON given to the
     * device-list fragment; the code here only ever adds to it.
     */
    private val wifiDevices = ArrayList<WifiAntiRubNetBean>()
    override fun onDestroy() {
        super.onDestroy()
        if (scanTask != null) {
            // This only sets the task's stopped field; what the task does with it is up to
            // WifiScanTask.
            scanTask!!.stopped = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanWifi(event: WifiDeviceFoundEvent) {
        Log.i("devuser", "onScanWifi: " + event.device)
        // Devices are appended with no duplicate check, so a device reported twice is listed and
        // counted twice.
        wifiDevices.add(event.device)
        mTvScannedDevices.visibility = View.VISIBLE
        // The count is formatted into an HTML string resource and rendered with Html.fromHtml, so
        // markup in scanned_50_devices_hint shows as styling.
        val format = getString(R.string.scanned_50_devices_hint, wifiDevices.size)
        mTvScannedDevices.text = Html.fromHtml(format)

        deviceAdapter?.let {
            // Assigns wifiDevices again and rebinds every row; before initViews, deviceAdapter is
            // null and only the text updates.
            it.items = wifiDevices
            it.notifyDataSetChanged()
        }

        // recyclerView.scrollToPosition is called with the last index only once more than 3 devices are listed;
        // for example, 5 devices give 4.
        if(wifiDevices.size>3)
            recyclerView.scrollToPosition(wifiDevices.size-1)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanWifiStatus(event: ScanStatusEvent) {
        Log.i("devuser", "onScanWifi: " + event)
        // Only status 2 builds the result screen, and only while the activity is not finishing;
        // other statuses are just logged.
        if (event.status==2){
            if (!isFinishing){
                //扫描完成
                mLayScanning.visibility = View.INVISIBLE;
                val resultTitle = Html.fromHtml(getString(R.string.n_devices_possibly_detected, wifiDevices.size))
                val safeLabel = getString(R.string.label_100_safe, WifiHelper.currentWifi().name)
                val safeText = SpannableString(safeLabel);
                val deviceListSpan: ClickableSpan = DeviceListSpan()
                // The last six characters of the label become the DeviceListSpan link; with a
                // 30-character label, characters 24 through 29 are clickable. Any new wording of
                // label_100_safe must keep the link text at its end and six characters long.
                safeText.setSpan(deviceListSpan, safeText.length - 6, safeText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                )

                ft.replace(R.id.fragment_container_result, CommonCleanResultFragment.newInstance(resultTitle, safeText,  "防蹭网", true))

                // The result is not put on the back stack, so Back does not remove it on its own.
                ft.commit()
            }
        }
    }

    override fun initViews() {
        mCommonHeaderView.setOnIconClickListener(HeaderClickListener(this))

        deviceAdapter = DeviceListAdapter(this, R.layout.item_wifi_anti_rub_net, wifiDevices, DeviceListAdapter.TYPE_WIFI_ANTI)
        recyclerView.adapter = deviceAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        scanTask=WifiScanTask(this)
        scanTask?.execute()
    }

    /**
     * Inner so that a click can reach the activity's fragment manager and wifiDevices; it slides
     * WifiAntiRubDeviceListFragment into fragment_container_2 on the back stack, passing the
     * devices as JSON.
     */
    inner class DeviceListSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val activity = this@WifiAntiRubNetActivity
            val fm = activity.supportFragmentManager

            val ft = fm.beginTransaction()
            ft.setCustomAnimations(
                R.anim.slide_to_left_in,
                R.anim.slide_to_left_out
            )

            val fragment = WifiAntiRubDeviceListFragment()
            val bundle = Bundle()

            // Serialize the device list to JSON for the fragment arguments
            val serializer = Gson()

            // The type is the list's runtime class, ArrayList, with no element type argument, so
            // no element type is declared to Gson.
            val type: Type = activity.wifiDevices.javaClass
            val writer = StringWriter()
            try {
                serializer.toJson(activity.wifiDevices, type, serializer.newJsonWriter(writer))
            } catch (e: IOException) {
                // A writer IOException is rethrown as Gson's unchecked JsonIOException, so a
                // failed serialization ends the click with an exception before any fragment is
                // added.
                throw JsonIOException(e)
            }
            val json = writer.toString()

            // The whole list travels as one JSON string under the key "data" in the fragment
            // arguments.
            bundle.putString("data", json)
            fragment.arguments = bundle
            ft.replace(R.id.fragment_container_2, fragment)

            ft.addToBackStack(null)
            ft.commit()
        }

        override fun updateDrawState(ds: TextPaint) {
            // super.updateDrawState is not called, so the default link color is never applied;
            // this fixed opaque color and the underline are the whole style.
            ds.color = 0xfff8ff00.toInt()
            ds.isUnderlineText = true
        }
    }

    private val recyclerView: RecyclerView
        private get() = mRecyclerView

    override fun getLayoutId() = R.layout.activity_wifi_anti_rub_net
}
