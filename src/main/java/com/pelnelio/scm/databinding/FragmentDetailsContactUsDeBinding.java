/*
 * Inflates the fragment_details_contact_us_de layout and binds its RelativeLayout root, two
 * SCMTextViews and a WebView into final fields. Both inflate overloads end in bind, which looks up
 * each child by ID in turn. At the first absent child it throws a NullPointerException naming that
 * view. The private constructor runs only when all three children exist.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding is a class that contains references to the views in a
 * layout file
 */
public final class FragmentDetailsContactUsDeBinding {
 @NonNull
 private final RelativeLayout rootView;

 /**
  * Not a separate view: bind assigns the root to both this field and rootView.
  */
 @NonNull
 public final RelativeLayout containerConnectme;

 @NonNull
 public final SCMTextView txtAnsID;

 @NonNull
 public final SCMTextView txtVQuestionId;

 @NonNull
 public final WebView webViewAnsId;

 @NonNull
 public static FragmentDetailsContactUsDeBinding inflate(
     @NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 @NonNull
 public RelativeLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentDetailsContactUsDeBinding inflate(
     @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
     boolean attachToParent) {
    View root;

      // Inflating with attachToRoot false returns the layout's root, which bind requires; a true
      // attachToParent then adds it through addView and so needs a non-null parent.
      root = inflater.inflate(R.layout.fragment_details_contact_us_de, parent, false);

        if (attachToParent) {
      parent.addView(root);
        }

    return bind(root);
 }

 private FragmentDetailsContactUsDeBinding(@NonNull RelativeLayout rootView,
     @NonNull RelativeLayout containerConnectme, @NonNull SCMTextView txtAnsID,
     @NonNull SCMTextView txtVQuestionId, @NonNull WebView webViewAnsId) {
   this.rootView = rootView;
   this.containerConnectme = containerConnectme;
   this.txtAnsID = txtAnsID;
   this.txtVQuestionId = txtVQuestionId;
   this.webViewAnsId = webViewAnsId;
 }

 @NonNull
 public static FragmentDetailsContactUsDeBinding bind(@NonNull View rootView) {
    
      int id;
      missingId: {
    // The root is cast rather than looked up, so this throws ClassCastException if the layout's
    // root is not a RelativeLayout.
    RelativeLayout containerConnectme = (RelativeLayout) rootView;

    id = R.id.txtAnsID;
    SCMTextView txtAnsID = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAnsID == null) {
        break missingId;
      }

    id = R.id.txtVQuestionId;
    SCMTextView txtVQuestionId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVQuestionId == null) {
        break missingId;
      }

    // Last lookup, so a missing webViewAnsId is reported only when both text views were found.
    id = R.id.webViewAnsId;
    WebView webViewAnsId = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewAnsId == null) {
        break missingId;
      }

    return new FragmentDetailsContactUsDeBinding((RelativeLayout) rootView, containerConnectme, txtAnsID,
        txtVQuestionId, webViewAnsId);
      }

    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
