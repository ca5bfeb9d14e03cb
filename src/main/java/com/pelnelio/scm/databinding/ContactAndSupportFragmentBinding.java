/*
 * Gives typed access to the contact_and_support_fragment layout: a RecyclerView and three text
 * views under a CoordinatorLayout root. inflate inflates the layout, optionally attaches it, and
 * passes the root to bind. bind finds the four children by id in order and throws, naming the
 * first one that is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactAndSupportFragmentBinding {
  /**
   * Reachable only through getRoot. bind casts the given view to CoordinatorLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rcvContactSupportList;

  @NonNull
  public final SCMTextView tvBusinessCall;

  @NonNull
  public final SCMTextView tvResidentialCall;

  @NonNull
  public final SCMTextView tvSafetyResource;

  private ContactAndSupportFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rcvContactSupportList, @NonNull SCMTextView tvBusinessCall,
      @NonNull SCMTextView tvResidentialCall, @NonNull SCMTextView tvSafetyResource) {
    this.rootView = rootView;
    this.rcvContactSupportList = rcvContactSupportList;
    this.tvBusinessCall = tvBusinessCall;
    this.tvResidentialCall = tvResidentialCall;
    this.tvSafetyResource = tvSafetyResource;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAndSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ContactAndSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_and_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAndSupportFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // Any break jumps past the return to the throw, with id left at the lookup that failed.
    missingId: {
      id = R.id.rcvContactSupportList;
      RecyclerView rcvContactSupportList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvContactSupportList == null) {
        break missingId;
      }

      // The field names are camelCase, but these layout ids use underscores, so when renaming,
      // search for R.id.tv_business_call and its siblings.
      id = R.id.tv_business_call;
      SCMTextView tvBusinessCall = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCall == null) {
        break missingId;
      }

      id = R.id.tv_residential_call;
      SCMTextView tvResidentialCall = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResidentialCall == null) {
        break missingId;
      }

      id = R.id.tv_safety_resource;
      SCMTextView tvSafetyResource = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyResource == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeeded, so a missing child is
      // reported before a wrong root type.
      return new ContactAndSupportFragmentBinding((CoordinatorLayout) rootView, rcvContactSupportList,
          tvBusinessCall, tvResidentialCall, tvSafetyResource);
    }
    // Turns the failed id into its resource name for the message, so the reported entry is, for
    // example, tv_safety_resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
