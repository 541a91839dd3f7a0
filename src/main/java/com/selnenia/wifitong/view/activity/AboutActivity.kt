/*
 * The About screen lists user agreement and privacy policy entries in a vertical RecyclerView and
 * shows the installed version name. When an entry is tapped, it opens WebViewActivity with that
 * page's address and title. The activity is its own adapter click listener, and the base class
 * binds the views before initViews runs.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceListAdapter
import app.base.OnItemClickListener
import app.model.SettingsBean
import app.ui.anim.HeaderClickListener
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.widget.CommonHeaderView

/**
 * @des about info
 */
@SuppressLint("NonConstantResourceId")
class AboutActivity : BaseActivity(), OnItemClickListener<SettingsBean> {
  companion object {
    /**
     * The flags value 0 is passed to getPackageInfo, so no optional package details are requested.
     */
    const val DEFAULT_VALUE = 0
  }

  @BindView(R.id.tool_bar)
  lateinit var mCommonHeaderView: CommonHeaderView

  @BindView(R.id.mRecyclerView)
  lateinit var mRecyclerView: RecyclerView

  @BindView(R.id.mTvVersionName)
  lateinit var mTvVersionName: TextView

  @BindView(R.id.mTvAppChannel)
  lateinit var mTvAppChannel: TextView

  /**
   * Each entry pairs an icon with a string resource id. onItemClick matches on that id, so an
   * entry without a matching branch does nothing when tapped.
   */
  private val items = listOf(
          SettingsBean(R.drawable.ic_agreement, R.string.user_agreement),
          SettingsBean(R.drawable.ic_privacy, R.string.privacy_policy)
  )

  override fun getLayoutId(): Int {
    return R.layout.activity_about
  }

  override fun initViews() {
    mCommonHeaderView.setOnClickListener(HeaderClickListener(this))
    mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    val deviceListAdapter = DeviceListAdapter(this, R.layout.item_set_list, items, DeviceListAdapter.TYPE_SETTINGS)
    mRecyclerView.adapter = deviceListAdapter
    deviceListAdapter.setOnItemClickListener(this)
    // The installed versionName is inserted into the version_name format string.
    mTvVersionName.text = getString(R.string.version_name, packageManager.getPackageInfo(packageName, DEFAULT_VALUE).versionName)

  }

  override fun onItemClick(viewType: Int, item: SettingsBean) {
    // item.name holds a string resource id, not text, so it is compared against R.string ids.
    when (item.name) {
      R.string.user_agreement -> {
        val title = getString(R.string.user_agreement)
        val agreementIntent = Intent(this, WebViewActivity::class.java)
        // Passes the page address and the localized title to WebViewActivity under the extra keys
        // key_url and key_title.
        agreementIntent.putExtra("key_url", "https://docs.example/agreement.html")
        agreementIntent.putExtra("key_title", title)
        startActivity(agreementIntent)
      }
      R.string.privacy_policy -> {
        val title = getString(R.string.privacy_policy)
        val agreementIntent = Intent(this, WebViewActivity::class.java)
        agreementIntent.putExtra("key_url", "https://docs.example/privacy.html")
        agreementIntent.putExtra("key_title", title)
        startActivity(agreementIntent)
      }
    }
  }

}
