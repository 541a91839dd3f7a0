/*
 * Wires the speed-test screen's widgets into WifiSpeedTestActivity. The constructor looks up
 * twelve views under the given root, each by a numeric id, and stores each one in a field of the
 * activity. unbind() later clears those same twelve fields. No click listeners are attached here,
 * so target is the only state the binding holds. unbind() may run only once after construction; a
 * second call throws.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.widget.CommonHeaderView;
import com.selnenia.wifitong.view.widget.WifiSpeedLayout;

import butterknife.internal.Utils;

public final class WifiSpeedTestActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(). A null value here is how a repeated unbind()
     * is detected.
     */
    public WifiSpeedTestActivity target;

    /**
     * Each lookup goes through findRequiredView, which throws IllegalStateException naming the
     * quoted field if no view has that id. It then goes through castView, which throws the same
     * way if the view is not of the given class. A failure partway through leaves the fields
     * assigned before it already set on the activity.
     */
    public WifiSpeedTestActivity_ViewBinding(WifiSpeedTestActivity wifiSpeedTestActivity, View view) {
        this.target = wifiSpeedTestActivity;
        wifiSpeedTestActivity.mRootLay = Utils.castView(Utils.findRequiredView(view, 2131231046, "field 'mRootLay'"), 2131231046, "field 'mRootLay'", ConstraintLayout.class);
        wifiSpeedTestActivity.mHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mHeaderView'"), 2131231329, "field 'mHeaderView'", CommonHeaderView.class);
        wifiSpeedTestActivity.mTestingLay = Utils.castView(Utils.findRequiredView(view, 2131231051, "field 'mTestingLay'"), 2131231051, "field 'mTestingLay'", ConstraintLayout.class);
        wifiSpeedTestActivity.mTvSpeedTesting = Utils.castView(Utils.findRequiredView(view, 2131231381, "field 'mTvSpeedTesting'"), 2131231381, "field 'mTvSpeedTesting'", TextView.class);
        wifiSpeedTestActivity.mTvDelayV = Utils.castView(Utils.findRequiredView(view, 2131231353, "field 'mTvDelayV'"), 2131231353, "field 'mTvDelayV'", TextView.class);
        wifiSpeedTestActivity.mLottieDelay = Utils.castView(Utils.findRequiredView(view, 2131231082, "field 'mLottieDelay'"), 2131231082, "field 'mLottieDelay'", LottieAnimationView.class);
        wifiSpeedTestActivity.mTvDownloadV = Utils.castView(Utils.findRequiredView(view, 2131231356, "field 'mTvDownloadV'"), 2131231356, "field 'mTvDownloadV'", TextView.class);
        wifiSpeedTestActivity.mLottieDownload = Utils.castView(Utils.findRequiredView(view, 2131231083, "field 'mLottieDownload'"), 2131231083, "field 'mLottieDownload'", LottieAnimationView.class);
        wifiSpeedTestActivity.mTvUploadV = Utils.castView(Utils.findRequiredView(view, 2131231397, "field 'mTvUploadV'"), 2131231397, "field 'mTvUploadV'", TextView.class);
        wifiSpeedTestActivity.mLottieUpload = Utils.castView(Utils.findRequiredView(view, 2131231088, "field 'mLottieUpload'"), 2131231088, "field 'mLottieUpload'", LottieAnimationView.class);
        wifiSpeedTestActivity.mSpeedLayout = Utils.castView(Utils.findRequiredView(view, 2131231257, "field 'mSpeedLayout'"), 2131231257, "field 'mSpeedLayout'", WifiSpeedLayout.class);
        // mBtnOperate is only cast to TextView here; this binding attaches no click listener to
        // it.
        wifiSpeedTestActivity.mBtnOperate = Utils.castView(Utils.findRequiredView(view, 2131230849, "field 'mBtnOperate'"), 2131230849, "field 'mBtnOperate'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before it is cleared, so the activity's fields can still be
        // nulled after this.target becomes null.
        WifiSpeedTestActivity wifiSpeedTestActivity = this.target;
        if (wifiSpeedTestActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields drops the activity's references to the views; any later access from
        // the activity sees null.
        wifiSpeedTestActivity.mRootLay = null;
        wifiSpeedTestActivity.mHeaderView = null;
        wifiSpeedTestActivity.mTestingLay = null;
        wifiSpeedTestActivity.mTvSpeedTesting = null;
        wifiSpeedTestActivity.mTvDelayV = null;
        wifiSpeedTestActivity.mLottieDelay = null;
        wifiSpeedTestActivity.mTvDownloadV = null;
        wifiSpeedTestActivity.mLottieDownload = null;
        wifiSpeedTestActivity.mTvUploadV = null;
        wifiSpeedTestActivity.mLottieUpload = null;
        wifiSpeedTestActivity.mSpeedLayout = null;
        wifiSpeedTestActivity.mBtnOperate = null;
    }
}
