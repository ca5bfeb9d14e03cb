/*
 * Wraps the activity_home layout: a FrameLayout root holding six buttons, a ConstraintLayout, two
 * Guidelines, a ScrollView, a TabLayout, a header TextView and a ViewPager2. inflate builds the
 * tree and optionally attaches it. bind resolves thirteen children by id, reuses the root as
 * container, and passes all fourteen views plus the root to the constructor. A missing child stops
 * bind at the first failure with a NullPointerException naming that id, so a finished binding
 * always has every field set.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.gallara.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six button fields each map to one id; bind finds them in declaration order, before the
   * layout and guideline views.
   */
  @NonNull
  public final Button btnChangeService;

  @NonNull
  public final Button btnChangeState;

  @NonNull
  public final Button btnOutage;

  @NonNull
  public final Button btnSelfService;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnToggleServices;

  /**
   * Not a separate child: bind sets it to the root itself, so container and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout layoutBottomButtons;

  /**
   * Guideline views are invisible and only position other views in a ConstraintLayout, so moving
   * one shifts whatever is anchored to it.
   */
  @NonNull
  public final Guideline leftGuideline;

  /**
   * The id spells GuideLine with a capital L, unlike leftGuideline; references must match that
   * exact case.
   */
  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TabLayout tabIndicator;

  /**
   * Header text view; this class only holds it and never sets its text.
   */
  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final ViewPager2 vpNotifications;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnChangeService,
      @NonNull Button btnChangeState, @NonNull Button btnOutage, @NonNull Button btnSelfService,
      @NonNull Button btnSettings, @NonNull Button btnToggleServices,
      @NonNull FrameLayout container, @NonNull ConstraintLayout layoutBottomButtons,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideLine,
      @NonNull ScrollView svContent, @NonNull TabLayout tabIndicator, @NonNull TextView txtHeader,
      @NonNull ViewPager2 vpNotifications) {
    this.rootView = rootView;
    this.btnChangeService = btnChangeService;
    this.btnChangeState = btnChangeState;
    this.btnOutage = btnOutage;
    this.btnSelfService = btnSelfService;
    this.btnSettings = btnSettings;
    this.btnToggleServices = btnToggleServices;
    this.container = container;
    this.layoutBottomButtons = layoutBottomButtons;
    this.leftGuideline = leftGuideline;
    this.rightGuideLine = rightGuideLine;
    this.svContent = svContent;
    this.tabIndicator = tabIndicator;
    this.txtHeader = txtHeader;
    this.vpNotifications = vpNotifications;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent supplies layout params while the returned root stays this
    // layout's own FrameLayout; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The thirteen lookups run top to bottom, and the first miss throws, so if btnOutage and
    // txtHeader are both absent, the message names only btnOutage.
    Button btnChangeService = (Button) ViewBindings.findChildViewById(rootView, R.id.btnChangeService);
    if (btnChangeService == null) {
      // The id's resource name is fetched only on this failure path, giving a package:id/name
      // string for the message.
      String missingId =
          rootView.getResources().getResourceName(R.id.btnChangeService);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button btnChangeState = (Button) ViewBindings.findChildViewById(rootView, R.id.btnChangeState);
    if (btnChangeState == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnChangeState);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button btnOutage = (Button) ViewBindings.findChildViewById(rootView, R.id.btnOutage);
    if (btnOutage == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnOutage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button btnSelfService = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSelfService);
    if (btnSelfService == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnSelfService);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button btnSettings = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSettings);
    if (btnSettings == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnSettings);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button btnToggleServices = (Button) ViewBindings.findChildViewById(rootView, R.id.btnToggleServices);
    if (btnToggleServices == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.btnToggleServices);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Taken from the root itself, with no lookup or null check; findChildViewById searches only
    // the root's children, so the root cannot be fetched that way.
    FrameLayout container = (FrameLayout) rootView;

    // The cast expects a ConstraintLayout under this id; a different class throws
    // ClassCastException, which bind does not catch.
    ConstraintLayout layoutBottomButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBottomButtons);
    if (layoutBottomButtons == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.layoutBottomButtons);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.leftGuideline);
    if (leftGuideline == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.leftGuideline);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, R.id.rightGuideLine);
    if (rightGuideLine == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.rightGuideLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Id names mix camel case and snake case, such as sv_content beside txtHeader; each literal
    // must match the layout exactly.
    ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.sv_content);
    if (svContent == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.sv_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TabLayout tabIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
    if (tabIndicator == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tab_indicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtHeader);
    if (txtHeader == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.txtHeader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the last lookup; once it passes, every child is known to be present.
    ViewPager2 vpNotifications = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vp_notifications);
    if (vpNotifications == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.vp_notifications);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast again here, so a root of another class fails with ClassCastException only
    // after every child check passes; container and the first argument are the same object.
    return new ActivityHomeBinding((FrameLayout) rootView, btnChangeService, btnChangeState,
        btnOutage, btnSelfService, btnSettings, btnToggleServices, container,
        layoutBottomButtons, leftGuideline, rightGuideLine, svContent, tabIndicator, txtHeader,
        vpNotifications);
  }
}
