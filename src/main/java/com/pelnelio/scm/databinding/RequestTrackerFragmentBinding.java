/*
 * Binds the request_tracker_fragment layout to typed fields: a LinearLayout root holding two
 * RecyclerViews and a text view. inflate creates the layout, adds it to a parent if asked, and
 * passes the root to bind. bind looks up the three children in order and builds the instance only
 * when all are found, so every field is non-null once an instance exists.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class RequestTrackerFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvRequestTracker;

  @NonNull
  public final RecyclerView rcvUploadDocsId;

  @NonNull
  public final SCMTextView txtVNoDaraFoundId;

  private RequestTrackerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvRequestTracker, @NonNull RecyclerView rcvUploadDocsId,
      @NonNull SCMTextView txtVNoDaraFoundId) {
    this.rootView = rootView;
    this.rcvRequestTracker = rcvRequestTracker;
    this.rcvUploadDocsId = rcvUploadDocsId;
    this.txtVNoDaraFoundId = txtVNoDaraFoundId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.request_tracker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestTrackerFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break the throw can still report which of
    // the three lookups found nothing.
    int id;
    missingId: {
      id = R.id.rcvRequestTracker;
      // Lookups stop at the first failure: if rcvRequestTracker is missing, a second missing view
      // under rcvUploadDocsId is not reported.
      RecyclerView rcvRequestTracker = ViewBindings.findChildViewById(rootView, id);
      if (rcvRequestTracker == null) {
        break missingId;
      }

      id = R.id.rcvUploadDocsId;
      RecyclerView rcvUploadDocsId = ViewBindings.findChildViewById(rootView, id);
      if (rcvUploadDocsId == null) {
        break missingId;
      }

      id = R.id.txtVNoDaraFoundId;
      SCMTextView txtVNoDaraFoundId = ViewBindings.findChildViewById(rootView, id);
      if (txtVNoDaraFoundId == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // after all three lookups pass.
      return new RequestTrackerFragmentBinding((LinearLayout) rootView, rcvRequestTracker,
          rcvUploadDocsId, txtVNoDaraFoundId);
    }
    // getResourceName turns the stored int id into its full resource name for the message, for
    // example the name of R.id.txtVNoDaraFoundId when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
