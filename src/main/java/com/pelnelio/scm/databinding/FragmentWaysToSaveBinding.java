/*
 * Gives typed access to the fragment_ways_to_save layout: a CoordinatorLayout root holding a
 * CardView, a RecyclerView and a text view. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks each child by id and constructs the object only when all three are
 * found. Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentWaysToSaveBinding {
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Typed as CardView, so the view found under this id must be a CardView or bind's cast fails.
   */
  @NonNull
  public final CardView moreCardProgramId;

  @NonNull
  public final RecyclerView rcvWaysToSave;

  @NonNull
  public final SCMTextView tvMorePrograms;

  /**
   * Only bind calls this constructor, after the null check on every looked-up view.
   */
  private FragmentWaysToSaveBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CardView moreCardProgramId,
      @NonNull RecyclerView rcvWaysToSave, @NonNull SCMTextView tvMorePrograms) {
    this.rootView = rootView;
    this.container = container;
    this.moreCardProgramId = moreCardProgramId;
    this.rcvWaysToSave = rcvWaysToSave;
    this.tvMorePrograms = tvMorePrograms;
  }

  @NonNull
  public static FragmentWaysToSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaysToSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in this call so that inflate returns the layout root; when
    // requested, attachment is done by hand afterward.
    View root = inflater.inflate(R.layout.fragment_ways_to_save, parent, false);
    // A null parent together with a true attachToParent causes a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaysToSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before the first id is assigned, so a wrong root type throws
      // ClassCastException and never reaches the missing-id report.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.moreCardProgramId;
      // The lookup covers views below rootView; if the id is absent it returns null, which
      // triggers the break.
      CardView moreCardProgramId = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (moreCardProgramId == null) {
        break missingId;
      }

      id = R.id.rcvWaysToSave;
      RecyclerView rcvWaysToSave = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvWaysToSave == null) {
        break missingId;
      }

      id = R.id.tvMorePrograms;
      SCMTextView tvMorePrograms = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMorePrograms == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; the root is passed both as rootView and as
      // container.
      return new FragmentWaysToSaveBinding((CoordinatorLayout) rootView, container,
          moreCardProgramId, rcvWaysToSave, tvMorePrograms);
    }
    // id still holds the lookup that failed; getResourceName renders it as package:id/name, for
    // example ending in id/tvMorePrograms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Set once from bind's argument and returned by both getters below.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public CoordinatorLayout getRootView() {
    // Same object as getRoot, kept as CoordinatorLayout for callers that need that type.
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
