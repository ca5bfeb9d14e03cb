/*
 * Binds the outage list screen: a RelativeLayout root holding a report button, a header, title and
 * detail texts, a list and an embedded outage area message section. Views are resolved in a fixed
 * order. The message section is first found as a plain View and then handed to
 * OutageAreaMessageBinding.bind, and that result is stored instead of the view. The first absent
 * id ends the lookup and is reported by its resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageListFragmentBinding {
  private final RelativeLayout rootView;

  public final SCMButton btnReportOutage;

  public final ConstraintLayout clOutageListHeader;

  /**
   * Holds a nested binding rather than a view, so the section's children are reached through that
   * object's own fields.
   */
  public final OutageAreaMessageBinding layoutOutageMessageId;

  public final SCMTextView outageDetail;

  public final SCMTextView outageTitle;

  public final RecyclerView rcvOutageList;

  private OutageListFragmentBinding(RelativeLayout rootView,
      SCMButton btnReportOutage, ConstraintLayout clOutageListHeader,
      OutageAreaMessageBinding layoutOutageMessageId, SCMTextView outageDetail,
      SCMTextView outageTitle, RecyclerView rcvOutageList) {
    this.rootView = rootView;
    this.btnReportOutage = btnReportOutage;
    this.clOutageListHeader = clOutageListHeader;
    this.layoutOutageMessageId = layoutOutageMessageId;
    this.outageDetail = outageDetail;
    this.outageTitle = outageTitle;
    this.rcvOutageList = rcvOutageList;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OutageListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent true needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.outage_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageListFragmentBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnReportOutage;
      SCMButton btnReportOutage = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReportOutage == null) {
        break missingId;
      }

      id = R.id.clOutageListHeader;
      ConstraintLayout clOutageListHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOutageListHeader == null) {
        break missingId;
      }

      id = R.id.layoutOutageMessageId;
      View layoutOutageMessageId = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutageMessageId == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside the nested bind propagates from here
      // and outageDetail, outageTitle and rcvOutageList are never checked.
      OutageAreaMessageBinding binding_layoutOutageMessageId = OutageAreaMessageBinding.bind(layoutOutageMessageId);

      id = R.id.outageDetail;
      SCMTextView outageDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageDetail == null) {
        break missingId;
      }

      id = R.id.outageTitle;
      SCMTextView outageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageTitle == null) {
        break missingId;
      }

      id = R.id.rcvOutageList;
      RecyclerView rcvOutageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvOutageList == null) {
        break missingId;
      }

      // The root cast comes only after every lookup, so when a child is absent the missing-view
      // message appears even if the root is not a RelativeLayout.
      return new OutageListFragmentBinding((RelativeLayout) rootView, btnReportOutage,
          clOutageListHeader, binding_layoutOutageMessageId, outageDetail, outageTitle,
          rcvOutageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
