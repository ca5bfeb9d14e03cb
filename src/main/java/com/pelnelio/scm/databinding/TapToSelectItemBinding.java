/*
 * Binds the tap_to_select_item layout. Its root LinearLayout is exposed twice, as the root and as
 * editLayout, alongside an icon view and title and subtitle text views. bind takes the root as
 * editLayout without any lookup, then resolves the three children by id and throws a
 * NullPointerException naming the first one that is absent. TextToPayEnrolledBinding reuses this
 * class to bind its payment mode row.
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
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class TapToSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvSubTitle;

  private TapToSelectItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editLayout,
      @NonNull IconTextView icMore, @NonNull SCMTextView lblTitle, @NonNull SCMTextView tvSubTitle) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.icMore = icMore;
    this.lblTitle = lblTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapToSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapToSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null. The root is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tap_to_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapToSelectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root itself serves as editLayout, so it needs no lookup and no null check. A root that
      // is not a LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout editLayout = (LinearLayout) rootView;

      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as the public editLayout field.
      return new TapToSelectItemBinding((LinearLayout) rootView, editLayout, icMore, lblTitle,
          tvSubTitle);
    }
    // Reached only through a break. The thrown message names whichever of icMore, lblTitle or
    // tvSubTitle was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
