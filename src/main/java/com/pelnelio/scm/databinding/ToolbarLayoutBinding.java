/*
 * Binds the toolbar_layout layout, rooted in an AppBarLayout, to typed fields. These cover the
 * toolbar, the header texts, the left and search icons, the right icon container, a new-account
 * label and the search auto-complete field. Both inflate methods end in bind. bind exposes the
 * root again as appBarLayout and then resolves eleven children by id in a fixed order, throwing a
 * NullPointerException that names the first missing one. All fields are final and set once by the
 * private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMAutoCompleteTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * The AppBarLayout returned by getRoot; the same object is also stored in appBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Set from the root by a cast in bind, not by an id lookup, so it can never be the missing view.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SCMTextView lblNewAccount;

  /**
   * A LinearLayout found by id. bind only checks that it exists and does nothing with its
   * children.
   */
  @NonNull
  public final LinearLayout llRightIcon;

  @NonNull
  public final RelativeLayout rlToolbarComponent;

  @NonNull
  public final RelativeLayout rlToolbarSearchComponent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SCMTextView tvCenterHeaderText;

  @NonNull
  public final SCMTextView tvLeftHeaderText;

  @NonNull
  public final IconTextView tvLeftIcon;

  @NonNull
  public final IconTextView tvSearchCancelIcon;

  @NonNull
  public final IconTextView tvSearchClearIcon;

  @NonNull
  public final SCMAutoCompleteTextView txtAutoComplete;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SCMTextView lblNewAccount,
      @NonNull LinearLayout llRightIcon, @NonNull RelativeLayout rlToolbarComponent,
      @NonNull RelativeLayout rlToolbarSearchComponent, @NonNull Toolbar toolbar,
      @NonNull SCMTextView tvCenterHeaderText, @NonNull SCMTextView tvLeftHeaderText,
      @NonNull IconTextView tvLeftIcon, @NonNull IconTextView tvSearchCancelIcon,
      @NonNull IconTextView tvSearchClearIcon,
      @NonNull SCMAutoCompleteTextView txtAutoComplete) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lblNewAccount = lblNewAccount;
    this.llRightIcon = llRightIcon;
    this.rlToolbarComponent = rlToolbarComponent;
    this.rlToolbarSearchComponent = rlToolbarSearchComponent;
    this.toolbar = toolbar;
    this.tvCenterHeaderText = tvCenterHeaderText;
    this.tvLeftHeaderText = tvLeftHeaderText;
    this.tvLeftIcon = tvLeftIcon;
    this.tvSearchCancelIcon = tvSearchCancelIcon;
    this.tvSearchClearIcon = tvSearchClearIcon;
    this.txtAutoComplete = txtAutoComplete;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root get layout params for that parent.
    // addView below attaches only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out of this block with id set to that view's id. Lookups follow the
    // order of the fields, so with both lblNewAccount and toolbar missing, lblNewAccount is the
    // one reported.
    missingId: {
      // A root that is not an AppBarLayout throws ClassCastException here, before any child is
      // checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.lblNewAccount;
      SCMTextView lblNewAccount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblNewAccount == null) {
        break missingId;
      }

      id = R.id.llRightIcon;
      LinearLayout llRightIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRightIcon == null) {
        break missingId;
      }

      id = R.id.rlToolbarComponent;
      RelativeLayout rlToolbarComponent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarComponent == null) {
        break missingId;
      }

      id = R.id.rlToolbarSearchComponent;
      RelativeLayout rlToolbarSearchComponent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarSearchComponent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the AndroidX Toolbar, so the view under this id must be that class or a subclass,
      // or the cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCenterHeaderText;
      SCMTextView tvCenterHeaderText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterHeaderText == null) {
        break missingId;
      }

      id = R.id.tvLeftHeaderText;
      SCMTextView tvLeftHeaderText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftHeaderText == null) {
        break missingId;
      }

      id = R.id.tvLeftIcon;
      IconTextView tvLeftIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftIcon == null) {
        break missingId;
      }

      id = R.id.tvSearchCancelIcon;
      IconTextView tvSearchCancelIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancelIcon == null) {
        break missingId;
      }

      id = R.id.tvSearchClearIcon;
      IconTextView tvSearchClearIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClearIcon == null) {
        break missingId;
      }

      id = R.id.txtAutoComplete;
      SCMAutoCompleteTextView txtAutoComplete = (SCMAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAutoComplete == null) {
        break missingId;
      }

      // Passes the root twice, once as the private rootView and once as the public appBarLayout
      // field. The other arguments follow the constructor's parameter order.
      return new ToolbarLayoutBinding((AppBarLayout) rootView, appBarLayout, lblNewAccount,
          llRightIcon, rlToolbarComponent, rlToolbarSearchComponent, toolbar, tvCenterHeaderText,
          tvLeftHeaderText, tvLeftIcon, tvSearchCancelIcon, tvSearchClearIcon, txtAutoComplete);
    }
    // Reached only through a break. getResourceName yields the full name of the failing id, in the
    // form package:id/toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
