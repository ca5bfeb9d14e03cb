/*
 * Maps the usage_top_value layout onto typed fields: an info icon, three text views and the card
 * at the root. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * each child by id in turn and, only if every one is found, builds the holder. The first child
 * that is missing ends the lookups with a NullPointerException naming its id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageTopValueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView btnInfo;

  @NonNull
  public final CardView container;

  @NonNull
  public final SCMTextView subTitle;

  @NonNull
  public final SCMTextView subTitle2;

  @NonNull
  public final SCMTextView title;

  private UsageTopValueBinding(@NonNull CardView rootView, @NonNull IconTextView btnInfo,
      @NonNull CardView container, @NonNull SCMTextView subTitle, @NonNull SCMTextView subTitle2,
      @NonNull SCMTextView title) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.container = container;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageTopValueBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageTopValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while parent still
    // supplies layout params; attaching is then done by hand, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.usage_top_value, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageTopValueBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      // The root itself serves as container, so it needs no lookup and cannot be missing;
      // container and getRoot return the same object.
      CardView container = (CardView) rootView;

      id = R.id.subTitle;
      SCMTextView subTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitle2;
      SCMTextView subTitle2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      SCMTextView title = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UsageTopValueBinding((CardView) rootView, btnInfo, container, subTitle, subTitle2,
          title);
    }
    // For example, if subTitle2 is absent, id still holds R.id.subTitle2 and the message ends with
    // that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
