/*
 * Gives typed access to the four views of the usage_rate_analysis_comparision_fragment layout,
 * whose root is a CoordinatorLayout. inflate inflates the resource, attaches it only if asked, and
 * passes the root to bind. bind finds each child by id in order and throws NullPointerException
 * naming the first one missing. Otherwise it calls the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateAnalysisComparisionFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rcvComparisonList;

  /**
   * The root view itself, assigned in bind without a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final TabLayout tlCompareRate;

  @NonNull
  public final SCMTextView txtVcurentDesclaimenrId;

  private UsageRateAnalysisComparisionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rcvComparisonList, @NonNull CoordinatorLayout rlContainer,
      @NonNull TabLayout tlCompareRate, @NonNull SCMTextView txtVcurentDesclaimenrId) {
    this.rootView = rootView;
    this.rcvComparisonList = rcvComparisonList;
    this.rlContainer = rlContainer;
    this.tlCompareRate = tlCompareRate;
    this.txtVcurentDesclaimenrId = txtVcurentDesclaimenrId;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageRateAnalysisComparisionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateAnalysisComparisionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.usage_rate_analysis_comparision_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageRateAnalysisComparisionFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each lookup stores its id before searching, so on a break id names the missing view.
    missingId: {
      id = R.id.rcvComparisonList;
      RecyclerView rcvComparisonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvComparisonList == null) {
        break missingId;
      }

      // This step neither searches nor updates id, so it cannot trigger the missing-view error.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.tlCompareRate;
      TabLayout tlCompareRate = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCompareRate == null) {
        break missingId;
      }

      id = R.id.txtVcurentDesclaimenrId;
      SCMTextView txtVcurentDesclaimenrId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVcurentDesclaimenrId == null) {
        break missingId;
      }

      return new UsageRateAnalysisComparisionFragmentBinding((CoordinatorLayout) rootView,
          rcvComparisonList, rlContainer, tlCompareRate, txtVcurentDesclaimenrId);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
