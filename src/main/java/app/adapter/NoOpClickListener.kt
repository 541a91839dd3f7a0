package app.adapter

import android.view.View

/**
 * Taps on a child row itself do nothing (selection goes through its mark only); setting this also
 * replaces a listener left on a recycled row.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
