package util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

/**
 * Installed packages, read from the PackageManager. A null context gives an empty list.
 */
object PackageUtils {
    /**
     * Every installed package (used to tell installed APK archives from not installed ones, and
     * for the cooling list).
     */
    fun getInstalledPackages(context: Context?): List<PackageInfo> {
        if (context == null) return emptyList()
        return context.packageManager.getInstalledPackages(0).filter { it.applicationInfo != null }
    }

    /**
     * The user-installed apps, i.e. installed packages that are not system apps (the list shown
     * for strong acceleration).
     */
    fun getPackages(context: Context?): List<PackageInfo> {
        return getInstalledPackages(context).filter {
            it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0
        }
    }
}
