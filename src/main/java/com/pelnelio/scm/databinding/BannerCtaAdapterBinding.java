/*
 * Binds the views of the banner_cta_adapter layout. inflate creates the view tree and passes its
 * root to bind, which resolves five child ids in order, casts each to its widget type and stores
 * them with the root in an immutable holder. The first absent id aborts binding with a
 * NullPointerException that names it, so callers either get every field filled or no instance at
 * all.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class BannerCtaAdapterBinding {
  private final LinearLayout rootView;

  /**
   * Typed as SCMTextView, so callers get text-view methods on this action view, not button ones.
   */
  public final SCMTextView btnAction;

  public final IconTextView icvIconId;

  public final RelativeLayout rlAgencyLayoutId;

  public final SCMTextView tvDetailList;

  public final SCMTextView tvPhoneNumber;

  private BannerCtaAdapterBinding(LinearLayout rootView, SCMTextView btnAction,
      IconTextView icvIconId, RelativeLayout rlAgencyLayoutId, SCMTextView tvDetailList,
      SCMTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.icvIconId = icvIconId;
    this.rlAgencyLayoutId = rlAgencyLayoutId;
    this.tvDetailList = tvDetailList;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BannerCtaAdapterBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated detached and is not added anywhere; the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  public static BannerCtaAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.banner_cta_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerCtaAdapterBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnAction;
      SCMTextView btnAction = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.icvIconId;
      IconTextView icvIconId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icvIconId == null) {
        break missingId;
      }

      id = R.id.rlAgencyLayoutId;
      // This container is a RelativeLayout child of the root, not the root itself; the cast throws
      // ClassCastException if the id belongs to a view of another type.
      RelativeLayout rlAgencyLayoutId = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAgencyLayoutId == null) {
        break missingId;
      }

      id = R.id.tvDetailList;
      SCMTextView tvDetailList = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailList == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      SCMTextView tvPhoneNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed, so a root of
      // another type yields ClassCastException rather than the missing-view error.
      return new BannerCtaAdapterBinding((LinearLayout) rootView, btnAction, icvIconId,
          rlAgencyLayoutId, tvDetailList, tvPhoneNumber);
    }
    // For example, if only tvPhoneNumber is absent, the first four checks pass, id is left at
    // R.id.tvPhoneNumber and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
