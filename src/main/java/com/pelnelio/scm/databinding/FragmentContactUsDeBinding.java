/*
 * Gives typed references to the fragment_contact_us_de layout: its RelativeLayout root and two
 * RecyclerViews. inflate builds the tree and passes its root to bind. bind finds both
 * RecyclerViews by id and throws, naming the first missing id, if either is absent, so a returned
 * binding never holds a null field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentContactUsDeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerConnectme;

  @NonNull
  public final RecyclerView recyclerTopViewId;

  @NonNull
  public final RecyclerView recyclerViewProgramId;

  private FragmentContactUsDeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerConnectme, @NonNull RecyclerView recyclerTopViewId,
      @NonNull RecyclerView recyclerViewProgramId) {
    this.rootView = rootView;
    this.containerConnectme = containerConnectme;
    this.recyclerTopViewId = recyclerTopViewId;
    this.recyclerViewProgramId = recyclerViewProgramId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_us_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsDeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, not a lookup: containerConnectme and getRoot() are the same object, and a
      // root that is not a RelativeLayout fails here with ClassCastException before any id is
      // checked.
      RelativeLayout containerConnectme = (RelativeLayout) rootView;

      id = R.id.recyclerTopViewId;
      RecyclerView recyclerTopViewId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopViewId == null) {
        break missingId;
      }

      id = R.id.recyclerViewProgramId;
      RecyclerView recyclerViewProgramId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgramId == null) {
        break missingId;
      }

      return new FragmentContactUsDeBinding((RelativeLayout) rootView, containerConnectme,
          recyclerTopViewId, recyclerViewProgramId);
    }
    // Reached only by a break; if both RecyclerViews are missing, id still holds
    // R.id.recyclerTopViewId, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
