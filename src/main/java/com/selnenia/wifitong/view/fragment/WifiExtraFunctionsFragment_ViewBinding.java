/*
 * Attaches click listeners for the extra-functions fragment: nine views, three per action, each
 * calling one of three handlers for deep cleaning, strong acceleration and phone cooling. No
 * fragment fields are assigned, so the binding keeps the nine views only so it can remove their
 * listeners in unbind. The three views in a group share one handler, so the View argument passed
 * to it is the only way to tell which one was tapped.
 */
package com.selnenia.wifitong.view.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WifiExtraFunctionsFragment_ViewBinding implements Unbinder {
  public WifiExtraFunctionsFragment target;

  /**
   * Each of the nine view fields is set in the constructor and read in unbind. They are the
   * binding's only references to these views.
   */
  public View firstDeepCleaningView;

  public View secondDeepCleaningView;

  public View thirdDeepCleaningView;

  public View firstStrongAccelerationView;

  public View secondStrongAccelerationView;

  public View thirdStrongAccelerationView;

  public View firstMobilePhoneCoolingView;

  public View secondMobilePhoneCoolingView;

  public View thirdMobilePhoneCoolingView;

  /**
   * target is final because the anonymous listeners capture it directly. They keep referring to
   * the fragment even after unbind sets the field to null.
   */
  public WifiExtraFunctionsFragment_ViewBinding(final WifiExtraFunctionsFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView looks up a required view by id
    view = Utils.findRequiredView(source, 2131231415, "method 'onClickDeepCleaning'");
    firstDeepCleaningView = view;
    // Each view gets its own debouncing listener instance, so a quick tap on one view is filtered
    // separately from the listener objects of its siblings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeepCleaning(v);
      }
    });
    // This is the second entry point to the same deep-cleaning handler. The order in which the
    // three are registered does not change which handler runs.
    view = Utils.findRequiredView(source, 2131231015, "method 'onClickDeepCleaning'");
    secondDeepCleaningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeepCleaning(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231358, "method 'onClickDeepCleaning'");
    thirdDeepCleaningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeepCleaning(v);
      }
    });
    // The strong-acceleration group is built in the same way as the cleaning group: three ids and
    // one handler.
    view = Utils.findRequiredView(source, 2131231416, "method 'onClickStrongAcceleration'");
    firstStrongAccelerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStrongAcceleration(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231016, "method 'onClickStrongAcceleration'");
    secondStrongAccelerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStrongAcceleration(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231359, "method 'onClickStrongAcceleration'");
    thirdStrongAccelerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStrongAcceleration(v);
      }
    });
    // The phone-cooling group, the last three views; it follows the same pattern.
    view = Utils.findRequiredView(source, 2131231417, "method 'onClickMobilePhoneCooling'");
    firstMobilePhoneCoolingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobilePhoneCooling(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231017, "method 'onClickMobilePhoneCooling'");
    secondMobilePhoneCoolingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobilePhoneCooling(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231360, "method 'onClickMobilePhoneCooling'");
    thirdMobilePhoneCoolingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobilePhoneCooling(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, this checks the field directly. There are no fragment fields to
    // clear, so no local copy of target is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep
    // calling into the fragment through the captured target.
    firstDeepCleaningView.setOnClickListener(null);
    firstDeepCleaningView = null;
    secondDeepCleaningView.setOnClickListener(null);
    secondDeepCleaningView = null;
    thirdDeepCleaningView.setOnClickListener(null);
    thirdDeepCleaningView = null;
    firstStrongAccelerationView.setOnClickListener(null);
    firstStrongAccelerationView = null;
    secondStrongAccelerationView.setOnClickListener(null);
    secondStrongAccelerationView = null;
    thirdStrongAccelerationView.setOnClickListener(null);
    thirdStrongAccelerationView = null;
    firstMobilePhoneCoolingView.setOnClickListener(null);
    firstMobilePhoneCoolingView = null;
    secondMobilePhoneCoolingView.setOnClickListener(null);
    secondMobilePhoneCoolingView = null;
    thirdMobilePhoneCoolingView.setOnClickListener(null);
    thirdMobilePhoneCoolingView = null;
  }
}
