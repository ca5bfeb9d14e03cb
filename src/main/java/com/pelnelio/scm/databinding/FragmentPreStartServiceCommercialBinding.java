/*
 * Binds fragment_pre_start_service_commercial, a LinearLayout step with next, previous and skip
 * buttons, two icon cells, module labels and a drop-shadow view. inflate produces the view tree
 * and hands it to bind, which looks up eleven children in field order and throws on the first
 * missing one. Callers therefore get either every reference filled or an exception, never a
 * partial binding. Unlike the FragmentPreStartServiceBinding class, it has no radio group or
 * nested stepper binding.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreStartServiceCommercialBinding {
  private final LinearLayout rootView;

  public final SCMButton btnNext;

  public final SCMButton btnPrevious;

  public final SCMButton btnSkip;

  public final RelativeLayout cellContainer;

  public final RelativeLayout cellContainer2;

  public final IconTextView icon;

  public final IconTextView icon2;

  /**
   * Exposed only as View, so no specific widget type is required for this ID.
   */
  public final View ivDropShadow;

  public final LinearLayout laySkip;

  public final SCMTextView tvModuleName;

  public final SCMTextView tvModuleName2;

  public static FragmentPreStartServiceCommercialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPreStartServiceCommercialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done by hand when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pre_start_service_commercial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Private; only bind constructs it, after every lookup has returned non-null.
   */
  private FragmentPreStartServiceCommercialBinding(LinearLayout rootView, SCMButton btnNext,
      SCMButton btnPrevious, SCMButton btnSkip, RelativeLayout cellContainer,
      RelativeLayout cellContainer2, IconTextView icon, IconTextView icon2, View ivDropShadow,
      LinearLayout laySkip, SCMTextView tvModuleName, SCMTextView tvModuleName2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSkip = btnSkip;
    this.cellContainer = cellContainer;
    this.cellContainer2 = cellContainer2;
    this.icon = icon;
    this.icon2 = icon2;
    this.ivDropShadow = ivDropShadow;
    this.laySkip = laySkip;
    this.tvModuleName = tvModuleName;
    this.tvModuleName2 = tvModuleName2;
  }

  public static FragmentPreStartServiceCommercialBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before the lookup; on a null result the break keeps that ID.
    // For example, with btnSkip absent the checks stop there and neither icon nor laySkip is ever
    // looked up.
    missingId: {
      id = R.id.btnNext;
      SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SCMButton btnPrevious = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      SCMButton btnSkip = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cellContainer;
      RelativeLayout cellContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.cellContainer2;
      RelativeLayout cellContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContainer2 == null) {
        break missingId;
      }

      id = R.id.icon;
      IconTextView icon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      IconTextView icon2 = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // No cast, matching the View-typed field; any view carrying this ID satisfies the check.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.laySkip;
      LinearLayout laySkip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (laySkip == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      SCMTextView tvModuleName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tvModuleName2;
      SCMTextView tvModuleName2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName2 == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentPreStartServiceCommercialBinding((LinearLayout) rootView, btnNext,
          btnPrevious, btnSkip, cellContainer, cellContainer2, icon, icon2, ivDropShadow, laySkip,
          tvModuleName, tvModuleName2);
    }
    // Converts the failing ID to its resource name so the exception text identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
