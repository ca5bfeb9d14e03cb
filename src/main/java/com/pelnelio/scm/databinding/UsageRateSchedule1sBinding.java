/*
 * Wraps an inflated usage_rate_schedule_1s layout whose root is a LinearLayout, and exposes
 * twenty-one SCMTextView children as final fields so callers do not repeat id lookups. Both
 * inflate overloads end in bind. bind looks up every child by id and calls the private constructor
 * only when all of them are found; the constructor just stores the references. A missing child
 * stops binding with a NullPointerException naming that id. After construction the object holds no
 * other state, and getRoot and getRootView return the same root view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateSchedule1sBinding {
  /**
   * Root of the bound hierarchy, typed as LinearLayout because bind casts the view it is given; a
   * root of any other class fails that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView spaceView1;

  @NonNull
  public final SCMTextView spaceView2;

  @NonNull
  public final SCMTextView txtMonthlyRate;

  @NonNull
  public final SCMTextView txtOffPeak1;

  @NonNull
  public final SCMTextView txtOffPeak2;

  @NonNull
  public final SCMTextView txtOffPeakPrice1;

  @NonNull
  public final SCMTextView txtOffPeakPrice2;

  @NonNull
  public final SCMTextView txtOffPeakTime1;

  @NonNull
  public final SCMTextView txtOffPeakTime2;

  @NonNull
  public final SCMTextView txtOnPeak1;

  @NonNull
  public final SCMTextView txtOnPeak2;

  @NonNull
  public final SCMTextView txtOnPeakPrice1;

  @NonNull
  public final SCMTextView txtOnPeakPrice2;

  @NonNull
  public final SCMTextView txtOnPeakTime1;

  @NonNull
  public final SCMTextView txtOnPeakTime2;

  @NonNull
  public final SCMTextView txtPrice1;

  @NonNull
  public final SCMTextView txtPrice2;

  @NonNull
  public final SCMTextView txtTimes1;

  @NonNull
  public final SCMTextView txtTimes2;

  @NonNull
  public final SCMTextView txtUsageDate1;

  @NonNull
  public final SCMTextView txtUsageDate2;

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a parent and
   * nothing is attached.
   */
  @NonNull
  public static UsageRateSchedule1sBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Returns the same object as getRootView, but typed as a plain View, so callers that need only a
   * View do not depend on LinearLayout.
   */
  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  /**
   * Passes viewGroup to the inflater with attachToRoot false, so the parent supplies layout
   * parameters for the root while attaching is left to the explicit addView below. When
   * attachToParent is true, viewGroup must be non-null because addView is called on it directly.
   */
  @NonNull
  public static UsageRateSchedule1sBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    
    View root = layoutInflater.inflate(R.layout.usage_rate_schedule_1s, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    // bind searches only inside root, so attaching it to viewGroup first does not change which
    // views it finds.
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, which ensures that no argument is null; the
   * constructor only stores references and makes no checks of its own.
   */
  private UsageRateSchedule1sBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView spaceView1, @NonNull SCMTextView spaceView2,
      @NonNull SCMTextView txtMonthlyRate, @NonNull SCMTextView txtOffPeak1,
      @NonNull SCMTextView txtOffPeak2, @NonNull SCMTextView txtOffPeakPrice1,
      @NonNull SCMTextView txtOffPeakPrice2, @NonNull SCMTextView txtOffPeakTime1,
      @NonNull SCMTextView txtOffPeakTime2, @NonNull SCMTextView txtOnPeak1,
      @NonNull SCMTextView txtOnPeak2, @NonNull SCMTextView txtOnPeakPrice1,
      @NonNull SCMTextView txtOnPeakPrice2, @NonNull SCMTextView txtOnPeakTime1,
      @NonNull SCMTextView txtOnPeakTime2, @NonNull SCMTextView txtPrice1,
      @NonNull SCMTextView txtPrice2, @NonNull SCMTextView txtTimes1,
      @NonNull SCMTextView txtTimes2, @NonNull SCMTextView txtUsageDate1,
      @NonNull SCMTextView txtUsageDate2) {
    this.rootView = rootView;
    this.spaceView1 = spaceView1;
    this.spaceView2 = spaceView2;
    this.txtMonthlyRate = txtMonthlyRate;
    this.txtOffPeak1 = txtOffPeak1;
    this.txtOffPeak2 = txtOffPeak2;
    this.txtOffPeakPrice1 = txtOffPeakPrice1;
    this.txtOffPeakPrice2 = txtOffPeakPrice2;
    this.txtOffPeakTime1 = txtOffPeakTime1;
    this.txtOffPeakTime2 = txtOffPeakTime2;
    this.txtOnPeak1 = txtOnPeak1;
    this.txtOnPeak2 = txtOnPeak2;
    this.txtOnPeakPrice1 = txtOnPeakPrice1;
    this.txtOnPeakPrice2 = txtOnPeakPrice2;
    this.txtOnPeakTime1 = txtOnPeakTime1;
    this.txtOnPeakTime2 = txtOnPeakTime2;
    this.txtPrice1 = txtPrice1;
    this.txtPrice2 = txtPrice2;
    this.txtTimes1 = txtTimes1;
    this.txtTimes2 = txtTimes2;
    this.txtUsageDate1 = txtUsageDate1;
    this.txtUsageDate2 = txtUsageDate2;
  }

  /**
   * Looks up the children one at a time in a fixed order, each lookup nested in the previous null
   * check, so the first missing id ends the search. Each found view is cast to SCMTextView, so an
   * id that names a view of another class throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static UsageRateSchedule1sBinding bind(@NonNull View view) {
    // id is reassigned before each lookup and never reset, so when the chain falls through it
    // still holds the id whose lookup returned null.
    int id = R.id.spaceView1;
    SCMTextView spaceView1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
    if (spaceView1 != null) {
      id = R.id.spaceView2;
      SCMTextView spaceView2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
      if (spaceView2 != null) {
        id = R.id.txtMonthlyRate;
        SCMTextView txtMonthlyRate = (SCMTextView) ViewBindings.findChildViewById(view, id);
        if (txtMonthlyRate != null) {
          id = R.id.txtOffPeak1;
          SCMTextView txtOffPeak1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
          if (txtOffPeak1 != null) {
            id = R.id.txtOffPeak2;
            SCMTextView txtOffPeak2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (txtOffPeak2 != null) {
              id = R.id.txtOffPeakPrice1;
              SCMTextView txtOffPeakPrice1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
              if (txtOffPeakPrice1 != null) {
                id = R.id.txtOffPeakPrice2;
                SCMTextView txtOffPeakPrice2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (txtOffPeakPrice2 != null) {
                  id = R.id.txtOffPeakTime1;
                  SCMTextView txtOffPeakTime1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                  if (txtOffPeakTime1 != null) {
                    id = R.id.txtOffPeakTime2;
                    SCMTextView txtOffPeakTime2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                    if (txtOffPeakTime2 != null) {
                      id = R.id.txtOnPeak1;
                      SCMTextView txtOnPeak1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                      if (txtOnPeak1 != null) {
                        id = R.id.txtOnPeak2;
                        SCMTextView txtOnPeak2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                        if (txtOnPeak2 != null) {
                          id = R.id.txtOnPeakPrice1;
                          SCMTextView txtOnPeakPrice1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                          if (txtOnPeakPrice1 != null) {
                            id = R.id.txtOnPeakPrice2;
                            SCMTextView txtOnPeakPrice2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                            if (txtOnPeakPrice2 != null) {
                              id = R.id.txtOnPeakTime1;
                              SCMTextView txtOnPeakTime1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                              if (txtOnPeakTime1 != null) {
                                id = R.id.txtOnPeakTime2;
                                SCMTextView txtOnPeakTime2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                if (txtOnPeakTime2 != null) {
                                  id = R.id.txtPrice1;
                                  SCMTextView txtPrice1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                  if (txtPrice1 != null) {
                                    id = R.id.txtPrice2;
                                    SCMTextView txtPrice2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                    if (txtPrice2 != null) {
                                      id = R.id.txtTimes1;
                                      SCMTextView txtTimes1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                      if (txtTimes1 != null) {
                                        id = R.id.txtTimes2;
                                        SCMTextView txtTimes2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                        if (txtTimes2 != null) {
                                          id = R.id.txtUsageDate1;
                                          SCMTextView txtUsageDate1 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                          if (txtUsageDate1 != null) {
                                            id = R.id.txtUsageDate2;
                                            SCMTextView txtUsageDate2 = (SCMTextView) ViewBindings.findChildViewById(view, id);
                                            if (txtUsageDate2 != null) {
                                              // Reached only when all twenty-one lookups succeed;
                                              // the cast of view to LinearLayout happens here,
                                              // after the lookups, so a wrong root type shows up
                                              // only once every child has been found.
                                              return new UsageRateSchedule1sBinding((LinearLayout) view, spaceView1, spaceView2, txtMonthlyRate, txtOffPeak1, txtOffPeak2, txtOffPeakPrice1, txtOffPeakPrice2, txtOffPeakTime1, txtOffPeakTime2, txtOnPeak1, txtOnPeak2, txtOnPeakPrice1, txtOnPeakPrice2, txtOnPeakTime1, txtOnPeakTime2, txtPrice1, txtPrice2, txtTimes1, txtTimes2, txtUsageDate1, txtUsageDate2);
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
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every child up to txtTimes2 is found but txtUsageDate1 is not, id holds
    // R.id.txtUsageDate1 here, and its resource name in the package:type/entry form returned by
    // getResourceName completes the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
