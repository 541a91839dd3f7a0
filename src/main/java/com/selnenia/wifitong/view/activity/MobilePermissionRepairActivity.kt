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
    @BindView
    lateinit var mTvAfh: TextView

    @BindView
    lateinit var mRecyclerView: RecyclerView

    @OnClick
    fun onClickDescription(view: View) {
        // Each click creates and shows a new dialog.
        val dialog = ScaleOutDialog(this, true)
        dialog.show()
    }

    /**
     * This handler only closes the screen, the same as going back; no repair step runs here.
     */
    @OnClick
    fun onClickOneRepair(view: View) {
        finish()
    }

    @OnClick
    fun onClickGoBack(view: View) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repair_mobile_permission
    }
}
