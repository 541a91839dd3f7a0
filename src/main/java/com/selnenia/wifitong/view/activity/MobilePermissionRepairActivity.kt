/*
 * Shows a permission-repair screen whose bound text view and list are not filled here. The
 * description click opens a ScaleOutDialog with true, while the one-tap repair click and the back
 * click both just finish the activity.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import app.dialog.ScaleOutDialog

@SuppressLint("NonConstantResourceId")
class MobilePermissionRepairActivity : BaseActivity() {
    @BindView(2131230813)
    lateinit var mTvAfh: TextView

    @BindView(2131230964)
    lateinit var mRecyclerView: RecyclerView

    @OnClick(2131231406)
    fun onClickDescription(view: View) {
        val dialog = ScaleOutDialog(this, true)
        dialog.show()
    }

    @OnClick(2131231404)
    fun onClickOneRepair(view: View) {
        finish()
    }

    @OnClick(2131230965)
    fun onClickGoBack(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repair_mobile_permission
    }
}
