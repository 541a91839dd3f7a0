/*
 * Binds SettingsActivity's header view and RecyclerView into its fields by id, failing at once if
 * either is missing or of the wrong class. unbind() clears both fields.
 */
package com.selnenia.wifitong.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnenia.wifitong.view.widget.CommonHeaderView;

import butterknife.internal.Utils;

public final class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        settingsActivity.mCommonHeaderView = Utils.castView(Utils.findRequiredView(view, 2131231329, "field 'mCommonHeaderView'"), 2131231329, "field 'mCommonHeaderView'", CommonHeaderView.class);
        settingsActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'mRecyclerView'"), 2131231201, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling it first makes a second unbind() throw instead
        // of quietly doing nothing.
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            this.target = null;
            settingsActivity.mCommonHeaderView = null;
            settingsActivity.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
