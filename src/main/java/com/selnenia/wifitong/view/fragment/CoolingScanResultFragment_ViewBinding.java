/*
 * Binds the cooling scan-result screen: the title and list go into fields of
 * CoolingScanResultFragment. The cooling button is both stored as mBtnCooling and given a click
 * listener that calls onClickCooling. unbind() clears the three fields, detaches the listener and
 * drops the binding's own reference to the button.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CoolingScanResultFragment_ViewBinding implements Unbinder {
    public CoolingScanResultFragment target;
    public View viewCooling;

    public CoolingScanResultFragment_ViewBinding(final CoolingScanResultFragment coolingScanResultFragment, View view) {
        this.target = coolingScanResultFragment;
        coolingScanResultFragment.mTvTitle = Utils.castView(Utils.findRequiredView(view, 2131231396, "field 'mTvTitle'"), 2131231396, "field 'mTvTitle'", TextView.class);
        coolingScanResultFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
        // The single lookup result is cast for the field and also kept in viewCooling, so both
        // refer to the same button.
        View coolingView = Utils.findRequiredView(view, 2131230847, "field 'mBtnCooling' and method 'onClickCooling'");
        coolingScanResultFragment.mBtnCooling = Utils.castView(coolingView, 2131230847, "field 'mBtnCooling'", TextView.class);
        this.viewCooling = coolingView;
        coolingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                coolingScanResultFragment.onClickCooling(v);
            }
        });
    }

    @Override
    public void unbind() {
        CoolingScanResultFragment coolingScanResultFragment = this.target;
        if (coolingScanResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        coolingScanResultFragment.mTvTitle = null;
        coolingScanResultFragment.mRecyclerView = null;
        coolingScanResultFragment.mBtnCooling = null;
        // Detaching matters because the listener captures the fragment. Without it, the button
        // could still call onClickCooling on a fragment whose view fields are now null.
        this.viewCooling.setOnClickListener(null);
        this.viewCooling = null;
    }
}
