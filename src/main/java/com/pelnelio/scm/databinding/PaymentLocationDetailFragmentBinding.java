package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Holds direct references to every view in the payment location detail layout. Each public field
 * is final and non-null once an instance exists, because bind creates an instance only after every
 * listed view has been found.
 */
public final class PaymentLocationDetailFragmentBinding {
   /**
    * Kept private and exposed through getRootView and getRoot. It is the same object that was
    * passed to bind, cast to ScrollView.
    */
   private final ScrollView rootView;

   public final ConstraintLayout clAddress;

   public final ConstraintLayout clContact;

   public final ConstraintLayout clOperatingHours;

   public final ConstraintLayout clTodayHours;

   /**
    * Holds the binding of an included layout rather than the included view, so its inner views are
    * reached through that binding.
    */
   public final LineDividerLayoutBinding dividerLayout;

   public final IconTextView icAddress;

   public final IconTextView icContact;

   public final IconTextView icOperatingHours;

   public final IconTextView icTodayHours;

   public final SCMTextView lblAddress;

   public final SCMTextView lblContact;

   public final SCMTextView lblOperatingHours;

   public final SCMTextView lblOperatingHoursFri;

   public final SCMTextView lblOperatingHoursMon;

   public final SCMTextView lblOperatingHoursSat;

   public final SCMTextView lblOperatingHoursSun;

   public final SCMTextView lblOperatingHoursThu;

   public final SCMTextView lblOperatingHoursTue;

   public final SCMTextView lblOperatingHoursWed;

   public final SCMTextView lblTodayHours;

   public final ConstraintLayout operatingHoursContainer;

   public final SCMTextView tvAddress;

   public final SCMTextView tvContact;

   public final SCMTextView tvOperatingHours;

   public final SCMTextView tvOperatingHoursFri;

   public final SCMTextView tvOperatingHoursMon;

   public final SCMTextView tvOperatingHoursSat;

   public final SCMTextView tvOperatingHoursSun;

   public final SCMTextView tvOperatingHoursThu;

   public final SCMTextView tvOperatingHoursTue;

   public final SCMTextView tvOperatingHoursWed;

   public final SCMTextView tvTodayHours;

   public final SCMTextView tvVendorDetail;

   /**
    * A Barrier is a ConstraintLayout helper, but bind still requires it like any other view.
    * Removing it from the layout makes bind throw.
    */
   public final Barrier workingHoursLabelBarrier;

   /**
    * Passes no parent, so the inflated root gets no layout params from a parent ViewGroup.
    */
   public static PaymentLocationDetailFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Returns the same object as getRootView, typed as plain View.
    */
   public View getRoot() {
      return this.getRootView();
   }

