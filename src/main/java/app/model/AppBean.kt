/*
 * Pairs an Android PackageInfo with a mutable selection flag that defaults to true.
 */
package app.model

import android.content.pm.PackageInfo

data class AppBean(val packageInfo: PackageInfo, var isSelected: Boolean = true)
