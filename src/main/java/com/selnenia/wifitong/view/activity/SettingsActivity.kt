/*
 * Lists settings entries with a DeviceListAdapter in TYPE_SETTINGS mode and registers this
 * activity as the adapter's listener, so item taps come back to onItemClick. Entries are matched
 * by their string resource id, and only settings_about opens a screen, AboutActivity.
 */
package com.selnenia.wifitong.view.activity

import app.adapter.DeviceListAdapter
import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseItemAdapter
import app.base.OnItemClickListener
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.widget.CommonHeaderView
import app.ui.anim.HeaderClickListener
import app.model.SettingsBean

@SuppressLint("NonConstantResourceId")
class SettingsActivity : BaseActivity(), OnItemClickListener<SettingsBean> {
    @BindView(2131231329)
    lateinit var mCommonHeaderView: CommonHeaderView

    @BindView(2131231201)
    lateinit var mRecyclerView: RecyclerView
    override fun onItemClick(position: Int, data: SettingsBean) {
        when (data.name) {
            R.string.settings_about -> startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    public override fun initViews() {
        mCommonHeaderView.setOnIconClickListener(HeaderClickListener(this))
        // A vertical, non-reversed list; the adapter gets item_settings as its row layout.
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter: BaseItemAdapter<SettingsBean> = DeviceListAdapter<SettingsBean>(this, R.layout.item_settings, menuItems, DeviceListAdapter.TYPE_SETTINGS)
        mRecyclerView.adapter = adapter
        adapter.listener = this
    }

    /**
     * Kotlin runs this initializer when the activity is constructed, so its position below
     * initViews does not matter for calls made after construction; it holds a single about entry.
     */
    private val menuItems: List<SettingsBean> = listOf(SettingsBean(R.mipmap.ic_about, R.string.settings_about))

    override fun getLayoutId() = R.layout.activity_settings
}
