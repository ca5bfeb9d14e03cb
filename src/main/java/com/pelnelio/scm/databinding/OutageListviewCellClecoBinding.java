/*
 * Binds an outage list row variant whose LinearLayout root holds five sections, each wrapped in a
 * CellOutageListItemBinding. For each section bind finds the child by id and stops if it is
 * absent. Otherwise it passes that child to CellOutageListItemBinding.bind before the next lookup,
 * so sections are checked and bound one at a time in field order. The finished object exposes the
 * five nested bindings in place of their views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class OutageListviewCellClecoBinding {
  private final LinearLayout rootView;

  public final LinearLayout clOutageListItem;

  /**
   * Each of these five fields holds a separate nested binding over a different child id, so their
   * inner fields refer to distinct views even though they share one type.
   */
  public final CellOutageListItemBinding layApproxCustomerAffected;

  public final CellOutageListItemBinding layAreaName;

  public final CellOutageListItemBinding layCustomersServed;

  public final CellOutageListItemBinding layNumOutages;

  public final CellOutageListItemBinding layPercentageAffected;

  private OutageListviewCellClecoBinding(LinearLayout rootView,
      LinearLayout clOutageListItem,
      CellOutageListItemBinding layApproxCustomerAffected,
      CellOutageListItemBinding layAreaName,
      CellOutageListItemBinding layCustomersServed,
      CellOutageListItemBinding layNumOutages,
      CellOutageListItemBinding layPercentageAffected) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.layApproxCustomerAffected = layApproxCustomerAffected;
    this.layAreaName = layAreaName;
    this.layCustomersServed = layCustomersServed;
    this.layNumOutages = layNumOutages;
    this.layPercentageAffected = layPercentageAffected;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OutageListviewCellClecoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageListviewCellClecoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.outage_listview_cell_cleco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageListviewCellClecoBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The same root object becomes clOutageListItem. The cast comes before any lookup, so a root
      // that is not a LinearLayout fails with ClassCastException first.
      LinearLayout clOutageListItem = (LinearLayout) rootView;

      id = R.id.layApproxCustomerAffected;
      View layApproxCustomerAffected = ViewBindings.findChildViewById(rootView, id);
      if (layApproxCustomerAffected == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. For example, if the layAreaName section is
      // absent, layApproxCustomerAffected has already been bound, and that binding is dropped when
      // the exception is thrown.
      CellOutageListItemBinding binding_layApproxCustomerAffected = CellOutageListItemBinding.bind(layApproxCustomerAffected);

      id = R.id.layAreaName;
      View layAreaName = ViewBindings.findChildViewById(rootView, id);
      if (layAreaName == null) {
        break missingId;
      }
      CellOutageListItemBinding binding_layAreaName = CellOutageListItemBinding.bind(layAreaName);

      id = R.id.layCustomersServed;
      View layCustomersServed = ViewBindings.findChildViewById(rootView, id);
      if (layCustomersServed == null) {
        break missingId;
      }
      CellOutageListItemBinding binding_layCustomersServed = CellOutageListItemBinding.bind(layCustomersServed);

      id = R.id.layNumOutages;
      View layNumOutages = ViewBindings.findChildViewById(rootView, id);
      if (layNumOutages == null) {
        break missingId;
      }
      CellOutageListItemBinding binding_layNumOutages = CellOutageListItemBinding.bind(layNumOutages);

      id = R.id.layPercentageAffected;
      View layPercentageAffected = ViewBindings.findChildViewById(rootView, id);
      if (layPercentageAffected == null) {
        break missingId;
      }
      CellOutageListItemBinding binding_layPercentageAffected = CellOutageListItemBinding.bind(layPercentageAffected);

      return new OutageListviewCellClecoBinding((LinearLayout) rootView, clOutageListItem,
          binding_layApproxCustomerAffected, binding_layAreaName, binding_layCustomersServed,
          binding_layNumOutages, binding_layPercentageAffected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
