package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code menu_legal_list_cell.xml}.
 *
 * @generated
 */
public final class MenuLegalListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView txtDominionHome;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView txtLegal;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView txtSignOut;

  /**
   * @generated
   */
  @NonNull
  public final SCMTextView txtVersion;

  /**
   * @generated
   */
  @NonNull
  public static MenuLegalListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MenuLegalListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.menu_legal_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MenuLegalListCellBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtDominionHome, @NonNull SCMTextView txtLegal,
      @NonNull SCMTextView txtSignOut, @NonNull SCMTextView txtVersion) {
    this.rootView = rootView;
    this.txtDominionHome = txtDominionHome;
    this.txtLegal = txtLegal;
    this.txtSignOut = txtSignOut;
    this.txtVersion = txtVersion;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static MenuLegalListCellBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      id = R.id.txtDominionHome;
      SCMTextView txtDominionHome = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDominionHome == null) {
        break missingId;
      }

      id = R.id.txtLegal;
      SCMTextView txtLegal = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      id = R.id.txtSignOut;
      SCMTextView txtSignOut = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSignOut == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      SCMTextView txtVersion = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new MenuLegalListCellBinding((LinearLayout) rootView, txtDominionHome, txtLegal,
          txtSignOut, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
