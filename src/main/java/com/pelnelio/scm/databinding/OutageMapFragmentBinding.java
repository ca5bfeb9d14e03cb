/*
 * Binds the outage map screen: a CoordinatorLayout root with a report button, a center view, three
 * icons and an embedded outage area message section. bind resolves the five plain children and the
 * section in order and wraps the section with OutageAreaMessageBinding.bind. Only then does it
 * cast the root, which is exposed both by getRoot and as mapContainer. The first absent id stops
 * the lookup and is reported by its resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class OutageMapFragmentBinding {
  private final CoordinatorLayout rootView;

  public final SCMButton btnReportOutage;

  /**
   * A plain View with no cast, so any view type with this id satisfies the lookup.
   */
  public final View centerView;

  public final IconTextView iconCurrentLocation;

  public final IconTextView iconInformation;

  public final IconTextView iconQuestionMark;

  /**
   * Holds a nested binding, not a view, and the field is named exactly as its id is spelled.
   */
  public final OutageAreaMessageBinding llOutageAreaMessageLayourId;

  public final CoordinatorLayout mapContainer;

  private OutageMapFragmentBinding(CoordinatorLayout rootView,
      SCMButton btnReportOutage, View centerView,
      IconTextView iconCurrentLocation, IconTextView iconInformation,
      IconTextView iconQuestionMark,
      OutageAreaMessageBinding llOutageAreaMessageLayourId,
      CoordinatorLayout mapContainer) {
    this.rootView = rootView;
    this.btnReportOutage = btnReportOutage;
    this.centerView = centerView;
    this.iconCurrentLocation = iconCurrentLocation;
    this.iconInformation = iconInformation;
    this.iconQuestionMark = iconQuestionMark;
    this.llOutageAreaMessageLayourId = llOutageAreaMessageLayourId;
    this.mapContainer = mapContainer;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static OutageMapFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageMapFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.outage_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageMapFragmentBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnReportOutage;
      SCMButton btnReportOutage = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReportOutage == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iconCurrentLocation;
      IconTextView iconCurrentLocation = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconCurrentLocation == null) {
        break missingId;
      }

      id = R.id.iconInformation;
      IconTextView iconInformation = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconInformation == null) {
        break missingId;
      }

      id = R.id.iconQuestionMark;
      IconTextView iconQuestionMark = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconQuestionMark == null) {
        break missingId;
      }

      id = R.id.llOutageAreaMessageLayourId;
      View llOutageAreaMessageLayourId = ViewBindings.findChildViewById(rootView, id);
      if (llOutageAreaMessageLayourId == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from here, after the earlier five lookups have
      // already succeeded.
      OutageAreaMessageBinding binding_llOutageAreaMessageLayourId = OutageAreaMessageBinding.bind(llOutageAreaMessageLayourId);

      // The map container is the root itself rather than a child, so it is never searched for.
      // Because the cast comes after all lookups, a missing child is reported before a wrong root
      // type is.
      CoordinatorLayout mapContainer = (CoordinatorLayout) rootView;

      return new OutageMapFragmentBinding((CoordinatorLayout) rootView, btnReportOutage, centerView,
          iconCurrentLocation, iconInformation, iconQuestionMark, binding_llOutageAreaMessageLayourId,
          mapContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
