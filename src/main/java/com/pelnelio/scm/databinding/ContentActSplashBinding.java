/*
 * Binds the content_act_splash layout: a ConstraintLayout root with one image view. inflate
 * inflates the root and may attach it, then calls bind, which finds the image by id. If the image
 * is absent, bind throws naming that id; otherwise it returns the holder.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ContentActSplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root and as getRoot's result, because bind casts the root rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgLogo;

  private ContentActSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.container = container;
    this.imgLogo = imgLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ContentActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActSplashBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before imgLogo is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new ContentActSplashBinding((ConstraintLayout) rootView, container, imgLogo);
    }
    // Reached only from the single break, so id is always R.id.imgLogo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
