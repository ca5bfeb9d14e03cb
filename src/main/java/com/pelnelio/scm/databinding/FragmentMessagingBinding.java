/*
 * Binds the messaging fragment layout: two buttons, a selection card with delete and save icons, a
 * tab layout, a swipe-refresh layout, a message list, an empty-state text and a nested fragment
 * container. inflate builds the hierarchy and passes its root to bind. bind resolves ten views by
 * id in declaration order, takes the root itself as rlContainer, and throws on the first view it
 * cannot find. Every field is final, so a binding describes one inflated view tree for its whole
 * lifetime.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMessagingBinding {
  /**
   * Kept private and returned by both getRoot and getRootView; getRootView gives the narrower
   * RelativeLayout type, getRoot the plain View.
   */
  private final RelativeLayout rootView;

  public final SCMButton btnNewMessage;

  public final SCMButton btnToggleSelection;

  public final CardView cvSelectionOption;

  public final FrameLayout fragmentContainer;

  public final IconTextView icDelete;

  public final IconTextView icSave;

  public final RecyclerView rcvMessages;

  public final RelativeLayout rlContainer;

  public final SwipeRefreshLayout srlMessages;

  public final TabLayout tlMessageType;

  public final SCMTextView tvNoData;

  public static FragmentMessagingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentMessagingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value the layout's own root, which bind needs. The
    // parent only supplies layout params, and adding to it happens below. attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return this.rootView;
  }

  private FragmentMessagingBinding(RelativeLayout rootView, SCMButton btnNewMessage,
      SCMButton btnToggleSelection, CardView cvSelectionOption, FrameLayout fragmentContainer,
      IconTextView icDelete, IconTextView icSave, RecyclerView rcvMessages, RelativeLayout rlContainer,
      SwipeRefreshLayout srlMessages, TabLayout tlMessageType, SCMTextView tvNoData) {
    this.rootView = rootView;
    this.btnNewMessage = btnNewMessage;
    this.btnToggleSelection = btnToggleSelection;
    this.cvSelectionOption = cvSelectionOption;
    this.fragmentContainer = fragmentContainer;
    this.icDelete = icDelete;
    this.icSave = icSave;
    this.rcvMessages = rcvMessages;
    this.rlContainer = rlContainer;
    this.srlMessages = srlMessages;
    this.tlMessageType = tlMessageType;
    this.tvNoData = tvNoData;
  }

  public static FragmentMessagingBinding bind(View rootView) {
    int id;
    // Labeled block: every lookup assigns id first, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.btnNewMessage;
      // Each cast assumes the layout declares this widget type under this id. A different type
      // under the same id throws ClassCastException here instead of the missing-view error.
      SCMButton btnNewMessage = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNewMessage == null) {
        break missingId;
      }

      id = R.id.btnToggleSelection;
      SCMButton btnToggleSelection = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSelection == null) {
        break missingId;
      }

      id = R.id.cvSelectionOption;
      CardView cvSelectionOption = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSelectionOption == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.icDelete;
      IconTextView icDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.icSave;
      IconTextView icSave = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.rcvMessages;
      RecyclerView rcvMessages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvMessages == null) {
        break missingId;
      }

      // rlContainer is not looked up. It is the root cast to RelativeLayout, so it is the same
      // object as rootView, and a root of any other type fails here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.srlMessages;
      SwipeRefreshLayout srlMessages = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlMessages == null) {
        break missingId;
      }

      id = R.id.tlMessageType;
      TabLayout tlMessageType = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlMessageType == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      SCMTextView tvNoData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all ten looked-up views were found; rootView is cast again for the
      // private root field.
      return new FragmentMessagingBinding((RelativeLayout) rootView, btnNewMessage,
          btnToggleSelection, cvSelectionOption, fragmentContainer, icDelete, icSave, rcvMessages,
          rlContainer, srlMessages, tlMessageType, tvNoData);
    }
    // The local variable shares the label's name, which Java allows because labels have their own
    // namespace. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
