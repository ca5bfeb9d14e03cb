/*
 * Gives typed access to the compare_cell layout: a CardView containing an icon view, a
 * CombinedChart, two LinearLayout containers, a progress bar and a title. inflate produces the
 * card, and bind resolves the six children in order. It stops at the first id that is absent and
 * throws with that id's resource name. The binding only hands out references and sets no content
 * on any of these views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CompareCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView btnControls;

  @NonNull
  public final CombinedChart chartCompare;

  /**
   * Both containers are plain LinearLayouts; none of their child views are bound here.
   */
  @NonNull
  public final LinearLayout layLegends;

  @NonNull
  public final LinearLayout llPagerWindow;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final SCMTextView txtCompareTitle;

  private CompareCellBinding(@NonNull CardView rootView, @NonNull IconTextView btnControls,
      @NonNull CombinedChart chartCompare, @NonNull LinearLayout layLegends,
      @NonNull LinearLayout llPagerWindow, @NonNull SCMProgressBar progressBar,
      @NonNull SCMTextView txtCompareTitle) {
    this.rootView = rootView;
    this.btnControls = btnControls;
    this.chartCompare = chartCompare;
    this.layLegends = layLegends;
    this.llPagerWindow = llPagerWindow;
    this.progressBar = progressBar;
    this.txtCompareTitle = txtCompareTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached yields the CardView itself, which bind casts; attaching happens only when
    // requested.
    View root = inflater.inflate(R.layout.compare_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnControls;
      IconTextView btnControls = ViewBindings.findChildViewById(rootView, id);
      if (btnControls == null) {
        break missingId;
      }

      id = R.id.chartCompare;
      // The lookup's generic result is inferred as CombinedChart. If the view with this id is
      // another type, the assignment throws ClassCastException instead of taking the missing-id
      // path.
      CombinedChart chartCompare = ViewBindings.findChildViewById(rootView, id);
      if (chartCompare == null) {
        break missingId;
      }

      id = R.id.layLegends;
      LinearLayout layLegends = ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      id = R.id.llPagerWindow;
      LinearLayout llPagerWindow = ViewBindings.findChildViewById(rootView, id);
      if (llPagerWindow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SCMProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCompareTitle;
      SCMTextView txtCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCompareTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every public field is set.
      return new CompareCellBinding((CardView) rootView, btnControls, chartCompare, layLegends,
          llPagerWindow, progressBar, txtCompareTitle);
    }
    // For example, if progressBar and txtCompareTitle are both absent, the checks for btnControls
    // through llPagerWindow pass and id stops at R.id.progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
