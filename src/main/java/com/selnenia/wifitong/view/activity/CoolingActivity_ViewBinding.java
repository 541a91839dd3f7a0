/*
 * Binds nine views of CoolingActivity's layout into the activity's fields in one pass, including a
 * root ConstraintLayout, two Lottie animation views and a result frame, then releases them in
 * unbind(). Each field is typed by the class given to castView. The view at each id must therefore
 * be that class or a subclass.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class CoolingActivity_ViewBinding implements Unbinder {
    public CoolingActivity target;

    public CoolingActivity_ViewBinding(CoolingActivity coolingActivity, View view) {
        this.target = coolingActivity;
        // Lookups run top to bottom. If one fails, the exception leaves target and every earlier
        // field set, and the remaining fields are not assigned by this call.
        coolingActivity.mRootLay = Utils.castView(Utils.findRequiredView(view, 2131231046, "field 'mRootLay'"), 2131231046, "field 'mRootLay'", ConstraintLayout.class);
        coolingActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        coolingActivity.mTvCancel = Utils.castView(Utils.findRequiredView(view, 2131231350, "field 'mTvCancel'"), 2131231350, "field 'mTvCancel'", TextView.class);
        coolingActivity.mIvSnowBanner = Utils.castView(Utils.findRequiredView(view, 2131231031, "field 'mIvSnowBanner'"), 2131231031, "field 'mIvSnowBanner'", ImageView.class);
        // lottieCoolingScan and lottieCooling use distinct ids but the same class. If the layout
        // swapped the two ids, the fields would silently swap, because castView cannot detect it.
        coolingActivity.lottieCoolingScan = Utils.castView(Utils.findRequiredView(view, 2131231081, "field 'lottieCoolingScan'"), 2131231081, "field 'lottieCoolingScan'", LottieAnimationView.class);
        coolingActivity.lottieCooling = Utils.castView(Utils.findRequiredView(view, 2131231080, "field 'lottieCooling'"), 2131231080, "field 'lottieCooling'", LottieAnimationView.class);
        coolingActivity.layScanResultHead = Utils.castView(Utils.findRequiredView(view, 2131231047, "field 'layScanResultHead'"), 2131231047, "field 'layScanResultHead'", LinearLayout.class);
        coolingActivity.mTvTitle = Utils.castView(Utils.findRequiredView(view, 2131231396, "field 'mTvTitle'"), 2131231396, "field 'mTvTitle'", TextView.class);
        coolingActivity.mFlScanResult = Utils.castView(Utils.findRequiredView(view, 2131230954, "field 'mFlScanResult'"), 2131230954, "field 'mFlScanResult'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling it before the fields makes the null check the
        // guard against a second unbind().
        CoolingActivity coolingActivity = this.target;
        if (coolingActivity != null) {
            this.target = null;
            coolingActivity.mRootLay = null;
            coolingActivity.mCommonHeaderView = null;
            coolingActivity.mTvCancel = null;
            coolingActivity.mIvSnowBanner = null;
            coolingActivity.lottieCoolingScan = null;
            coolingActivity.lottieCooling = null;
            coolingActivity.layScanResultHead = null;
            coolingActivity.mTvTitle = null;
            coolingActivity.mFlScanResult = null;
        } else {
            // A second call, or any call after target was cleared, ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
