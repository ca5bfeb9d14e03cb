/*
 * Gives typed access to the three text views of the bill_format_detail_fragment layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate against the optional parent without
 * attaching, add the root by hand when asked, then call bind. bind finds each child under the root
 * in a fixed order and builds the binding only if all three exist; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class BillFormatDetailFragmentBinding {
  private final LinearLayout rootView;

  public final SCMTextView tvViewHowToReadBillPDF;

  public final SCMTextView tvViewSampleBillBackPDF;

  public final SCMTextView tvViewSampleBillPDF;

  public static BillFormatDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLinearLayout();
  }

  public static BillFormatDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving parent here without attaching produces layout params for the root from parent, yet
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.bill_format_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLinearLayout() {
    return rootView;
  }

  private BillFormatDetailFragmentBinding(LinearLayout rootView, SCMTextView tvViewHowToReadBillPDF,
      SCMTextView tvViewSampleBillBackPDF, SCMTextView tvViewSampleBillPDF) {
    this.rootView = rootView;
    this.tvViewHowToReadBillPDF = tvViewHowToReadBillPDF;
    this.tvViewSampleBillBackPDF = tvViewSampleBillBackPDF;
    this.tvViewSampleBillPDF = tvViewSampleBillPDF;
  }

  /**
   * Example: if tvViewSampleBillBackPDF is absent, the lookup stops at it, and tvViewSampleBillPDF
   * is never searched.
   */
  public static BillFormatDetailFragmentBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tvViewHowToReadBillPDF;
      SCMTextView tvViewHowToReadBillPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHowToReadBillPDF == null) {
        break missingId;
      }

      id = R.id.tvViewSampleBillBackPDF;
      SCMTextView tvViewSampleBillBackPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSampleBillBackPDF == null) {
        break missingId;
      }

      id = R.id.tvViewSampleBillPDF;
      SCMTextView tvViewSampleBillPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSampleBillPDF == null) {
        break missingId;
      }

      // Only reached once all three views are found; the cast needs the layout root to be a
      // LinearLayout.
      return new BillFormatDetailFragmentBinding((LinearLayout) rootView, tvViewHowToReadBillPDF,
          tvViewSampleBillBackPDF, tvViewSampleBillPDF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
