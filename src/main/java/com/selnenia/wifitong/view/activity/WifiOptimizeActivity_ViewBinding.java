/*
 * Binds eleven views of WifiOptimizeActivity's layout into its fields, among them the header, two
 * Lottie animation views, a RoundConstraintLayout, two status images and a result frame. unbind()
 * nulls all eleven fields. The constructor binds in the order written and stops at the first
 * missing or mistyped view. unbind() must follow a completed constructor and may succeed only
 * once.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.widget.CommonHeaderView;
import com.selnenia.wifitong.view.widget.RoundConstraintLayout;

import butterknife.internal.Utils;

public final class WifiOptimizeActivity_ViewBinding implements Unbinder {
    public WifiOptimizeActivity target;

    public WifiOptimizeActivity_ViewBinding(WifiOptimizeActivity wifiOptimizeActivity, View view) {
        this.target = wifiOptimizeActivity;
        // The header goes into mToolBar rather than mCommonHeaderView. It is still looked up under
        // the same id as the other header bindings and cast to CommonHeaderView.
        wifiOptimizeActivity.mToolBar = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mToolBar'"), 2131231329, "field 'mToolBar'", CommonHeaderView.class);
        wifiOptimizeActivity.mLottieWifiOpt = Utils.castView(Utils.findRequiredView(view, 2131231089, "field 'mLottieWifiOpt'"), 2131231089, "field 'mLottieWifiOpt'", LottieAnimationView.class);
        // mLayTips must be a RoundConstraintLayout, whereas mLayFinsh below accepts a
        // ConstraintLayout. A plain ConstraintLayout at this id would therefore fail the cast.
        wifiOptimizeActivity.mLayTips = Utils.castView(Utils.findRequiredView(view, 2131231052, "field 'mLayTips'"), 2131231052, "field 'mLayTips'", RoundConstraintLayout.class);
        wifiOptimizeActivity.mTvWifiOptimizing = Utils.castView(Utils.findRequiredView(view, 2131231400, "field 'mTvWifiOptimizing'"), 2131231400, "field 'mTvWifiOptimizing'", TextView.class);
        wifiOptimizeActivity.mTvWifiName = Utils.castView(Utils.findRequiredView(view, 2131231399, "field 'mTvWifiName'"), 2131231399, "field 'mTvWifiName'", TextView.class);
        // mIvStatus1 and mIvStatus2 share the ImageView type, so ids swapped in the layout would
        // swap the two fields without any error. The same holds for mLottieWifiOpt and
        // mLottieFinish.
        wifiOptimizeActivity.mIvStatus1 = Utils.castView(Utils.findRequiredView(view, 2131231034, "field 'mIvStatus1'"), 2131231034, "field 'mIvStatus1'", ImageView.class);
        wifiOptimizeActivity.mIvStatus2 = Utils.castView(Utils.findRequiredView(view, 2131231035, "field 'mIvStatus2'"), 2131231035, "field 'mIvStatus2'", ImageView.class);
        wifiOptimizeActivity.mLayFinsh = Utils.castView(Utils.findRequiredView(view, 2131231045, "field 'mLayFinsh'"), 2131231045, "field 'mLayFinsh'", ConstraintLayout.class);
        wifiOptimizeActivity.mLottieFinish = Utils.castView(Utils.findRequiredView(view, 2131231084, "field 'mLottieFinish'"), 2131231084, "field 'mLottieFinish'", LottieAnimationView.class);
        wifiOptimizeActivity.mTvBestStatus = Utils.castView(Utils.findRequiredView(view, 2131231349, "field 'mTvBestStatus'"), 2131231349, "field 'mTvBestStatus'", TextView.class);
        wifiOptimizeActivity.mFlResult = Utils.castView(Utils.findRequiredView(view, 2131230953, "field 'mFlResult'"), 2131230953, "field 'mFlResult'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first turns any later unbind() into the exception below. The eleven
        // assignments that follow leave the activity holding none of these views.
        WifiOptimizeActivity wifiOptimizeActivity = this.target;
        if (wifiOptimizeActivity != null) {
            this.target = null;
            wifiOptimizeActivity.mToolBar = null;
            wifiOptimizeActivity.mLottieWifiOpt = null;
            wifiOptimizeActivity.mLayTips = null;
            wifiOptimizeActivity.mTvWifiOptimizing = null;
            wifiOptimizeActivity.mTvWifiName = null;
            wifiOptimizeActivity.mIvStatus1 = null;
            wifiOptimizeActivity.mIvStatus2 = null;
            wifiOptimizeActivity.mLayFinsh = null;
            wifiOptimizeActivity.mLottieFinish = null;
            wifiOptimizeActivity.mTvBestStatus = null;
            wifiOptimizeActivity.mFlResult = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
