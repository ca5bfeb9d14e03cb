/*
 * Binds the fragment_listing_contact_us_de layout, whose RelativeLayout root is exposed both
 * through getRoot and as containerConnectme, plus one required RecyclerView. bind casts the root
 * first, then looks up the list by ID and throws a NullPointerException naming that ID if it is
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentListingContactUsDeBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the root view for both.
   */
  public final RelativeLayout containerConnectme;

  public final RecyclerView recyclerViewProgramId;

  private FragmentListingContactUsDeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerConnectme, @NonNull RecyclerView recyclerViewProgramId) {
    this.rootView = rootView;
    this.containerConnectme = containerConnectme;
    this.recyclerViewProgramId = recyclerViewProgramId;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingContactUsDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingContactUsDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The tree stays detached unless attached below.
    final View view = inflater.inflate(R.layout.fragment_listing_contact_us_de, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }

    return FragmentListingContactUsDeBinding.bind(view);
  }

  @NonNull
  public static FragmentListingContactUsDeBinding bind(@NonNull final View view) {
    // The cast happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before the ID check.
    RelativeLayout containerConnectme = (RelativeLayout) view;
    int id;
    id = R.id.recyclerViewProgramId;
    RecyclerView recyclerViewProgramId = (RecyclerView) ViewBindings.findChildViewById(view, id);
    if (recyclerViewProgramId != null) {
        return new FragmentListingContactUsDeBinding((RelativeLayout) view, containerConnectme, recyclerViewProgramId);
    }
    // Only recyclerViewProgramId can be missing here, so this message always names that ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
