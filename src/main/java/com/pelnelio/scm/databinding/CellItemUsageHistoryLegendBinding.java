/*
 * Binds a legend cell whose LinearLayout root holds a plain color view and an SCMTextView, each
 * found by id. inflate builds the layout and passes it to bind. bind looks the two children up in
 * order and builds the binding only when both exist; otherwise it throws and names the first id it
 * could not find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
@SuppressWarnings("unused")
public final class CellItemUsageHistoryLegendBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tvLegendColor;

  @NonNull
  public final SCMTextView tvLegendText;

  @NonNull
  public static CellItemUsageHistoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellItemUsageHistoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root rather than the parent; attaching
    // then happens by hand, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_item_usage_history_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CellItemUsageHistoryLegendBinding(@NonNull LinearLayout rootView,
      @NonNull View tvLegendColor, @NonNull SCMTextView tvLegendText) {
    this.rootView = rootView;
    this.tvLegendColor = tvLegendColor;
    this.tvLegendText = tvLegendText;
  }

  @NonNull
  public static CellItemUsageHistoryLegendBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the missing view's id for the message below.
    missingId: {
      id = R.id.tvLegendColor;
      View tvLegendColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendColor == null) {
        break missingId;
      }

      id = R.id.tvLegendText;
      // A view with this id but another class fails the cast with ClassCastException, not with the
      // missing-id error.
      SCMTextView tvLegendText = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLegendText == null) {
        break missingId;
      }

      return new CellItemUsageHistoryLegendBinding((LinearLayout) rootView, tvLegendColor, tvLegendText);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry; a
    // missing text view, for example, yields a message ending in id/tvLegendText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
