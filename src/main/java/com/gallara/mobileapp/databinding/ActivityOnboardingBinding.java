/*
 * Wraps the activity_onboarding layout. It exposes a FrameLayout named layoutForFragments and a
 * ScrollView, both under a FrameLayout root. inflate creates the views and passes the root to
 * bind, which looks up the two children by ID. If either child is absent, bind throws a
 * NullPointerException carrying that resource name instead of returning a holder.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutForFragments;

  @NonNull
  public final ScrollView onboardingScroll;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutForFragments, @NonNull ScrollView onboardingScroll) {
    this.rootView = rootView;
    this.layoutForFragments = layoutForFragments;
    this.onboardingScroll = onboardingScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // params. A true flag still needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. A null result jumps past the constructor
    // with id pointing at the missing view.
    missingId: {
      id = R.id.layout_for_fragments;
      FrameLayout layoutForFragments = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutForFragments == null) {
        break missingId;
      }

      id = R.id.onboarding_scroll;
      ScrollView onboardingScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingScroll == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new ActivityOnboardingBinding((FrameLayout) rootView, layoutForFragments,
          onboardingScroll);
    }
    // The numeric ID is resolved to its resource name for the message. This needs the root's
    // Resources to contain that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
