/*
 * Fragment that only overrides getLayoutId with a fixed constant.
 */
package app.clean

import app.ui.base.BaseFragment

class CommonCleanLayout : BaseFragment() {
    override fun getLayoutId(): Int {
        return 2131427390
    }
}
