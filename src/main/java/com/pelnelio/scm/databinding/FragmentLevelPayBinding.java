/*
 * Binds the views of the fragment_level_pay layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build a view tree from the layout and hand it
 * to bind. bind searches that tree for thirteen required child IDs in a fixed order and returns a
 * new instance only when all of them are found. If a lookup returns null, bind stops at that ID
 * and throws a NullPointerException naming its resource, so a layout that drops or renames one of
 * these IDs fails at bind time rather than on later use. All fields are final and are set once in
 * the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentLevelPayBinding {
  /**
   * The inflated layout's top view. bind casts it to LinearLayout, so the layout's root element
   * must be that type or the cast throws ClassCastException. getRoot hands this view back to
   * callers.
   */
  private final LinearLayout rootView;

  public final SCMTextView accountAddressAndAccountNumber;

  public final SCMTextView accountNumber;

  public final SCMButton btnEnroll;

  public final SCMButton btnUnEnroll;

  public final SCMTextView enrolledMessage;

  public final LinearLayout llEnrolled;

  public final SCMTextView tncAgreement;

  public final LinearLayout tncContainer;

  public final SCMTextView tvLevelPayAmount;

  public final SCMTextView tvLevelPayText;

  public final SCMTextView tvLevelPayTextFull;

  public final SCMTextView tvReadMore;

  public final SCMTextView tvTnC;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentLevelPayBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView accountAddressAndAccountNumber, @NonNull SCMTextView accountNumber,
      @NonNull SCMButton btnEnroll, @NonNull SCMButton btnUnEnroll,
      @NonNull SCMTextView enrolledMessage, @NonNull LinearLayout llEnrolled,
      @NonNull SCMTextView tncAgreement, @NonNull LinearLayout tncContainer,
      @NonNull SCMTextView tvLevelPayAmount, @NonNull SCMTextView tvLevelPayText,
      @NonNull SCMTextView tvLevelPayTextFull, @NonNull SCMTextView tvReadMore,
      @NonNull SCMTextView tvTnC) {
    this.rootView = rootView;
    this.accountAddressAndAccountNumber = accountAddressAndAccountNumber;
    this.accountNumber = accountNumber;
    this.btnEnroll = btnEnroll;
    this.btnUnEnroll = btnUnEnroll;
    this.enrolledMessage = enrolledMessage;
    this.llEnrolled = llEnrolled;
    this.tncAgreement = tncAgreement;
    this.tncContainer = tncContainer;
    this.tvLevelPayAmount = tvLevelPayAmount;
    this.tvLevelPayText = tvLevelPayText;
    this.tvLevelPayTextFull = tvLevelPayTextFull;
    this.tvReadMore = tvReadMore;
    this.tvTnC = tvTnC;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree, and no parent layout params
    // are applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params. The
    // view is added by hand below, so the value returned here, and passed to bind, is the layout's
    // own root rather than the parent.
    final View view = inflater.inflate(R.layout.fragment_level_pay, parent, false);
    // Despite the @Nullable parameter, parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }

    return FragmentLevelPayBinding.bind(view);
  }

  @NonNull
  public static FragmentLevelPayBinding bind(@NonNull final View view) {
    // id is reassigned before every lookup, so when a lookup fails it still holds the missing ID
    // for the error at the end.
    int id;
    id = R.id.accountAddressAndAccountNumber;
    // findChildViewById searches the subtree under view for the ID. The cast assumes the layout
    // declares this view as SCMTextView; any other type throws ClassCastException.
    SCMTextView accountAddressAndAccountNumber = (SCMTextView) ViewBindings.findChildViewById(view, id);
    if (accountAddressAndAccountNumber != null) {
      id = R.id.accountNumber;
      SCMTextView accountNumber = (SCMTextView) ViewBindings.findChildViewById(view, id);
      if (accountNumber != null) {
        id = R.id.btnEnroll;
        SCMButton btnEnroll = (SCMButton) ViewBindings.findChildViewById(view, id);
        if (btnEnroll != null) {
          id = R.id.btnUnEnroll;
          SCMButton btnUnEnroll = (SCMButton) ViewBindings.findChildViewById(view, id);
          if (btnUnEnroll != null) {
            id = R.id.enrolledMessage;
            SCMTextView enrolledMessage = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (enrolledMessage != null) {
              id = R.id.llEnrolled;
              LinearLayout llEnrolled = (LinearLayout) ViewBindings.findChildViewById(view, id);
              if (llEnrolled != null) {
                id = R.id.tncAgreement;
                SCMTextView tncAgreement = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (tncAgreement != null) {
                  id = R.id.tncContainer;
                  LinearLayout tncContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                  if (tncContainer != null) {
                    id = R.id.tvLevelPayAmount;
                    SCMTextView tvLevelPayAmount = (SCMTextView) ViewBindings.findChildViewById(view, id);
                    if (tvLevelPayAmount != null) {
                      id = R.id.tvLevelPayText;
                      SCMTextView tvLevelPayText = (SCMTextView) ViewBindings.findChildViewById(view, id);
                      if (tvLevelPayText != null) {
                        id = R.id.tvLevelPayTextFull;
                        SCMTextView tvLevelPayTextFull = (SCMTextView) ViewBindings.findChildViewById(view, id);
                        if (tvLevelPayTextFull != null) {
                          id = R.id.tvReadMore;
                          SCMTextView tvReadMore = (SCMTextView) ViewBindings.findChildViewById(view, id);
                          if (tvReadMore != null) {
                            id = R.id.tvTnC;
                            SCMTextView tvTnC = (SCMTextView) ViewBindings.findChildViewById(view, id);
                            if (tvTnC != null) {
                              // All thirteen lookups succeeded. The root is cast to LinearLayout
                              // to match the rootView field.
                              return new FragmentLevelPayBinding((LinearLayout) view,
                                  accountAddressAndAccountNumber, accountNumber, btnEnroll,
                                  btnUnEnroll, enrolledMessage, llEnrolled, tncAgreement,
                                  tncContainer, tvLevelPayAmount, tvLevelPayText, tvLevelPayTextFull,
                                  tvReadMore, tvTnC);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if tvReadMore is absent, id still
    // equals R.id.tvReadMore and the message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
