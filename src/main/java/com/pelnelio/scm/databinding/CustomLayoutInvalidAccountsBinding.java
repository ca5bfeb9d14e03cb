/*
 * Gives typed access to the views of the custom_layout_invalid_accounts layout: three
 * SCMTextViews, one SCMButton and several LinearLayout panels under a LinearLayout root. The
 * inflate methods create the layout and pass its root to bind. bind looks up each required child
 * by ID and either builds the object or throws, naming the first missing ID. The root view is
 * stored twice, as rootView and as parentPanel.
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
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CustomLayoutInvalidAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView alertTitle;

  @NonNull
  public final SCMButton btnPositive;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final SCMTextView message;

  @NonNull
  public final SCMTextView messageInvalidsAccounts;

  /**
   * Same object as rootView: bind takes it from the root itself instead of from a child lookup.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final LinearLayout topPanel;

  private CustomLayoutInvalidAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView alertTitle, @NonNull SCMButton btnPositive,
      @NonNull LinearLayout buttonPanel, @NonNull LinearLayout contentPanel,
      @NonNull SCMTextView message, @NonNull SCMTextView messageInvalidsAccounts,
      @NonNull LinearLayout parentPanel, @NonNull LinearLayout titleTemplate,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnPositive = btnPositive;
    this.buttonPanel = buttonPanel;
    this.contentPanel = contentPanel;
    this.message = message;
    this.messageInvalidsAccounts = messageInvalidsAccounts;
    this.parentPanel = parentPanel;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutInvalidAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutInvalidAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_layout_invalid_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutInvalidAccountsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the message after the block can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.alertTitle;
      SCMTextView alertTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      SCMButton btnPositive = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.message;
      SCMTextView message = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageInvalidsAccounts;
      SCMTextView messageInvalidsAccounts = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageInvalidsAccounts == null) {
        break missingId;
      }

      // No lookup or null check here. findChildViewById searches only below the root, so the
      // root's own ID could never be found that way. The root is cast directly, which throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = R.id.title_template;
      LinearLayout titleTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView and parentPanel receive the same view
      // object.
      return new CustomLayoutInvalidAccountsBinding((LinearLayout) rootView, alertTitle, btnPositive,
          buttonPanel, contentPanel, message, messageInvalidsAccounts, parentPanel, titleTemplate,
          topPanel);
    }
    // Reports the ID held at the moment of the break; for example, a layout without title_template
    // yields a message ending in id/title_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
