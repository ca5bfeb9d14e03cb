package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.ui.CollapsingAppbarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingAppbarLayout appBarLayout;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblVersion;

  @NonNull
  public final LinearLayout linksTable;

  @NonNull
  public final TextView tvCopyright;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingAppbarLayout appBarLayout, @NonNull TextView lblDescription,
      @NonNull TextView lblVersion, @NonNull LinearLayout linksTable,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lblDescription = lblDescription;
    this.lblVersion = lblVersion;
    this.linksTable = linksTable;
    this.tvCopyright = tvCopyright;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the parent gives layout
    // params but the returned root is the layout's own view; passing true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Lookups run in this order, and the first miss throws; if both lblVersion and tv_copyright
    // are absent, the message names only lblVersion.
    CollapsingAppbarLayout appBarLayout = (CollapsingAppbarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
    if (appBarLayout == null) {
      // Resource names come back as package:id/name and are fetched only on the failure path.
      String missingId =
          rootView.getResources().getResourceName(R.id.app_bar_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView lblDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblDescription);
    if (lblDescription == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.lblDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView lblVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblVersion);
    if (lblVersion == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.lblVersion);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the view under links_table is a LinearLayout; any other type throws
    // ClassCastException.
    LinearLayout linksTable = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.links_table);
    if (linksTable == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.links_table);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_copyright);
    if (tvCopyright == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_copyright);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only here, so a root that is not a CoordinatorLayout fails after all child
    // checks pass.
    return new ActivityAboutBinding((CoordinatorLayout) rootView, appBarLayout, lblDescription,
        lblVersion, linksTable, tvCopyright);
  }
}
