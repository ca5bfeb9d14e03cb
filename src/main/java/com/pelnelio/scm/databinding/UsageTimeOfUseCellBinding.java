package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import m2.a_2;

/**
 * Holds typed references to the usage_time_of_use_cell layout, whose root is a CardView. Three of
 * the fields are nested bindings for included progress-bar layouts rather than plain views.
 */
public final class UsageTimeOfUseCellBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The three progress fields hold CellHorizontalProgressBarBinding objects built from the
   * included views. They are not the views themselves, so their inner children are reached through
   * these bindings.
   */
  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak1;

  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak2;

  @NonNull
  public final CellHorizontalProgressBarBinding layProgressOnPeak3;

  @NonNull
  public final LinearLayout llCancelLayout;

  @NonNull
  public final LinearLayout llInfoWindow;

  @NonNull
  public final LinearLayout llPagerWindow;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final IconTextView tvCrossIcon;

  @NonNull
  public final IconTextView tvHeaderRightIcon;

  @NonNull
  public final SCMTextView txtClose;

  @NonNull
  public final SCMTextView txtCompareToLastMonth;

  @NonNull
  public final SCMTextView txtLearnMore;

  @NonNull
  public final SCMTextView txtOnPeak1Title;

  @NonNull
  public final SCMTextView txtOnPeak2Title;

  @NonNull
  public final SCMTextView txtOnPeak3Title;

  @NonNull
  public final SCMTextView txtTimeOfUsageTitle;

  @NonNull
  public final SCMTextView txtTimeOfUseSubtitle;

  @NonNull
  public final SCMTextView txtWhatDoesThisMean;

  @NonNull
  public static UsageTimeOfUseCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static UsageTimeOfUseCellBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    
    // The parent only supplies layout params. Attaching is done below, so the CardView root is
    // what gets bound.
    View root = layoutInflater.inflate(ResourceIds.layout.usage_time_of_use_cell, viewGroup, false);
    // A true attachToParent needs a non-null viewGroup, because addView is called on it.
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, after every view and nested binding has been
   * checked for null.
   */
  private UsageTimeOfUseCellBinding(@NonNull CardView rootView,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak1,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak2,
      @NonNull CellHorizontalProgressBarBinding layProgressOnPeak3,
      @NonNull LinearLayout llCancelLayout, @NonNull LinearLayout llInfoWindow,
      @NonNull LinearLayout llPagerWindow, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull IconTextView tvCrossIcon, @NonNull IconTextView tvHeaderRightIcon,
      @NonNull SCMTextView txtClose, @NonNull SCMTextView txtCompareToLastMonth,
      @NonNull SCMTextView txtLearnMore, @NonNull SCMTextView txtOnPeak1Title,
      @NonNull SCMTextView txtOnPeak2Title, @NonNull SCMTextView txtOnPeak3Title,
      @NonNull SCMTextView txtTimeOfUsageTitle, @NonNull SCMTextView txtTimeOfUseSubtitle,
      @NonNull SCMTextView txtWhatDoesThisMean) {
    this.rootView = rootView;
    this.layProgressOnPeak1 = layProgressOnPeak1;
    this.layProgressOnPeak2 = layProgressOnPeak2;
    this.layProgressOnPeak3 = layProgressOnPeak3;
    this.llCancelLayout = llCancelLayout;
    this.llInfoWindow = llInfoWindow;
    this.llPagerWindow = llPagerWindow;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvCrossIcon = tvCrossIcon;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtClose = txtClose;
    this.txtCompareToLastMonth = txtCompareToLastMonth;
    this.txtLearnMore = txtLearnMore;
    this.txtOnPeak1Title = txtOnPeak1Title;
    this.txtOnPeak2Title = txtOnPeak2Title;
    this.txtOnPeak3Title = txtOnPeak3Title;
    this.txtTimeOfUsageTitle = txtTimeOfUsageTitle;
    this.txtTimeOfUseSubtitle = txtTimeOfUseSubtitle;
    this.txtWhatDoesThisMean = txtWhatDoesThisMean;
  }

  /**
   * Requires eighteen views: three included progress layouts, three LinearLayouts, one
   * RelativeLayout, two IconTextViews and nine SCMTextViews. The passed view must be the CardView
   * root, or the final cast throws ClassCastException.
   */
  @NonNull
  public static UsageTimeOfUseCellBinding bind(@NonNull View view) {
    int id = ResourceIds.id.layProgressOnPeak1;
    // The included layout is looked up as a plain View because it is handed to the nested bind,
    // not stored directly.
    View layProgressOnPeak1 = a_2.i(id, view);
    if (layProgressOnPeak1 != null) {
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run. This layout is not fully resolved until all three nested binds have also returned.
      CellHorizontalProgressBarBinding binding = CellHorizontalProgressBarBinding.bind(layProgressOnPeak1);
      id = ResourceIds.id.layProgressOnPeak2;
      View layProgressOnPeak2 = a_2.i(id, view);
      if (layProgressOnPeak2 != null) {
        CellHorizontalProgressBarBinding binding1 = CellHorizontalProgressBarBinding.bind(layProgressOnPeak2);
        id = ResourceIds.id.layProgressOnPeak3;
        View layProgressOnPeak3 = a_2.i(id, view);
        if (layProgressOnPeak3 != null) {
          CellHorizontalProgressBarBinding binding2 = CellHorizontalProgressBarBinding.bind(layProgressOnPeak3);
          // id is updated before every lookup so that the error below names the view that was
          // actually missing.
          id = ResourceIds.id.llCancelLayout;
          LinearLayout llCancelLayout = (LinearLayout) a_2.i(id, view);
          if (llCancelLayout != null) {
            id = ResourceIds.id.llInfoWindow;
            LinearLayout llInfoWindow = (LinearLayout) a_2.i(id, view);
            if (llInfoWindow != null) {
              id = ResourceIds.id.llPagerWindow;
              LinearLayout llPagerWindow = (LinearLayout) a_2.i(id, view);
              if (llPagerWindow != null) {
                id = ResourceIds.id.rlTopContentLayout;
                RelativeLayout rlTopContentLayout = (RelativeLayout) a_2.i(id, view);
                if (rlTopContentLayout != null) {
                  id = ResourceIds.id.tvCrossIcon;
                  IconTextView tvCrossIcon = (IconTextView) a_2.i(id, view);
                  if (tvCrossIcon != null) {
                    id = ResourceIds.id.tvHeaderRightIcon;
                    IconTextView tvHeaderRightIcon = (IconTextView) a_2.i(id, view);
                    if (tvHeaderRightIcon != null) {
                      id = ResourceIds.id.txtClose;
                      SCMTextView txtClose = (SCMTextView) a_2.i(id, view);
                      if (txtClose != null) {
                        id = ResourceIds.id.txtCompareToLastMonth;
                        SCMTextView txtCompareToLastMonth = (SCMTextView) a_2.i(id, view);
                        if (txtCompareToLastMonth != null) {
                          id = ResourceIds.id.txtLearnMore;
                          SCMTextView txtLearnMore = (SCMTextView) a_2.i(id, view);
                          if (txtLearnMore != null) {
                            id = ResourceIds.id.txtOnPeak1Title;
                            SCMTextView txtOnPeak1Title = (SCMTextView) a_2.i(id, view);
                            if (txtOnPeak1Title != null) {
                              id = ResourceIds.id.txtOnPeak2Title;
                              SCMTextView txtOnPeak2Title = (SCMTextView) a_2.i(id, view);
                              if (txtOnPeak2Title != null) {
                                id = ResourceIds.id.txtOnPeak3Title;
                                SCMTextView txtOnPeak3Title = (SCMTextView) a_2.i(id, view);
                                if (txtOnPeak3Title != null) {
                                  id = ResourceIds.id.txtTimeOfUsageTitle;
                                  SCMTextView txtTimeOfUsageTitle = (SCMTextView) a_2.i(id, view);
                                  if (txtTimeOfUsageTitle != null) {
                                    id = ResourceIds.id.txtTimeOfUseSubtitle;
                                    SCMTextView txtTimeOfUseSubtitle = (SCMTextView) a_2.i(id, view);
                                    if (txtTimeOfUseSubtitle != null) {
                                      id = ResourceIds.id.txtWhatDoesThisMean;
                                      SCMTextView txtWhatDoesThisMean = (SCMTextView) a_2.i(id, view);
                                      if (txtWhatDoesThisMean != null) {
                                        // binding, binding1 and binding2 map in order to
                                        // layProgressOnPeak1, layProgressOnPeak2 and
                                        // layProgressOnPeak3. Swapping them would show each peak's
                                        // bar in the wrong slot with no error.
                                        return new UsageTimeOfUseCellBinding((CardView) view, binding, binding1, binding2, llCancelLayout, llInfoWindow, llPagerWindow, rlTopContentLayout, tvCrossIcon, tvHeaderRightIcon, txtClose, txtCompareToLastMonth, txtLearnMore, txtOnPeak1Title, txtOnPeak2Title, txtOnPeak3Title, txtTimeOfUsageTitle, txtTimeOfUseSubtitle, txtWhatDoesThisMean);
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
    // Reached only when a lookup in this method returned null. The message carries the full
    // resource name of the first missing view in lookup order.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
