/*
 * The deep clean screen is opened through PermissionHelper.launchWithPermission. If external
 * storage read and write are both already granted, it starts DeepCleanActivity directly. Otherwise
 * it asks PermissionX for both permissions and passes the answer to PermissionRequestCallback. The
 * activity itself only supplies its layout.
 */
package com.selnenia.wifitong.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import app.ui.anim.PermissionRequestCallback
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.BaseActivity

/**
 * @des 深度清理
 */
class DeepCleanActivity : BaseActivity() {

    object PermissionHelper {
        /** [then] runs once the screen has started or the permission request has been answered. */
        fun launchWithPermission(fragmentActivity: FragmentActivity, then: () -> Unit = {}) {
            if (ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    fragmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Both permissions are needed, so a grant of only one permission still goes
                // through the request branch.
                fragmentActivity.startActivity(
                    Intent(
                        fragmentActivity, DeepCleanActivity::class.java
                    )
                )
                // Called right after startActivity, which only queues the launch, so the new
                // screen may not be showing yet.
                then()
            } else {
                PermissionX.init(fragmentActivity).permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .request { allGranted, grantedList, deniedList ->
                        PermissionRequestCallback(fragmentActivity).onResult(allGranted, grantedList, deniedList)
                        // Runs after any answer, including when some permissions are denied, so a
                        // caller cannot assume the screen opened.
                        then()
                    }

            }
        }
    }


  override fun getLayoutId(): Int {
    return R.layout.activity_deep_clean
  }

}
