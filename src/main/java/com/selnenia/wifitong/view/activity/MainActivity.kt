/*
 * Hosts the main screen: it gates Wi-Fi monitoring behind a consent dialog and opens Wi-Fi detail
 * pages sent over the event bus. On creation it tries registerWifiReceiver, which hooks
 * WifiHelper.receiver to five Wi-Fi and connectivity broadcasts only when AppUtil.isConsentPending
 * is false; otherwise onCreate shows a full-screen agreement dialog that cannot be cancelled. An
 * AgreementEvent retries the registration, and receiverRegistered tells onDestroy whether there is
 * a receiver to remove. A WifiItemEvent swaps a WifiDetailFragment into fragment_container, and
 * results for request code 1000 are posted again as ActivityResultEvent.
 */
package com.selnenia.wifitong.view.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.util.AppUtil
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity
import com.selnenia.wifitong.view.fragment.WifiDetailFragment
import event.ActivityResultEvent
import event.AgreementEvent
import event.WifiItemEvent
import listener.DialogDismissListener
import app.ui.anim.HeaderClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import wifi.WifiHelper

@SuppressLint("NonConstantResourceId")
class MainActivity : BaseActivity() {
    /** Set once registerWifiReceiver has registered WifiHelper.receiver on this activity. */
    private var receiverRegistered = false


    /**
     * Only request code 1000 is posted again, as an ActivityResultEvent carrying the text "1000";
     * every result still reaches super first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            EventBus.getDefault().post(ActivityResultEvent(requestCode.toString()))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the consent check below; while consent is pending
        // this call does nothing, and registration waits for an AgreementEvent.
        registerWifiReceiver()
        super.onCreate(savedInstanceState)
        // The consent dialog and the receiver registration are exclusive: the dialog shows only
        // when AppUtil.isConsentPending(this) is true, and registerWifiReceiver acts only when it is false.
        if (AppUtil.isConsentPending(this)) {
            val dialog = Dialog(this, R.style.AppTheme_Dialog)
            // With both cancel paths off, neither Back nor a touch outside closes the dialog, so
            // the layout_agree click is the way out.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.dialog_confirm)
            // Each !! throws if dialog_confirm lacks that id, so the layout and these lookups must
            // change together.
            val layoutPermissionPhone = dialog.findViewById<ConstraintLayout>(R.id.layout_permission_phone)!!
            val layoutPermissionRead = dialog.findViewById<ConstraintLayout>(R.id.layout_permission_read)!!
            val layoutPermissionLocation = dialog.findViewById<ConstraintLayout>(R.id.layout_permission_location)!!
            val tvContent = dialog.findViewById<TextView>(R.id.tv_user_service_and_privacy)!!
            // The span offsets below are fixed character positions in R.string.xieyi: characters
            // 10 to 17 and 19 to 24 become links, so editing that string's wording means updating
            // these numbers.
            val content = SpannableString(getString(R.string.xieyi))
            // Make the two agreement titles inside the text clickable
            content.setSpan(AgreementSpan(this, "UserServiceAgreement"), 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            content.setSpan(AgreementSpan(this, "PrivacyPolicyAgreement"), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = content
            tvContent.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is what routes taps to the spans' onClick; the transparent
            // highlight hides the background shown on press.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            val window = dialog.window
            // The dialog fills the screen.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.findViewById<TextView>(R.id.tv_detail)!!.setOnClickListener(HeaderClickListener(this))
            dialog.findViewById<View>(R.id.layout_agree)!!.setOnClickListener(DialogDismissListener(dialog, this))
            // A dialog needs the activity's window, so it is shown only while the activity is not
            // finishing.
            if (!isFinishing) {
                dialog.show()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on this activity only if registerWifiReceiver registered the receiver here
        // (it does not while consent is pending).
        if (receiverRegistered) unregisterReceiver(WifiHelper.receiver)
    }

    /**
     * agreementType picks which page WebViewActivity.openWebView opens, with a localized title;
     * any other value makes a click do nothing. updateDrawState keeps the default link styling
     * from super, such as the underline, but replaces the color with http_accent_light_blue.
     */
    class AgreementSpan(val context: Context, val agreementType: String) : ClickableSpan() {
        override fun onClick(view: View) {
            when (agreementType) {
                "UserServiceAgreement" -> WebViewActivity.openWebView(context, "https://agreements.example/agreement.html", context.getString(R.string.user_agreement))
                "PrivacyPolicyAgreement" -> WebViewActivity.openWebView(context, "https://agreements.example/privacy.html", context.getString(R.string.privacy_policy))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = context.resources.getColor(R.color.http_accent_light_blue)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeAgreementEvent(event: AgreementEvent) {
        // Retries registration after the agreement event; this is a no-op while
        // AppUtil.isConsentPending(this) is still true.
        registerWifiReceiver()

    }

    /**
     * Replaces whatever is in fragment_container with a WifiDetailFragment and puts the swap on
     * the back stack, so Back returns to the previous content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openWifiDetail(wifiItemEvent: WifiItemEvent) {
        val fragment: Fragment = WifiDetailFragment()
        val bundle = Bundle()
        // The WifiItemEvent's wifi must be Serializable, because it travels in the fragment
        // arguments under the key "wifi".
        bundle.putSerializable("wifi", wifiItemEvent.wifi)
        fragment.arguments = bundle
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Stores this Activity in WifiHelper.context; onDestroy unregisters the receiver here.
     */
    fun registerWifiReceiver() {
        if (!AppUtil.isConsentPending(this)) {
            WifiHelper.context = this
            // Both WifiHelper fields are shared static state set before registration; the manager
            // comes from the application context.
            WifiHelper.wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // The five actions cover Wi-Fi on/off, scan results, network state, supplicant state
            // and connectivity changes, all delivered to the one WifiHelper.receiver.
            registerReceiver(WifiHelper.receiver, filter)
            // The flag matters because unregisterReceiver throws IllegalArgumentException for a
            // receiver that was never registered.
            receiverRegistered = true
        }
    }

}
