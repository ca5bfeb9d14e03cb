/*
 * Holds typed references to the views of the payment_location_detail_fragment layout, so callers
 * reach them as fields instead of doing their own id lookups. There are two ways in. inflate
 * builds a fresh tree from the layout and passes it to bind, or a caller passes a tree it already
 * has straight to bind. Either way bind is the only path to the private constructor. bind resolves
 * all 34 child references under a ScrollView root before it creates anything. If any required view
 * is absent, the whole binding is abandoned with a NullPointerException that names that view's
 * resource id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor. Callers can change the state of the
 * referenced views, but they cannot change which view a field points to.
 */
public final class PaymentLocationDetailFragmentBinding {
   /**
    * Kept private and exposed twice: as a ScrollView through getRootView and as a plain View
    * through getRoot. bind fills it by casting the view it was given.
    */
   private final ScrollView rootView;

   /**
    * The four cl* fields are ConstraintLayouts. Each is looked up by the id of the same name, and
    * each is required.
    */
   public final ConstraintLayout clAddress;

   public final ConstraintLayout clContact;

   public final ConstraintLayout clOperatingHours;

   public final ConstraintLayout clTodayHours;

   /**
    * Holds the binding of an included layout, not a view. bind finds the include's root under the
    * dividerLayout id and passes it to LineDividerLayoutBinding.bind, so the include's children
    * are reached through this object.
    */
   public final LineDividerLayoutBinding dividerLayout;

   /**
    * The ic* fields are cast to IconTextView in bind. A view of another class under one of these
    * ids throws ClassCastException there instead of being reported as missing.
    */
   public final IconTextView icAddress;

   public final IconTextView icContact;

   public final IconTextView icOperatingHours;

   public final IconTextView icTodayHours;

   /**
    * The lbl* fields are cast to SCMTextView. Like every other field they must be present for bind
    * to return.
    */
   public final SCMTextView lblAddress;

   public final SCMTextView lblContact;

   public final SCMTextView lblOperatingHours;

   /**
    * The lbl and tv OperatingHours fields with weekday suffixes form seven pairs that share a
    * suffix. bind looks them up in alphabetical order of suffix (Fri, Mon, Sat, Sun, Thu, Tue,
    * Wed), not calendar order. That order only decides which one is named when several are
    * missing.
    */
   public final SCMTextView lblOperatingHoursFri;

   public final SCMTextView lblOperatingHoursMon;

   public final SCMTextView lblOperatingHoursSat;

   public final SCMTextView lblOperatingHoursSun;

   public final SCMTextView lblOperatingHoursThu;

   public final SCMTextView lblOperatingHoursTue;

   public final SCMTextView lblOperatingHoursWed;

   public final SCMTextView lblTodayHours;

   /**
    * A separate ConstraintLayout from clOperatingHours. bind fails unless both ids exist in the
    * tree.
    */
   public final ConstraintLayout operatingHoursContainer;

   /**
    * Each tv* field is bound to the id of the same name and cast to SCMTextView, the same as its
    * lbl* counterpart.
    */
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

   /**
    * tvVendorDetail has no lbl* counterpart. It is the second-to-last lookup in bind.
    */
   public final SCMTextView tvVendorDetail;

   /**
    * A Barrier is a ConstraintLayout helper rather than a visible widget, but here it is still a
    * required lookup. Because it is checked last, its absence is reported only when every other
    * view was found.
    */
   public final Barrier workingHoursLabelBarrier;

   /**
    * Shorthand for inflate with a null parent and attachToParent false. The inflated root receives
    * no layout params from a parent and is attached to nothing.
    */
   public static PaymentLocationDetailFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Returns the same object as getRootView, widened to View for code that handles bindings
    * without knowing their root type.
    */
   public View getRoot() {
      return this.getRootView();
   }

