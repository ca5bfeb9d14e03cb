package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code my_profile_fragment.xml}.
 *
 * @generated
 */
public final class MyProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvMyAccount;

  /**
   * @generated
   */
  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MyProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.my_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MyProfileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvMyAccount) {
    this.rootView = rootView;
    this.container = container;
    this.rcvMyAccount = rcvMyAccount;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static MyProfileFragmentBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvMyAccount;
      RecyclerView rcvMyAccount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvMyAccount == null) {
        break missingId;
      }

      return new MyProfileFragmentBinding((CoordinatorLayout) rootView, container, rcvMyAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
