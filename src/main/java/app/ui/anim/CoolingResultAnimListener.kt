/*
 * When the cooling animation ends, this listener swaps the root background, hides the animation,
 * snow banner and scan header, and replaces the result container with a fragment that slides in
 * from the bottom.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Html
import android.view.View
import com.selnenia.wifitong.R
import com.selnenia.wifitong.view.activity.CoolingActivity
import com.selnenia.wifitong.view.fragment.CommonCleanResultFragment

class CoolingResultAnimListener(val activity: CoolingActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.mRootLay.setBackgroundResource(R.drawable.bg_propose_un_connect)

        activity.lottieCooling.setVisibility(View.GONE)
        activity.mIvSnowBanner.setVisibility(View.GONE)

        activity.layScanResultHead.setVisibility(View.GONE)
        val fragmentManager = activity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_top)
        // This title takes no format argument, and the resource text is parsed as HTML.
        val title = Html.fromHtml(activity.getString(R.string.cooling_result_title))
        val subtitle = activity.getString(R.string.cooling_result_subtitle)
        ft.replace(R.id.fl_result, CommonCleanResultFragment.newInstance(title, subtitle, "手机降温", true))
        // commit is asynchronous, so the fragment appears only after the current main-thread work
        // finishes.
        ft.commit()
    }
}
