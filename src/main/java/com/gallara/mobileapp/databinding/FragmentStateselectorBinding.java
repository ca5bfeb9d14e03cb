/*
 * Gives typed access to the state-selector layout, whose root is a RelativeLayout, unlike the
 * ConstraintLayout roots of the other screens. The layout holds a logo image, a header, a grid of
 * states and a RelativeLayout container. Both inflate overloads delegate to bind. bind finds the
 * four child views by id and throws NullPointerException naming the first one that is missing.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentStateselectorBinding {
  /**
   * A RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDomLogo;

  /**
   * Found by its own id, so it is a child of the root, not the root itself, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layoutStateContainer;

  /**
   * An android.widget.GridLayout; a layout that used another grid class under this id would make
   * the cast in bind throw ClassCastException.
   */
  @NonNull
  public final GridLayout layoutStates;

  @NonNull
  public final TextView txtHeader;

  private FragmentStateselectorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDomLogo, @NonNull RelativeLayout layoutStateContainer,
      @NonNull GridLayout layoutStates, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.imgDomLogo = imgDomLogo;
    this.layoutStateContainer = layoutStateContainer;
    this.layoutStates = layoutStates;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root rather than parent comes back and goes to bind.
    View root = inflater.inflate(R.layout.fragment_stateselector, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateselectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is imgDomLogo, layoutStateContainer, layoutStates, txtHeader; the break
    // leaves id on the first one that is absent.
    missingId: {
      id = R.id.imgDomLogo;
      ImageView imgDomLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDomLogo == null) {
        break missingId;
      }

      id = R.id.layoutStateContainer;
      RelativeLayout layoutStateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStateContainer == null) {
        break missingId;
      }

      id = R.id.layoutStates;
      GridLayout layoutStates = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStates == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentStateselectorBinding((RelativeLayout) rootView, imgDomLogo,
          layoutStateContainer, layoutStates, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
