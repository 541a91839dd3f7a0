/*
 * The result screen after a cleanup reads the cleaned size from the launching Intent. It adds
 * CommonCleanResultFragment to fl_result with a slide animation, giving it a description, a
 * subtitle and a title. The header icon closes through HeaderClickListener.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.text.Html
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.anim.HeaderClickListener
import app.util.SizeFormatter
import butterknife.BindView
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment
import com.selnenia.wifitong.view.widget.CommonHeaderView

@SuppressLint("NonConstantResourceId")
class CommonCleanResultActivity : BaseActivity() {
    @BindView(R.id.tool_bar)
    lateinit var mToolBar: CommonHeaderView

    /**
     * Read lazily because the intent can only be read once the activity is running. A missing
     * extra gives 0.
     */
    private val cleanSizeLazy by lazy {
        intent.getLongExtra("intent_key_clean_size", 0L)
    }
    private val nativeAdDescLazy by lazy {
        intent.getStringExtra("intent_key_native_ad_desc")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_clean_result
    }

    override fun initViews() {
        mToolBar.setOnIconClickListener(HeaderClickListener(this))
        // A positive size gets the HTML-formatted message containing the size from SizeFormatter.
        // Zero, or a missing extra, gets the plain zero-size message.
        val descriptionText: CharSequence = if (cleanSizeLazy > 0) Html.fromHtml(getString(R.string.clean_result_description, SizeFormatter.format(cleanSizeLazy))) else getString(R.string.clean_result_description_zero)
        val clearResult = getString(R.string.clean_result_completed_subtitle)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
                R.anim.fragment_move_enter, R.anim.fragment_move_exit
        )
        // The final true argument and the title text are passed to the fragment unchanged.
        transaction.add(R.id.fl_result, CommonCleanResultFragment.newInstance(descriptionText, clearResult, "清理完成", true))
        transaction.commit()
    }

}
