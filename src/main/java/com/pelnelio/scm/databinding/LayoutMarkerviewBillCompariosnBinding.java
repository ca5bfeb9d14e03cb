/*
 * Wraps the bill-comparison marker layout, a LinearLayout root with four SCMTextView children, and
 * exposes each child as a final field so callers skip repeated id lookups. Both inflate overloads
 * end in bind, and bind can also wrap a root view that is already inflated. bind resolves every
 * child before it builds the instance, so a returned binding has no null view fields. If a child
 * is missing, it throws a NullPointerException that names the child's id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMarkerviewBillCompariosnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than looking
   * up a child.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final SCMTextView tvBillAmount;

  @NonNull
  public final SCMTextView tvBillAmountValue;

  @NonNull
  public final SCMTextView tvBillPeriod;

  @NonNull
  public final SCMTextView tvTile;

  private LayoutMarkerviewBillCompariosnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainLayout, @NonNull SCMTextView tvBillAmount,
      @NonNull SCMTextView tvBillAmountValue, @NonNull SCMTextView tvBillPeriod,
      @NonNull SCMTextView tvTile) {
    this.rootView = rootView;
    this.llMainLayout = llMainLayout;
    this.tvBillAmount = tvBillAmount;
    this.tvBillAmountValue = tvBillAmountValue;
    this.tvBillPeriod = tvBillPeriod;
    this.tvTile = tvTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerviewBillCompariosnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerviewBillCompariosnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent, when given, still
    // supplies layout parameters. Attaching happens in the next step only if asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_markerview_bill_compariosn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerviewBillCompariosnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // absent view. For example, if tvBillAmount is found but tvBillAmountValue is not, the
    // exception names tvBillAmountValue and the later views are never searched.
    missingId: {
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.tvBillAmount;
      SCMTextView tvBillAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvBillAmountValue;
      SCMTextView tvBillAmountValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmountValue == null) {
        break missingId;
      }

      id = R.id.tvBillPeriod;
      SCMTextView tvBillPeriod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillPeriod == null) {
        break missingId;
      }

      id = R.id.tvTile;
      SCMTextView tvTile = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      return new LayoutMarkerviewBillCompariosnBinding((LinearLayout) rootView, llMainLayout,
          tvBillAmount, tvBillAmountValue, tvBillPeriod, tvTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
