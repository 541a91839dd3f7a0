/*
 * Binds six widgets of CommonCleanFragment: two Lottie animation views and four text views, each
 * found by numeric id under the root and cast to its declared type. No listeners are attached.
 * unbind() only clears target and the six fields, and it throws if it runs a second time.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class CommonCleanFragment_ViewBinding implements Unbinder {
    public CommonCleanFragment target;

    public CommonCleanFragment_ViewBinding(CommonCleanFragment commonCleanFragment, View view) {
        this.target = commonCleanFragment;
        // If any of the six ids is missing, or its view is of another type, the constructor throws
        // an IllegalStateException whose message uses the quoted field name. Fields assigned
        // before the failure stay set.
        commonCleanFragment.mLottieClean = Utils.castView(Utils.findRequiredView(view, 2131231079, "field 'mLottieClean'"), 2131231079, "field 'mLottieClean'", LottieAnimationView.class);
        commonCleanFragment.mLottieFinish = Utils.castView(Utils.findRequiredView(view, 2131231084, "field 'mLottieFinish'"), 2131231084, "field 'mLottieFinish'", LottieAnimationView.class);
        commonCleanFragment.mTvRubbish = Utils.castView(Utils.findRequiredView(view, 2131231375, "field 'mTvRubbish'"), 2131231375, "field 'mTvRubbish'", TextView.class);
        commonCleanFragment.mTvRubbishDetail = Utils.castView(Utils.findRequiredView(view, 2131231376, "field 'mTvRubbishDetail'"), 2131231376, "field 'mTvRubbishDetail'", TextView.class);
        commonCleanFragment.mTvAllClean = Utils.castView(Utils.findRequiredView(view, 2131231341, "field 'mTvAllClean'"), 2131231341, "field 'mTvAllClean'", TextView.class);
        commonCleanFragment.mTvAllCleanDesc = Utils.castView(Utils.findRequiredView(view, 2131231342, "field 'mTvAllCleanDesc'"), 2131231342, "field 'mTvAllCleanDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonCleanFragment commonCleanFragment = this.target;
        if (commonCleanFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so this is the state a repeated unbind() detects.
        this.target = null;
        commonCleanFragment.mLottieClean = null;
        commonCleanFragment.mLottieFinish = null;
        commonCleanFragment.mTvRubbish = null;
        commonCleanFragment.mTvRubbishDetail = null;
        commonCleanFragment.mTvAllClean = null;
        commonCleanFragment.mTvAllCleanDesc = null;
    }
}
