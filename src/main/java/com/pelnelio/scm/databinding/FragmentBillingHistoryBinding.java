package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;

import androidx.viewbinding.ViewBindings;

public final class FragmentBillingHistoryBinding {
  private final CoordinatorLayout rootView;

  public final IconTextView btnApplyFilters;

  public final SCMButton btnDownloadExcelBillingHistory;

  public final CoordinatorLayout container;

  public final CardView cvBillingHistory;

  public final IconTextView icMore;

  /**
   * Holds the binding of the included header, not its raw view. bind wraps the found header view
   * with HistoryHeaderLayoutBinding.bind, so the header's own views are reached through this
   * object.
   */
  public final HistoryHeaderLayoutBinding layoutHeaderId;

  public final LinearLayout llBillExcelContainor;

  public final SCMProgressBar progressBar;

  public final SCMRadioButton rbBills;

  public final SCMRadioButton rbPayments;

  public final RecyclerView rcvBillingHistory;

  public final ConstraintLayout rlHistoryType;

  public final SegmentedGroup segmentGroup;

  public final LinearLayout topContainer;

  public final SCMTextView tvClecoCommunity;

  public final SCMTextView tvClecoHomePage;

  public final SCMTextView tvHistoryType;

  public final SCMTextView tvNoData;

  public final SCMTextView txtVDesclaimerId;

  public final SCMTextView txtVWatchLightId;

  public static FragmentBillingHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBillingHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach false so the parent can supply layout params while
    // attaching stays the caller's choice. attachToParent true needs a non-null parent, because
    // addView runs on it; the one-argument form passes null and false, so it never attaches.
    View root = inflater.inflate(R.layout.fragment_billing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same object that the container field holds, since bind builds both from the root.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to get an instance. The ordered checks in bind come before
   * every construction.
   */
  private FragmentBillingHistoryBinding(CoordinatorLayout rootView,
      IconTextView btnApplyFilters, SCMButton btnDownloadExcelBillingHistory,
      CoordinatorLayout container, CardView cvBillingHistory,
      IconTextView icMore, HistoryHeaderLayoutBinding layoutHeaderId,
      LinearLayout llBillExcelContainor, SCMProgressBar progressBar,
      SCMRadioButton rbBills, SCMRadioButton rbPayments,
      RecyclerView rcvBillingHistory, ConstraintLayout rlHistoryType,
      SegmentedGroup segmentGroup, LinearLayout topContainer,
      SCMTextView tvClecoCommunity, SCMTextView tvClecoHomePage,
      SCMTextView tvHistoryType, SCMTextView tvNoData,
      SCMTextView txtVDesclaimerId, SCMTextView txtVWatchLightId) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnDownloadExcelBillingHistory = btnDownloadExcelBillingHistory;
    this.container = container;
    this.cvBillingHistory = cvBillingHistory;
    this.icMore = icMore;
    this.layoutHeaderId = layoutHeaderId;
    this.llBillExcelContainor = llBillExcelContainor;
    this.progressBar = progressBar;
    this.rbBills = rbBills;
    this.rbPayments = rbPayments;
    this.rcvBillingHistory = rcvBillingHistory;
    this.rlHistoryType = rlHistoryType;
    this.segmentGroup = segmentGroup;
    this.topContainer = topContainer;
    this.tvClecoCommunity = tvClecoCommunity;
    this.tvClecoHomePage = tvClecoHomePage;
    this.tvHistoryType = tvHistoryType;
    this.tvNoData = tvNoData;
    this.txtVDesclaimerId = txtVDesclaimerId;
    this.txtVWatchLightId = txtVWatchLightId;
  }

  /**
   * Lookups run in field order and stop at the first missing view. For example, if both
   * rcvBillingHistory and tvNoData are absent, the break comes at rcvBillingHistory, so the
   * message names only that id and tvNoData is never searched.
   */
  public static FragmentBillingHistoryBinding bind(View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed and
      // the code after the block can name it.
      id = R.id.btnApplyFilters;
      // The cast comes before the null check, which is harmless because casting null gives null. A
      // view of the wrong class under this id throws ClassCastException here instead.
      IconTextView btnApplyFilters = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnDownloadExcel_billing_history;
      SCMButton btnDownloadExcelBillingHistory = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadExcelBillingHistory == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so container cannot be missing and
      // adds no check. A non-CoordinatorLayout root fails this cast.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.cvBillingHistory;
      CardView cvBillingHistory = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBillingHistory == null) {
        break missingId;
      }

      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.layoutHeaderId;
      // Found as a plain View because only the nested bind below needs its type.
      View layoutHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderId == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed null. Anything it
      // throws passes straight out of this method, because there is no catch here.
      HistoryHeaderLayoutBinding binding_layoutHeaderId = HistoryHeaderLayoutBinding.bind(layoutHeaderId);

      id = R.id.ll_bill_excel_containor;
      LinearLayout llBillExcelContainor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillExcelContainor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbBills;
      SCMRadioButton rbBills = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBills == null) {
        break missingId;
      }

      id = R.id.rbPayments;
      SCMRadioButton rbPayments = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPayments == null) {
        break missingId;
      }

      id = R.id.rcvBillingHistory;
      RecyclerView rcvBillingHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvBillingHistory == null) {
        break missingId;
      }

      id = R.id.rlHistoryType;
      ConstraintLayout rlHistoryType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryType == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      SegmentedGroup segmentGroup = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvClecoCommunity;
      SCMTextView tvClecoCommunity = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClecoCommunity == null) {
        break missingId;
      }

      id = R.id.tvClecoHomePage;
      SCMTextView tvClecoHomePage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClecoHomePage == null) {
        break missingId;
      }

      id = R.id.tvHistoryType;
      SCMTextView tvHistoryType = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryType == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      SCMTextView tvNoData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.txtVDesclaimerId;
      SCMTextView txtVDesclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDesclaimerId == null) {
        break missingId;
      }

      id = R.id.txtVWatchLightId;
      SCMTextView txtVWatchLightId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVWatchLightId == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and container refer to the same
      // object.
      return new FragmentBillingHistoryBinding((CoordinatorLayout) rootView, btnApplyFilters,
          btnDownloadExcelBillingHistory, container, cvBillingHistory, icMore,
          binding_layoutHeaderId, llBillExcelContainor, progressBar, rbBills, rbPayments,
          rcvBillingHistory, rlHistoryType, segmentGroup, topContainer, tvClecoCommunity,
          tvClecoHomePage, tvHistoryType, tvNoData, txtVDesclaimerId, txtVWatchLightId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
