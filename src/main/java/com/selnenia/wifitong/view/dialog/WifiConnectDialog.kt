/*
 * Shows a centered, full-width dialog that asks for the password of the Wi-Fi network passed in
 * its arguments and tries to join it. The network record is read lazily from the arguments, and
 * its name fills the title in initViews. The connect button trims the password and skips joining
 * when the current network already has the same name. Otherwise it calls connectionWifi, which
 * reuses a saved configuration or builds and adds a new one before enabling it. On success it
 * posts ConnectEvent on the default EventBus and closes; on failure the dialog stays open for
 * another try.
 */
package com.selnenia.wifitong.view.dialog

import android.annotation.SuppressLint
import android.net.wifi.WifiConfiguration
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ui.base.BaseDialogFragment
import app.model.WifiItemBean
import butterknife.BindView
import butterknife.OnClick
import com.selnenia.wifitong.R
import event.ConnectEvent
import org.greenrobot.eventbus.EventBus
import wifi.WifiHelper

@SuppressLint("NonConstantResourceId")
class WifiConnectDialog : BaseDialogFragment() {

    @BindView(2131230937)
    lateinit var mEtWifiPw: EditText

    @BindView(2131231037)
    lateinit var mIvWifiPwOpen: ImageView

    @BindView(2131231399)
    lateinit var mTvWifiName: TextView

    /**
     * Arguments must hold a WifiItemBean under "wifi". A missing entry makes the cast of null to a
     * non-null type throw on first access, which happens in initViews.
     */
    val wifiItemBean: WifiItemBean by lazy {
        arguments?.getSerializable("wifi") as WifiItemBean
    }

    /**
     * When true, the next tap on the eye icon shows the text in plain form and switches the icon;
     * each tap flips this flag.
     */
    private var isPasswordVisible = true

    override fun initViews(v: View) {
        mTvWifiName.text = wifiItemBean.name
    }

    @OnClick(2131231037)
    fun onClickShowPassword(v: View) {
        if (isPasswordVisible) {
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mIvWifiPwOpen.setImageResource(R.drawable.ic_pw_open)
        } else {
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            mIvWifiPwOpen.setImageResource(R.drawable.ic_pw_hide)
        }
        // Puts the cursor after the last character once the transformation has been swapped.
        passwordEditText.setSelection(passwordEditText.text.length)
        isPasswordVisible = !isPasswordVisible
    }

    @OnClick(2131230852)
    fun onClickConnection(v: View) {
        val pw = passwordEditText.text.toString().trim()
        if (pw.isEmpty()) {
            Toast.makeText(requireContext(), "请输入WiFi密码", Toast.LENGTH_SHORT).show()
        } else {
            var result = true
            // A device already on a network with this name counts as connected, and the entered
            // password is not checked.
            if (WifiHelper.currentWifi().name != wifiItemBean.name) {
                result = connectionWifi(wifiItemBean, pw)
            }
            if (result) {
                // Screens subscribed to ConnectEvent on the default bus learn of the change; the
                // empty string is the event's only argument.
                EventBus.getDefault().post(ConnectEvent(""))

                Log.i("example_user", "connectionWifi: success")
                Toast.makeText(
                    requireContext(),
                    "连接成功:${wifiItemBean.name}",
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
            } else {
                Toast.makeText(requireContext(), "连接失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Returns true only when a network id is known and enableNetwork accepts it. A saved
     * configuration whose SSID equals the quoted name is reused as it is, so pwd is not applied to
     * it; for a name Home the SSID compared is "\"Home\"". Otherwise a new configuration is built
     * from ssid and capabilities and added.
     */
    private fun connectionWifi(wifi: WifiItemBean, pwd : String): Boolean {
        val wifiManager = WifiHelper.wifiManager
        val allNetworks = wifiManager.configuredNetworks
        var networkId = -1
        for (network in allNetworks) {
            if (network.SSID == "\"${wifi.name}\"") {
                networkId = network.networkId
                break
            }
        }
        if (networkId == -1) {
            val config = WifiConfiguration()
            config.allowedAuthAlgorithms.clear()
            config.allowedGroupCiphers.clear()
            config.allowedKeyManagement.clear()
            config.allowedPairwiseCiphers.clear()
            config.allowedProtocols.clear()
            config.SSID = "\"" + wifi.ssid + "\""
            val capabilities = wifi.capabilities
            // The capability string picks the security branch in this order. A string holding
            // "WEP" takes the first branch even if it also holds "WPA", and "[WPA2-PSK-CCMP][ESS]"
            // takes the WPA branch. A string with neither is set up as an open network.
            if (capabilities.contains("WEP")) {
                // Keys and passphrases are wrapped in double quotes, which WifiConfiguration reads
                // as ASCII text rather than hex.
                config.wepKeys[0] = "\"" + pwd + "\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            } else if (capabilities.contains("WPA")) {
                config.hiddenSSID = true
                config.preSharedKey = "\"" + pwd + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            } else {
                //如果不需要密码
                config.wepKeys[0] = ""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }

            // addNetwork returns -1 when the configuration is rejected; that counts as a failure
            // below and enableNetwork is not asked.
            networkId = wifiManager.addNetwork(config)
            // Persists the newly added configuration on the device.
            wifiManager.saveConfiguration()
        }
        return networkId != -1 && wifiManager.enableNetwork(
            networkId,
            true
        )
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_connect_wifi
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    val passwordEditText: EditText
        get() = mEtWifiPw

    @OnClick(2131230851)
    fun onClickCancel(v: View) {
        dismiss()
    }
}
