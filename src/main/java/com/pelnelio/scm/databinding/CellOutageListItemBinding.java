/*
 * Binds an outage list row whose LinearLayout root holds an inner LinearLayout and two
 * SCMTextViews for title and subtitle. inflate produces the view and passes it to bind. bind looks
 * up clCellCharges, tvSubtitle and tvTitle in that order and builds the binding only if all three
 * exist; otherwise it throws naming the first missing id.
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
public final class CellOutageListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout clCellCharges;

  @NonNull
  public final SCMTextView tvSubtitle;

  @NonNull
  public final SCMTextView tvTitle;

  @NonNull
  public static CellOutageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellOutageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that root is the layout's top view rather than the parent;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_outage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CellOutageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clCellCharges, @NonNull SCMTextView tvSubtitle,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.clCellCharges = clCellCharges;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CellOutageListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out on a null result leaves id naming the
    // missing view.
    missingId: {
      // The order here decides which name is reported: with both tvSubtitle and tvTitle absent,
      // the message names tvSubtitle because its lookup fails first.
      id = R.id.clCellCharges;
      LinearLayout clCellCharges = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (clCellCharges == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      SCMTextView tvSubtitle = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new CellOutageListItemBinding((LinearLayout) rootView, clCellCharges, tvSubtitle,
          tvTitle);
    }
    // getResourceName maps the stored id to a full name, for example package:id/tvTitle, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
