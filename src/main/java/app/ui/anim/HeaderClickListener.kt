package app.ui.anim

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Back action of a header: an activity host finishes, a fragment host (always added with a back
 * stack entry) is popped off its FragmentManager's back stack.
 */
class HeaderClickListener private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?
) : View.OnClickListener {
    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    override fun onClick(v: View) {
        if (fragment != null) {
            fragment.parentFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
