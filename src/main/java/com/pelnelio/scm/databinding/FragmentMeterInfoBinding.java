/*
 * Binds the meter info fragment layout: a download button, a header, a description text, a module
 * list and an included bottom button bar. bind casts the root as container and looks up the
 * remaining views by id in field order. It wraps the included bar in its own binding and throws,
 * naming the first view that is missing. Both inflate overloads route through bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMeterInfoBinding {
  /**
   * Same object as container; both come from the root passed to bind.
   */
  private final RelativeLayout rootView;

  public final SCMButton btnDownload;

  public final RelativeLayout container;

  /**
   * Binding object for the included layout rather than the include's view; the included views are
   * reached through it.
   */
  public final BottomLayoutWithCancelContinueButtonBinding ctaContainer;

  public final LinearLayout headder;

  public final SCMTextView modulesubdesc;

  public final RecyclerView rcvHomeModuleList;

  public static FragmentMeterInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentMeterInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_meter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return this.rootView;
  }

  private FragmentMeterInfoBinding(RelativeLayout rootView, SCMButton btnDownload,
      RelativeLayout container, BottomLayoutWithCancelContinueButtonBinding ctaContainer,
      LinearLayout headder, SCMTextView modulesubdesc, RecyclerView rcvHomeModuleList) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.container = container;
    this.ctaContainer = ctaContainer;
    this.headder = headder;
    this.modulesubdesc = modulesubdesc;
    this.rcvHomeModuleList = rcvHomeModuleList;
  }

  public static FragmentMeterInfoBinding bind(View rootView) {
    int id;
    // Every id is assigned before its null check, so breaking out leaves id naming the missing
    // view.
    missingId: {
      id = R.id.btnDownload;
      SCMButton btnDownload = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The root is cast before the first lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ctaContainer;
      View ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a real view.
      BottomLayoutWithCancelContinueButtonBinding binding_ctaContainer = BottomLayoutWithCancelContinueButtonBinding.bind(ctaContainer);

      id = R.id.headder;
      LinearLayout headder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headder == null) {
        break missingId;
      }

      id = R.id.modulesubdesc;
      SCMTextView modulesubdesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (modulesubdesc == null) {
        break missingId;
      }

      id = R.id.rcvHomeModuleList;
      RecyclerView rcvHomeModuleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeModuleList == null) {
        break missingId;
      }

      // Reached only when btnDownload, the include, headder, modulesubdesc and rcvHomeModuleList
      // all exist.
      return new FragmentMeterInfoBinding((RelativeLayout) rootView, btnDownload, container,
          binding_ctaContainer, headder, modulesubdesc, rcvHomeModuleList);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
