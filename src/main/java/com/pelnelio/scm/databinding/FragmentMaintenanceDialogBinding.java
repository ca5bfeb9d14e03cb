/*
 * Binds the maintenance dialog layout, rooted at a CoordinatorLayout, to its retry button, status
 * icon, texts, a NestedScrollView and a WebView. Both inflate methods resolve to bind, which
 * checks each required child in a fixed order and only then builds the instance. The container
 * field is the root itself, not a looked-up child. A missing child throws a NullPointerException
 * carrying its resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMaintenanceDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnRetry;

  /**
   * Aliases rootView: bind fills it by casting the root, so it has no id lookup of its own.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final IconTextView icStatus;

  @NonNull
  public final NestedScrollView nestedScrollIs;

  @NonNull
  public final SCMTextView tvDuration;

  @NonNull
  public final SCMTextView tvMessage;

  @NonNull
  public final SCMTextView tvStatus;

  /**
   * Only found and stored here; this class loads no content into the WebView.
   */
  @NonNull
  public final WebView webViewId;

  @NonNull
  public static FragmentMaintenanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() { return this.getRootView(); }

  @NonNull
  public static FragmentMaintenanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation means the returned view is the dialog's own root, which
    // bind must cast to CoordinatorLayout; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_maintenance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentMaintenanceDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnRetry, @NonNull CoordinatorLayout container,
      @NonNull IconTextView icStatus, @NonNull NestedScrollView nestedScrollIs,
      @NonNull SCMTextView tvDuration, @NonNull SCMTextView tvMessage,
      @NonNull SCMTextView tvStatus, @NonNull WebView webViewId) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.container = container;
    this.icStatus = icStatus;
    this.nestedScrollIs = nestedScrollIs;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.webViewId = webViewId;
  }

  @NonNull
  public static FragmentMaintenanceDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnRetry;
      SCMButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type throws ClassCastException
      // after btnRetry is found but before icStatus is looked up.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.icStatus;
      IconTextView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.nestedScrollIs;
      NestedScrollView nestedScrollIs = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollIs == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      SCMTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SCMTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      SCMTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.webViewId;
      // Last lookup; reaching the constructor call means all seven children were found.
      WebView webViewId = ViewBindings.findChildViewById(rootView, id);
      if (webViewId == null) {
        break missingId;
      }

      return new FragmentMaintenanceDialogBinding((CoordinatorLayout) rootView, btnRetry, container,
          icStatus, nestedScrollIs, tvDuration, tvMessage, tvStatus, webViewId);
    }
    // id holds the failed lookup: if only tvMessage is absent, the break leaves id at
    // R.id.tvMessage and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
