/*
 * A base for screens. onCreate hides the action bar and lays content edge to edge under a
 * transparent status bar. It then inflates getLayoutId(), binds views with ButterKnife and calls
 * initViews(), in that order. Each screen is registered with the default EventBus between onStart
 * and onStop, and its view bindings are released in onDestroy.
 */
package com.selnenia.wifitong.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import event.MessageEvent
import butterknife.ButterKnife
import butterknife.Unbinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.let { bar ->
            bar.hide()
        }
        val decorView = window.decorView

        //内容延伸到状态栏下方
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        //实现全屏透明
        // addFlags()  参数是要添加的标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        setContentView(getLayoutId())
        // Binding must follow setContentView, so that subclasses' @BindView fields are filled
        // before initViews uses them.
        unbinder = ButterKnife.bind(this, window.decorView)
        initViews()
    }

    abstract fun getLayoutId(): Int
    open fun initViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
        //开启eventBus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent) {

    }


}
