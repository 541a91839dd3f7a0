/*
 * Wires AnimationActivity's header, a Lottie animation view, a cancel text view and a result frame
 * from a layout root into the activity's fields. unbind() nulls them again, so after it the
 * activity's own code sees null in all four fields.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class AnimationActivity_ViewBinding implements Unbinder {
    public AnimationActivity target;

    public AnimationActivity_ViewBinding(AnimationActivity animationActivity, View view) {
        this.target = animationActivity;
        // findRequiredView fails with an IllegalStateException carrying the given description when
        // the id is missing. castView does the same when the view found there is not of the
        // requested class.
        animationActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        animationActivity.lottieAcc = Utils.castView(Utils.findRequiredView(view, 2131231077, "field 'lottieAcc'"), 2131231077, "field 'lottieAcc'", LottieAnimationView.class);
        animationActivity.mTvCancel = Utils.castView(Utils.findRequiredView(view, 2131231350, "field 'mTvCancel'"), 2131231350, "field 'mTvCancel'", TextView.class);
        animationActivity.mFlResult = Utils.castView(Utils.findRequiredView(view, 2131230953, "field 'mFlResult'"), 2131230953, "field 'mFlResult'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local and cleared before the fields, so the null check also guards
        // against calling unbind() twice.
        AnimationActivity animationActivity = this.target;
        if (animationActivity != null) {
            this.target = null;
            animationActivity.mCommonHeaderView = null;
            animationActivity.lottieAcc = null;
            animationActivity.mTvCancel = null;
            animationActivity.mFlResult = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
