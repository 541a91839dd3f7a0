package app.util

import android.content.Context

/**
 * Small app-wide helpers: the privacy-agreement consent flag and dp to px conversion.
 */
object AppUtil {
    /** The app's preferences file (also used for the cleaner's running total). */
    private const val PREFS_NAME = "example_user"
    private const val KEY_CONSENT_GIVEN = "privacy_consent_given"

    /**
     * True while the user has not accepted the privacy agreement (first run). While it is true the
     * home screen shows the consent dialog and reads no Wi-Fi state.
     */
    @JvmStatic
    fun isConsentPending(context: Context): Boolean =
        !context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CONSENT_GIVEN, false)

    /** Stores that the user accepted the agreement; later starts show no consent dialog. */
    @JvmStatic
    fun setConsentGiven(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_CONSENT_GIVEN, true).apply()
    }

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
