/*
 * Binds eight views of DeepCleanFragment: two lists, a top background view, three memory text
 * views, a wave widget and a Lottie loading animation. Only lookups and casts happen here, with no
 * listeners. unbind() just clears target and the eight fields, and a second unbind() throws.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selnenia.wifitong.view.widget.WaveView;

import butterknife.internal.Utils;

public final class DeepCleanFragment_ViewBinding implements Unbinder {
    public DeepCleanFragment target;

    public DeepCleanFragment_ViewBinding(DeepCleanFragment deepCleanFragment, View view) {
        this.target = deepCleanFragment;
        // mCleanRecyclerView uses the id that other bindings use for mRecyclerView, while this
        // class's mRecyclerView uses a different id. The field names therefore do not line up with
        // those screens.
        deepCleanFragment.mCleanRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mCleanRecyclerView'"), 2131231201, "field 'mCleanRecyclerView'", RecyclerView.class);
        deepCleanFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231202, "field 'mRecyclerView'"), 2131231202, "field 'mRecyclerView'", RecyclerView.class);
        // mTopBg is taken as a plain View without castView, so any view type at that id is
        // accepted; only a missing view throws.
        deepCleanFragment.mTopBg = Utils.findRequiredView(view, 2131231422, "field 'mTopBg'");
        deepCleanFragment.mTvMemPercent = Utils.castView(Utils.findRequiredView(view, 2131231368, "field 'mTvMemPercent'"), 2131231368, "field 'mTvMemPercent'", TextView.class);
        deepCleanFragment.mTvMemDesc = Utils.castView(Utils.findRequiredView(view, 2131231367, "field 'mTvMemDesc'"), 2131231367, "field 'mTvMemDesc'", TextView.class);
        deepCleanFragment.mTvMemAvailable = Utils.castView(Utils.findRequiredView(view, 2131231366, "field 'mTvMemAvailable'"), 2131231366, "field 'mTvMemAvailable'", TextView.class);
        // The cast to WaveView fails with IllegalStateException if the layout has another view
        // type at this id.
        deepCleanFragment.mWaveView = Utils.castView(Utils.findRequiredView(view, 2131231435, "field 'mWaveView'"), 2131231435, "field 'mWaveView'", WaveView.class);
        deepCleanFragment.mLottieLoading = Utils.castView(Utils.findRequiredView(view, 2131231086, "field 'mLottieLoading'"), 2131231086, "field 'mLottieLoading'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        DeepCleanFragment deepCleanFragment = this.target;
        if (deepCleanFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        deepCleanFragment.mCleanRecyclerView = null;
        deepCleanFragment.mRecyclerView = null;
        deepCleanFragment.mTopBg = null;
        deepCleanFragment.mTvMemPercent = null;
        deepCleanFragment.mTvMemDesc = null;
        deepCleanFragment.mTvMemAvailable = null;
        deepCleanFragment.mWaveView = null;
        deepCleanFragment.mLottieLoading = null;
    }
}
