/*
 * When the acceleration animation ends, this listener hides the animation view, shows the result
 * container and swaps a result fragment into it, with a title built from the cleared count.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Html
import android.view.View
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.AnimationActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment

class ClearResultAnimListener(val activity: AnimationActivity, val clearNum: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.lottieAcc.setVisibility(View.GONE)
        activity.mFlResult.setVisibility(View.VISIBLE)
        val fragmentManager = activity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_top)
        // The string resource is formatted with clearNum and then parsed as HTML, so the title can
        // carry markup.
        val title = Html.fromHtml(activity.getString(R.string.acc_result_title, clearNum))
        val subtitle = activity.getString(R.string.acc_result_subtitle)
        ft.replace(R.id.fl_result, CommonCleanResultFragment.newInstance(title, subtitle, "强力加速", true))
        ft.commit()
    }
}