   /**
    * A non-null parent supplies layout params even when attachToParent is false. When
    * attachToParent is true, parent must not be null, or addView throws NullPointerException.
    */
   public static PaymentLocationDetailFragmentBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so inflate returns the new layout's own root rather than the
      // parent. That root is what bind expects, and attaching is left to the explicit addView
      // below.
      View view = inflater.inflate(ResourceIds.layout.payment_location_detail_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Typed accessor for the root. The cast to ScrollView happens once, in bind.
    */
   public ScrollView getRootView() {
      return this.rootView;
   }

   /**
    * Private, so instances only come from bind, which has already null-checked every argument.
    * Parameters follow field declaration order. Adding or removing a view means changing this
    * list, the assignments and the call in bind together.
    */
   private PaymentLocationDetailFragmentBinding(ScrollView rootView, ConstraintLayout clAddress,
         ConstraintLayout clContact, ConstraintLayout clOperatingHours, ConstraintLayout clTodayHours,
         LineDividerLayoutBinding dividerLayout, IconTextView icAddress, IconTextView icContact,
         IconTextView icOperatingHours, IconTextView icTodayHours, SCMTextView lblAddress, SCMTextView lblContact,
         SCMTextView lblOperatingHours, SCMTextView lblOperatingHoursFri, SCMTextView lblOperatingHoursMon,
         SCMTextView lblOperatingHoursSat, SCMTextView lblOperatingHoursSun, SCMTextView lblOperatingHoursThu,
         SCMTextView lblOperatingHoursTue, SCMTextView lblOperatingHoursWed, SCMTextView lblTodayHours,
         ConstraintLayout operatingHoursContainer, SCMTextView tvAddress, SCMTextView tvContact,
         SCMTextView tvOperatingHours, SCMTextView tvOperatingHoursFri, SCMTextView tvOperatingHoursMon,
         SCMTextView tvOperatingHoursSat, SCMTextView tvOperatingHoursSun, SCMTextView tvOperatingHoursThu,
         SCMTextView tvOperatingHoursTue, SCMTextView tvOperatingHoursWed, SCMTextView tvTodayHours,
         SCMTextView tvVendorDetail, Barrier workingHoursLabelBarrier) {
      this.rootView = rootView;
      this.clAddress = clAddress;
      this.clContact = clContact;
      this.clOperatingHours = clOperatingHours;
      this.clTodayHours = clTodayHours;
      this.dividerLayout = dividerLayout;
      this.icAddress = icAddress;
      this.icContact = icContact;
      this.icOperatingHours = icOperatingHours;
      this.icTodayHours = icTodayHours;
      this.lblAddress = lblAddress;
      this.lblContact = lblContact;
      this.lblOperatingHours = lblOperatingHours;
      this.lblOperatingHoursFri = lblOperatingHoursFri;
      this.lblOperatingHoursMon = lblOperatingHoursMon;
      this.lblOperatingHoursSat = lblOperatingHoursSat;
      this.lblOperatingHoursSun = lblOperatingHoursSun;
      this.lblOperatingHoursThu = lblOperatingHoursThu;
      this.lblOperatingHoursTue = lblOperatingHoursTue;
      this.lblOperatingHoursWed = lblOperatingHoursWed;
      this.lblTodayHours = lblTodayHours;
      this.operatingHoursContainer = operatingHoursContainer;
      this.tvAddress = tvAddress;
      this.tvContact = tvContact;
      this.tvOperatingHours = tvOperatingHours;
      this.tvOperatingHoursFri = tvOperatingHoursFri;
      this.tvOperatingHoursMon = tvOperatingHoursMon;
      this.tvOperatingHoursSat = tvOperatingHoursSat;
      this.tvOperatingHoursSun = tvOperatingHoursSun;
      this.tvOperatingHoursThu = tvOperatingHoursThu;
      this.tvOperatingHoursTue = tvOperatingHoursTue;
      this.tvOperatingHoursWed = tvOperatingHoursWed;
      this.tvTodayHours = tvTodayHours;
      this.tvVendorDetail = tvVendorDetail;
      this.workingHoursLabelBarrier = workingHoursLabelBarrier;
   }

   /**
    * Binds an already inflated tree whose root must be a ScrollView. The 34 child views are looked
    * up in a fixed order and each one must exist. The first one not found ends the search, and
    * only that one is reported even if others are missing too.
    */
   public static PaymentLocationDetailFragmentBinding bind(View rootView) {
      // Each required view is looked up in turn; id keeps the last one tried for the error message.
      int id;
      id = ResourceIds.id.clAddress;
      // The cast assumes the view with this id is a ConstraintLayout. A different widget type
      // under the same id gives a ClassCastException, not the missing-view message.
      ConstraintLayout clAddress = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clAddress != null) {
         id = ResourceIds.id.clContact;
         ConstraintLayout clContact = (ConstraintLayout) ViewFinder.find(id, rootView);
         if (clContact != null) {
            id = ResourceIds.id.clOperatingHours;
            ConstraintLayout clOperatingHours = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (clOperatingHours != null) {
               id = ResourceIds.id.clTodayHours;
               ConstraintLayout clTodayHours = (ConstraintLayout) ViewFinder.find(id, rootView);
               if (clTodayHours != null) {
                  id = ResourceIds.id.dividerLayout;
                  // Looked up as a plain View because it is the root of an included layout, and
                  // its own binding is built from it next.
                  View dividerLayout = ViewFinder.find(id, rootView);
                  if (dividerLayout != null) {
                     // The included layout is bound as soon as it is found, before the remaining
                     // lookups. Any exception from its binding therefore comes ahead of a later
                     // missing view here.
                     LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);
                     id = ResourceIds.id.icAddress;
                     IconTextView icAddress = (IconTextView) ViewFinder.find(id, rootView);
                     if (icAddress != null) {
                        id = ResourceIds.id.icContact;
                        IconTextView icContact = (IconTextView) ViewFinder.find(id, rootView);
                        if (icContact != null) {
                           id = ResourceIds.id.icOperatingHours;
                           IconTextView icOperatingHours = (IconTextView) ViewFinder.find(id, rootView);
                           if (icOperatingHours != null) {
                              id = ResourceIds.id.icTodayHours;
                              IconTextView icTodayHours = (IconTextView) ViewFinder.find(id, rootView);
                              if (icTodayHours != null) {
                                 id = ResourceIds.id.lblAddress;
                                 SCMTextView lblAddress = (SCMTextView) ViewFinder.find(id, rootView);
                                 if (lblAddress != null) {
                                    id = ResourceIds.id.lblContact;
                                    SCMTextView lblContact = (SCMTextView) ViewFinder.find(id, rootView);
                                    if (lblContact != null) {
                                       id = ResourceIds.id.lblOperatingHours;
                                       SCMTextView lblOperatingHours = (SCMTextView) ViewFinder.find(id, rootView);
                                       if (lblOperatingHours != null) {
                                          // Day views are looked up in alphabetical order (Fri,
                                          // Mon, Sat, Sun, Thu, Tue, Wed), not calendar order. If
                                          // several days are missing, Fri is reported before Mon.
                                          id = ResourceIds.id.lblOperatingHoursFri;
                                          SCMTextView lblOperatingHoursFri = (SCMTextView) ViewFinder.find(id, rootView);
                                          if (lblOperatingHoursFri != null) {
                                             id = ResourceIds.id.lblOperatingHoursMon;
                                             SCMTextView lblOperatingHoursMon = (SCMTextView) ViewFinder.find(id, rootView);
                                             if (lblOperatingHoursMon != null) {
                                                id = ResourceIds.id.lblOperatingHoursSat;
                                                SCMTextView lblOperatingHoursSat = (SCMTextView) ViewFinder.find(id, rootView);
                                                if (lblOperatingHoursSat != null) {
                                                   id = ResourceIds.id.lblOperatingHoursSun;
                                                   SCMTextView lblOperatingHoursSun = (SCMTextView) ViewFinder.find(id, rootView);
                                                   if (lblOperatingHoursSun != null) {
                                                      id = ResourceIds.id.lblOperatingHoursThu;
                                                      SCMTextView lblOperatingHoursThu = (SCMTextView) ViewFinder.find(id, rootView);
                                                      if (lblOperatingHoursThu != null) {
                                                         id = ResourceIds.id.lblOperatingHoursTue;
                                                         SCMTextView lblOperatingHoursTue = (SCMTextView) ViewFinder.find(id, rootView);
                                                         if (lblOperatingHoursTue != null) {
                                                            id = ResourceIds.id.lblOperatingHoursWed;
                                                            SCMTextView lblOperatingHoursWed = (SCMTextView) ViewFinder.find(id, rootView);
                                                            if (lblOperatingHoursWed != null) {
                                                               id = ResourceIds.id.lblTodayHours;
                                                               SCMTextView lblTodayHours = (SCMTextView) ViewFinder.find(id, rootView);
                                                               if (lblTodayHours != null) {
                                                                  id = ResourceIds.id.operatingHoursContainer;
                                                                  ConstraintLayout operatingHoursContainer = (ConstraintLayout) ViewFinder.find(id, rootView);
                                                                  if (operatingHoursContainer != null) {
                                                                     id = ResourceIds.id.tvAddress;
                                                                     SCMTextView tvAddress = (SCMTextView) ViewFinder.find(id, rootView);
                                                                     if (tvAddress != null) {
                                                                        id = ResourceIds.id.tvContact;
                                                                        SCMTextView tvContact = (SCMTextView) ViewFinder.find(id, rootView);
                                                                        if (tvContact != null) {
                                                                           id = ResourceIds.id.tvOperatingHours;
                                                                           SCMTextView tvOperatingHours = (SCMTextView) ViewFinder.find(id, rootView);
                                                                           if (tvOperatingHours != null) {
                                                                              id = ResourceIds.id.tvOperatingHoursFri;
                                                                              SCMTextView tvOperatingHoursFri = (SCMTextView) ViewFinder.find(id, rootView);
                                                                              if (tvOperatingHoursFri != null) {
                                                                                 id = ResourceIds.id.tvOperatingHoursMon;
                                                                                 SCMTextView tvOperatingHoursMon = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                 if (tvOperatingHoursMon != null) {
                                                                                    id = ResourceIds.id.tvOperatingHoursSat;
                                                                                    SCMTextView tvOperatingHoursSat = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                    if (tvOperatingHoursSat != null) {
                                                                                       id = ResourceIds.id.tvOperatingHoursSun;
                                                                                       SCMTextView tvOperatingHoursSun = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                       if (tvOperatingHoursSun != null) {
                                                                                          id = ResourceIds.id.tvOperatingHoursThu;
                                                                                          SCMTextView tvOperatingHoursThu = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                          if (tvOperatingHoursThu != null) {
                                                                                             id = ResourceIds.id.tvOperatingHoursTue;
                                                                                             SCMTextView tvOperatingHoursTue = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                             if (tvOperatingHoursTue != null) {
                                                                                                id = ResourceIds.id.tvOperatingHoursWed;
                                                                                                SCMTextView tvOperatingHoursWed = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                                if (tvOperatingHoursWed != null) {
                                                                                                   id = ResourceIds.id.tvTodayHours;
                                                                                                   SCMTextView tvTodayHours = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                                   if (tvTodayHours != null) {
                                                                                                      id = ResourceIds.id.tvVendorDetail;
                                                                                                      SCMTextView tvVendorDetail = (SCMTextView) ViewFinder.find(id, rootView);
                                                                                                      if (tvVendorDetail != null) {
                                                                                                         id = ResourceIds.id.workingHoursLabelBarrier;
                                                                                                         Barrier workingHoursLabelBarrier = (Barrier) ViewFinder.find(id, rootView);
                                                                                                         if (workingHoursLabelBarrier != null) {
                                                                                                            // Reached only when all 34 lookups succeeded. The
                                                                                                            // root cast comes last, so a missing child is
                                                                                                            // reported before a root of the wrong type.
                                                                                                            return new PaymentLocationDetailFragmentBinding((ScrollView) rootView, clAddress, clContact, clOperatingHours, clTodayHours, binding_dividerLayout, icAddress, icContact, icOperatingHours, icTodayHours, lblAddress, lblContact, lblOperatingHours, lblOperatingHoursFri, lblOperatingHoursMon, lblOperatingHoursSat, lblOperatingHoursSun, lblOperatingHoursThu, lblOperatingHoursTue, lblOperatingHoursWed, lblTodayHours, operatingHoursContainer, tvAddress, tvContact, tvOperatingHours, tvOperatingHoursFri, tvOperatingHoursMon, tvOperatingHoursSat, tvOperatingHoursSun, tvOperatingHoursThu, tvOperatingHoursTue, tvOperatingHoursWed, tvTodayHours, tvVendorDetail, workingHoursLabelBarrier);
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
      // Reached only after a lookup returned null. id still holds that view's id, and
      // getResourceName gives its full name as package:id/name. For example, if clAddress is found
      // but clContact is not, the message ends in ":id/clContact".
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as NullPointerException, so a caller that wants to handle a missing view has to
      // catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
