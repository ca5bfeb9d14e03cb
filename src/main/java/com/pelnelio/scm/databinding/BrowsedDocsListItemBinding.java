/*
 * Binds browsed_docs_list_item, a RelativeLayout row, to typed fields: two IconTextViews, an
 * ImageView, a LinearLayout, two text views and an SCMButton. inflate inflates the row without
 * attaching and passes its root to bind. bind looks up each required child in a fixed order and
 * treats the root itself as rlContainerLayout. It throws a NullPointerException naming the first
 * id it cannot find. The binding keeps only final references and adds no behavior of its own.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class BrowsedDocsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView icVCheckId;

  @NonNull
  public final IconTextView icvDelete;

  @NonNull
  public final ImageView icvDeleteIv;

  @NonNull
  public final LinearLayout llSubmitDeleteId;

  /**
   * Not a child: bind sets this to the root RelativeLayout, so it and getRoot are the same object.
   */
  @NonNull
  public final RelativeLayout rlContainerLayout;

  @NonNull
  public final SCMTextView txtFileNameId;

  @NonNull
  public final SCMTextView txtFileSizeId;

  /**
   * Typed as SCMButton, not a text view. bind casts the found view to SCMButton, so the layout
   * must declare that widget type there.
   */
  @NonNull
  public final SCMButton txtSubmitId;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private BrowsedDocsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView icVCheckId, @NonNull IconTextView icvDelete,
      @NonNull ImageView icvDeleteIv, @NonNull LinearLayout llSubmitDeleteId,
      @NonNull RelativeLayout rlContainerLayout, @NonNull SCMTextView txtFileNameId,
      @NonNull SCMTextView txtFileSizeId, @NonNull SCMButton txtSubmitId) {
    this.rootView = rootView;
    this.icVCheckId = icVCheckId;
    this.icvDelete = icvDelete;
    this.icvDeleteIv = icvDeleteIv;
    this.llSubmitDeleteId = llSubmitDeleteId;
    this.rlContainerLayout = rlContainerLayout;
    this.txtFileNameId = txtFileNameId;
    this.txtFileSizeId = txtFileSizeId;
    this.txtSubmitId = txtSubmitId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowsedDocsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowsedDocsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the row's root, not the parent, is bound. Passing a parent
    // still lets the root's LayoutParams be built from it, and a true attachToParent needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.browsed_docs_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowsedDocsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, a row lacking
      // both icvDelete and txtFileNameId reports only icvDelete.
      id = R.id.icVCheckId;
      IconTextView icVCheckId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icVCheckId == null) {
        break missingId;
      }

      id = R.id.icvDelete;
      IconTextView icvDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icvDelete == null) {
        break missingId;
      }

      id = R.id.icvDeleteIv;
      ImageView icvDeleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icvDeleteIv == null) {
        break missingId;
      }

      id = R.id.llSubmitDeleteId;
      LinearLayout llSubmitDeleteId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubmitDeleteId == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, because findChildViewById visits only the
      // root's descendants. This step leaves id at R.id.llSubmitDeleteId, but it cannot break, so
      // that stale value is never reported.
      RelativeLayout rlContainerLayout = (RelativeLayout) rootView;

      id = R.id.txtFileNameId;
      SCMTextView txtFileNameId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFileNameId == null) {
        break missingId;
      }

      id = R.id.txtFileSizeId;
      SCMTextView txtFileSizeId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFileSizeId == null) {
        break missingId;
      }

      id = R.id.txtSubmitId;
      SCMButton txtSubmitId = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitId == null) {
        break missingId;
      }

      return new BrowsedDocsListItemBinding((RelativeLayout) rootView, icVCheckId, icvDelete,
          icvDeleteIv, llSubmitDeleteId, rlContainerLayout, txtFileNameId, txtFileSizeId,
          txtSubmitId);
    }
    // Reached only through a break, with id holding the lookup that failed; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