   /**
    * When attachToParent is true, parent must be non-null because addView is called on it. A null
    * parent with true throws NullPointerException.
    */
   public static PaymentLocationDetailFragmentBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false makes the inflater return the layout's own root rather
      // than parent, which is the view bind expects. A non-null parent still supplies that root's
      // layout params.
      View view = inflater.inflate(R.layout.payment_location_detail_fragment, parent, false);
      if (attachToParent) {
         // The view is added before bind runs. If a required view is missing, the inflated tree is
         // already inside parent when bind throws.
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Typed as ScrollView so callers can use its scrolling methods without a cast.
    */
   public ScrollView getRootView() {
      return this.rootView;
   }

   /**
    * Private, so bind is its only caller. It stores each argument as given and checks nothing,
    * relying on bind having rejected any null view.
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
      // These assignments only copy references. No view is created, configured or detached here.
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
    * Works on any view tree whose root is a ScrollView holding all the required ids, whether
    * inflate produced it or other code did. It never inflates anything itself. Each lookup is
    * nested inside the success of the one before it, so the first id that cannot be found ends the
    * search and later ids are never tried.
    */
   public static PaymentLocationDetailFragmentBinding bind(View rootView) {
      // Each required view is looked up in turn; id keeps the last one tried for the error message.
      int id;
      id = R.id.clAddress;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when it is not there. A null skips every nested block and drops to the throw at the
      // end.
      ConstraintLayout clAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddress != null) {
         id = R.id.clContact;
         ConstraintLayout clContact = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (clContact != null) {
            id = R.id.clOperatingHours;
            ConstraintLayout clOperatingHours = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOperatingHours != null) {
               id = R.id.clTodayHours;
               ConstraintLayout clTodayHours = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
               if (clTodayHours != null) {
                  id = R.id.dividerLayout;
                  // Fetched as a plain View because the include is wrapped in a child binding
                  // next, not cast to a widget class.
                  View dividerLayout = ViewBindings.findChildViewById(rootView, id);
                  if (dividerLayout != null) {
                     // The child binding is built immediately, before the remaining lookups. A
                     // failure inside LineDividerLayoutBinding.bind therefore surfaces before any
                     // later id of this layout is checked.
                     LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);
                     id = R.id.icAddress;
                     IconTextView icAddress = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                     if (icAddress != null) {
                        id = R.id.icContact;
                        IconTextView icContact = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                        if (icContact != null) {
                           id = R.id.icOperatingHours;
                           IconTextView icOperatingHours = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                           if (icOperatingHours != null) {
                              id = R.id.icTodayHours;
                              IconTextView icTodayHours = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                              if (icTodayHours != null) {
                                 id = R.id.lblAddress;
                                 SCMTextView lblAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                 if (lblAddress != null) {
                                    id = R.id.lblContact;
                                    SCMTextView lblContact = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (lblContact != null) {
                                       id = R.id.lblOperatingHours;
                                       SCMTextView lblOperatingHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                       if (lblOperatingHours != null) {
                                          id = R.id.lblOperatingHoursFri;
                                          SCMTextView lblOperatingHoursFri = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                          if (lblOperatingHoursFri != null) {
                                             id = R.id.lblOperatingHoursMon;
                                             SCMTextView lblOperatingHoursMon = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                             if (lblOperatingHoursMon != null) {
                                                id = R.id.lblOperatingHoursSat;
                                                SCMTextView lblOperatingHoursSat = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (lblOperatingHoursSat != null) {
                                                   id = R.id.lblOperatingHoursSun;
                                                   SCMTextView lblOperatingHoursSun = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                   if (lblOperatingHoursSun != null) {
                                                      id = R.id.lblOperatingHoursThu;
                                                      SCMTextView lblOperatingHoursThu = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (lblOperatingHoursThu != null) {
                                                         id = R.id.lblOperatingHoursTue;
                                                         SCMTextView lblOperatingHoursTue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                         if (lblOperatingHoursTue != null) {
                                                            id = R.id.lblOperatingHoursWed;
                                                            SCMTextView lblOperatingHoursWed = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (lblOperatingHoursWed != null) {
                                                               id = R.id.lblTodayHours;
                                                               SCMTextView lblTodayHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                               if (lblTodayHours != null) {
                                                                  id = R.id.operatingHoursContainer;
                                                                  // Looked up separately from clOperatingHours, so
                                                                  // having one of the two in the layout is not enough.
                                                                  ConstraintLayout operatingHoursContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                  if (operatingHoursContainer != null) {
                                                                     id = R.id.tvAddress;
                                                                     SCMTextView tvAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                     if (tvAddress != null) {
                                                                        id = R.id.tvContact;
                                                                        SCMTextView tvContact = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvContact != null) {
                                                                           id = R.id.tvOperatingHours;
                                                                           SCMTextView tvOperatingHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                           if (tvOperatingHours != null) {
                                                                              id = R.id.tvOperatingHoursFri;
                                                                              SCMTextView tvOperatingHoursFri = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                              if (tvOperatingHoursFri != null) {
                                                                                 id = R.id.tvOperatingHoursMon;
                                                                                 SCMTextView tvOperatingHoursMon = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                 if (tvOperatingHoursMon != null) {
                                                                                    id = R.id.tvOperatingHoursSat;
                                                                                    SCMTextView tvOperatingHoursSat = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvOperatingHoursSat != null) {
                                                                                       id = R.id.tvOperatingHoursSun;
                                                                                       SCMTextView tvOperatingHoursSun = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                       if (tvOperatingHoursSun != null) {
                                                                                          id = R.id.tvOperatingHoursThu;
                                                                                          SCMTextView tvOperatingHoursThu = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                          if (tvOperatingHoursThu != null) {
                                                                                             id = R.id.tvOperatingHoursTue;
                                                                                             SCMTextView tvOperatingHoursTue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                             if (tvOperatingHoursTue != null) {
                                                                                                id = R.id.tvOperatingHoursWed;
                                                                                                SCMTextView tvOperatingHoursWed = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvOperatingHoursWed != null) {
                                                                                                   id = R.id.tvTodayHours;
                                                                                                   SCMTextView tvTodayHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (tvTodayHours != null) {
                                                                                                      id = R.id.tvVendorDetail;
                                                                                                      SCMTextView tvVendorDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (tvVendorDetail != null) {
                                                                                                         id = R.id.workingHoursLabelBarrier;
                                                                                                         // The Barrier is fetched and cast like any widget. A
                                                                                                         // missing one leaves id at
                                                                                                         // R.id.workingHoursLabelBarrier for the message.
                                                                                                         Barrier workingHoursLabelBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                         if (workingHoursLabelBarrier != null) {
                                                                                                            // Reached only when all 34 lookups returned
                                                                                                            // non-null. The root is cast to ScrollView only
                                                                                                            // here, so a root of another type throws
                                                                                                            // ClassCastException only after every child id was
                                                                                                            // found.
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
      // Worked example: if clAddress and clContact are found but clOperatingHours is not, id still
      // holds R.id.clOperatingHours. getResourceName then expands it to its full
      // package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here means a caller never receives a partly filled binding. The message names
      // only the first missing id, even if more are absent.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
