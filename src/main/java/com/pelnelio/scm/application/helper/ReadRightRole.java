/*
 * Groups string keys, each a dot-separated path such as "Billing.CurrentBill.PayBill", into one
 * nested interface per feature area. Every interface declares its keys twice. The first copy is
 * the interface's own fields, which Java makes public static final. The second is the public
 * static final fields of a nested final Companion class, holding the same literals. Each
 * interface's Companion field points at the single Companion object built in that class's static
 * initializer, so a key can be reached through the interface, through the nested class or through
 * that field. No method holds logic, and the only state is immutable constants and these
 * singletons, so no call order is needed.
 */
package com.pelnelio.scm.application.helper;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no fields or methods of its own and only namespaces the nested interfaces; being final, it
 * cannot be subclassed. Every key below is a compile-time constant String, so Java copies the
 * literal into each class that reads it. A changed value therefore reaches callers only after they
 * are recompiled as well.
 */
public final class ReadRightRole {


    /**
     * Eight keys, all beginning "Account.", each repeated in Companion below. Nothing ties the two
     * copies together, so an edit must be made in both, or the interface path and the Companion
     * path will return different strings for the same name. Coapplicants holds
     * "Account.Coapp.Invite", so its field name and the segments of its value differ.
     */
    public interface Account {
        @NotNull
        String Coapplicants = "Account.Coapp.Invite";
        @NotNull
        String GuestCoappView = "Account.GuestCoapp.View";
        /**
         * "Account.GuestUser" is a string prefix of the three keys in the GuestUser interface, for
         * example "Account.GuestUser.Add". A startsWith test on this value therefore matches those
         * keys too, while equals matches only this one.
         */
        @NotNull
        String GuestUser = "Account.GuestUser";
        /**
         * GuestUserInvite holds "Account.Guest.Invite", which shares only the "Account." start
         * with GuestUser and its child keys, so a prefix test on either does not cover it.
         */
        @NotNull
        String GuestUserInvite = "Account.Guest.Invite";
        @NotNull
        String ManageUsers = "Account.ManageUsers";
        /**
         * MyProfile and NotificationPreferences relate in the same way to the keys of the
         * interfaces with those names, for example "Account.MyProfile" is a prefix of
         * "Account.MyProfile.EditProfile".
         */
        @NotNull
        String MyProfile = "Account.MyProfile";
        @NotNull
        String NotificationPreferences = "Account.NotificationPreferences";
        /**
         * "Account.Overview" is not a prefix of the AccountOverview keys, which begin
         * "Account.AccountOverview.", so a startsWith test on this key leaves those out.
         */
        @NotNull
        String Overview = "Account.Overview";

        /**
         * An interface field, so implicitly public static final. Reading it initializes Companion,
         * whose static initializer does not refer back to Account, so the field receives the one
         * INSTANCE and is never null afterwards.
         */
        @NotNull
        Account.Companion Companion = Account.Companion.INSTANCE;

        /**
         * Repeats the interface's eight constants as public static final fields of a class that
         * outside code cannot instantiate; the values must match the interface's one for one.
         */
        final class Companion {
            @NotNull
            public static final String Coapplicants = "Account.Coapp.Invite";
            @NotNull
            public static final String GuestCoappView = "Account.GuestCoapp.View";
            @NotNull
            public static final String GuestUser = "Account.GuestUser";
            @NotNull
            public static final String GuestUserInvite = "Account.Guest.Invite";
            @NotNull
            public static final String ManageUsers = "Account.ManageUsers";
            @NotNull
            public static final String MyProfile = "Account.MyProfile";
            @NotNull
            public static final String NotificationPreferences = "Account.NotificationPreferences";
            @NotNull
            public static final String Overview = "Account.Overview";

            /**
             * Package-private, so code outside this package reaches the object only through the
             * interface's Companion field. It is created once, when the class is first
             * initialized.
             */
            static final Account.Companion INSTANCE = new Account.Companion();

            /**
             * Private, so INSTANCE stays the only object made through ordinary code. The class has
             * no instance fields, so that object carries no state of its own.
             */
            private Companion() {
            }
        }
    }

    /**
     * Three keys, each starting "Account.AccountOverview.", which repeats the Account segment as
     * the start of the second segment.
     */
    public interface AccountOverview {
        @NotNull
        String EditBillFormat = "Account.AccountOverview.EditBillFormat";
        /**
         * The value's last segment matches the field name exactly, so equals against
         * "Account.AccountOverview.PayMoreThanOutstandingAmount" is the only way this key matches.
         */
        @NotNull
        String PayMoreThanOutstandingAmount = "Account.AccountOverview.PayMoreThanOutstandingAmount";
        @NotNull
        String ViewAccountSummary = "Account.AccountOverview.ViewAccountSummary";

        @NotNull
        AccountOverview.Companion Companion = AccountOverview.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String EditBillFormat = "Account.AccountOverview.EditBillFormat";
            @NotNull
            public static final String PayMoreThanOutstandingAmount = "Account.AccountOverview.PayMoreThanOutstandingAmount";
            @NotNull
            public static final String ViewAccountSummary = "Account.AccountOverview.ViewAccountSummary";

            static final AccountOverview.Companion INSTANCE = new AccountOverview.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Ten keys under "Billing.AutoPayments.", with the plural segment. Billing.AutoPayment holds
     * "Billing.AutoPayment", which is a raw string prefix of these values. For example,
     * "Billing.AutoPayments.ENROLLButton".startsWith("Billing.AutoPayment") is true even though
     * the segments differ, so only equals or a test that includes the trailing dot keeps them
     * apart.
     */
    public interface AutoPayments {
        /**
         * ENROLLButton and EnrollAutoPay are distinct keys whose last segments differ in both
         * wording and case; String.equals is case-sensitive, so each matches only its own
         * spelling.
         */
        @NotNull
        String ENROLLButton = "Billing.AutoPayments.ENROLLButton";
        @NotNull
        String EditAutoPay = "Billing.AutoPayments.EditAutoPay";
        /**
         * Paired with ViewAutoPayOfOwner below: both end in "OfOwner" and sit beside EditAutoPay
         * and ViewAutoPay as separate keys, so a check on one does not grant the other.
         */
        @NotNull
        String EditAutoPayOfOwner = "Billing.AutoPayments.EditAutoPayOfOwner";
        @NotNull
        String EnrollAutoPay = "Billing.AutoPayments.EnrollAutoPay";
        @NotNull
        String EnrolledTab = "Billing.AutoPayments.EnrolledTab";
        @NotNull
        String NotEnrolledTab = "Billing.AutoPayments.NotEnrolledTab";
        @NotNull
        String UNENROLLButton = "Billing.AutoPayments.UNENROLLButton";
        @NotNull
        String UnenrollAutoPay = "Billing.AutoPayments.UnenrollAutoPay";
        @NotNull
        String ViewAutoPay = "Billing.AutoPayments.ViewAutoPay";
        @NotNull
        String ViewAutoPayOfOwner = "Billing.AutoPayments.ViewAutoPayOfOwner";

        /**
         * Same singleton pattern as Account.Companion; the field here is the only route to
         * AutoPayments.Companion.INSTANCE from outside the package.
         */
        @NotNull
        AutoPayments.Companion Companion = AutoPayments.Companion.INSTANCE;

        /**
         * Must carry the same ten literals as the interface above. A value changed in only one
         * place would make AutoPayments.EditAutoPay and AutoPayments.Companion.EditAutoPay compare
         * unequal.
         */
        final class Companion {
            @NotNull
            public static final String ENROLLButton = "Billing.AutoPayments.ENROLLButton";
            @NotNull
            public static final String EditAutoPay = "Billing.AutoPayments.EditAutoPay";
            @NotNull
            public static final String EditAutoPayOfOwner = "Billing.AutoPayments.EditAutoPayOfOwner";
            @NotNull
            public static final String EnrollAutoPay = "Billing.AutoPayments.EnrollAutoPay";
            @NotNull
            public static final String EnrolledTab = "Billing.AutoPayments.EnrolledTab";
            @NotNull
            public static final String NotEnrolledTab = "Billing.AutoPayments.NotEnrolledTab";
            @NotNull
            public static final String UNENROLLButton = "Billing.AutoPayments.UNENROLLButton";
            @NotNull
            public static final String UnenrollAutoPay = "Billing.AutoPayments.UnenrollAutoPay";
            @NotNull
            public static final String ViewAutoPay = "Billing.AutoPayments.ViewAutoPay";
            @NotNull
            public static final String ViewAutoPayOfOwner = "Billing.AutoPayments.ViewAutoPayOfOwner";

            static final AutoPayments.Companion INSTANCE = new AutoPayments.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Thirteen keys, each mirrored in Companion. Most start with "Billing.", but MakeAPayment
     * holds "Payments.MakePayment", so splitting that value at its first dot gives "Payments", not
     * "Billing".
     */
    public interface Billing {
        @NotNull
        String AutoPayment = "Billing.AutoPayment";
        @NotNull
        String BillingAndPayment = "Billing.BillingAndPayment";
        @NotNull
        String CareProgram = "Billing.CareProgram";
        /**
         * "Billing.CurrentBill" is a prefix of all three keys in the CurrentBill interface, the
         * same parent and child relation that Account.GuestUser has with GuestUser.
         */
        @NotNull
        String CurrentBill = "Billing.CurrentBill";
        /**
         * Likewise a prefix of every key in the PaymentMethods interface, for example
         * "Billing.PaymentMethods.Delete".
         */
        @NotNull
        String PaymentMethods = "Billing.PaymentMethods";
        /**
         * The field suffix _Modified maps to a value ending ".Modify", and _VIEW to one ending
         * ".View", the same Modify and View pair used by BudgetBilling.
         */
        @NotNull
        String DonateToEnergyShare_Modified = "Billing.DonateToEnergyShare.Modify";
        @NotNull
        String DonateToEnergyShare_VIEW = "Billing.DonateToEnergyShare.View";
        @NotNull
        String EqualPaymentPlan = "Billing.EqualPaymentPlan";
        @NotNull
        String FlexibleDueDate = "Billing.FlexibleDueDate";
        @NotNull
        String LiraProgram = "Billing.LiraProgram";
        /**
         * Shares the name MakeAPayment with the interface below, but "Payments.MakePayment" is not
         * a prefix of that interface's "Billing.MakeAPayment." keys.
         */
        @NotNull
        String MakeAPayment = "Payments.MakePayment";
        /**
         * Uses the plural segment "PaymentArrangements", while the PaymentArrangement interface
         * uses "Billing.PaymentArrangement." and two other segments, so no single prefix covers
         * this key and those.
         */
        @NotNull
        String PaymentArrangements = "Billing.PaymentArrangements.View";
        /**
         * Holds "Billing.PaymentLocaton", a different string from
         * PaymentLocation.ViewPaymentLocations ("Payments.PaymentLocation"); equals treats the two
         * as separate keys.
         */
        @NotNull
        String PaymentLocation = "Billing.PaymentLocaton";

        @NotNull
        Billing.Companion Companion = Billing.Companion.INSTANCE;

        /**
         * Thirteen literals that must stay identical to the interface's, including MakeAPayment's
         * "Payments." start.
         */
        final class Companion {
            @NotNull
            public static final String AutoPayment = "Billing.AutoPayment";
            @NotNull
            public static final String BillingAndPayment = "Billing.BillingAndPayment";
            @NotNull
            public static final String CareProgram = "Billing.CareProgram";
            @NotNull
            public static final String CurrentBill = "Billing.CurrentBill";
            @NotNull
            public static final String PaymentMethods = "Billing.PaymentMethods";
            @NotNull
            public static final String DonateToEnergyShare_Modified = "Billing.DonateToEnergyShare.Modify";
            @NotNull
            public static final String DonateToEnergyShare_VIEW = "Billing.DonateToEnergyShare.View";
            @NotNull
            public static final String EqualPaymentPlan = "Billing.EqualPaymentPlan";
            @NotNull
            public static final String FlexibleDueDate = "Billing.FlexibleDueDate";
            @NotNull
            public static final String LiraProgram = "Billing.LiraProgram";
            @NotNull
            public static final String MakeAPayment = "Payments.MakePayment";
            @NotNull
            public static final String PaymentArrangements = "Billing.PaymentArrangements.View";
            @NotNull
            public static final String PaymentLocation = "Billing.PaymentLocaton";

            static final Billing.Companion INSTANCE = new Billing.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Six keys. Five share the "Billing.BillingAndPaymentHistory." prefix, while
     * ViewBillingHistory uses "Billing.BillHistory.View", so a prefix test on the shared part
     * misses that one.
     */
    public interface BillingAndPaymentHistory {
        /**
         * The last segment is "PAYMENTACTIVITYCancel", which puts the action after the upper-case
         * subject, unlike ViewPaymentActivity's "VIEWPAYMENTACTIVITY".
         */
        @NotNull
        String CancelPaymentActivity = "Billing.BillingAndPaymentHistory.PAYMENTACTIVITYCancel";
        @NotNull
        String DOWNLOAD = "Billing.BillingAndPaymentHistory.DOWNLOAD";
        @NotNull
        String ViewBillAndPaymentHistory = "Billing.BillingAndPaymentHistory.ViewBillAndPaymentHistory";
        @NotNull
        String ViewBillingHistory = "Billing.BillHistory.View";
        @NotNull
        String ViewPaymentActivity = "Billing.BillingAndPaymentHistory.VIEWPAYMENTACTIVITY";
        @NotNull
        String ViewPaymentHistory = "Billing.BillingAndPaymentHistory.VIEWPAYMENTHISTORY";

        @NotNull
        BillingAndPaymentHistory.Companion Companion = BillingAndPaymentHistory.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String CancelPaymentActivity = "Billing.BillingAndPaymentHistory.PAYMENTACTIVITYCancel";
            @NotNull
            public static final String DOWNLOAD = "Billing.BillingAndPaymentHistory.DOWNLOAD";
            @NotNull
            public static final String ViewBillAndPaymentHistory = "Billing.BillingAndPaymentHistory.ViewBillAndPaymentHistory";
            @NotNull
            public static final String ViewBillingHistory = "Billing.BillHistory.View";
            @NotNull
            public static final String ViewPaymentActivity = "Billing.BillingAndPaymentHistory.VIEWPAYMENTACTIVITY";
            @NotNull
            public static final String ViewPaymentHistory = "Billing.BillingAndPaymentHistory.VIEWPAYMENTHISTORY";

            static final BillingAndPaymentHistory.Companion INSTANCE = new BillingAndPaymentHistory.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Two keys under "Billing.BudgetBill.", split by a final ".Modify" or ".View" segment, so view
     * and modify rights are separate strings.
     */
    public interface BudgetBilling {
        @NotNull
        String BUDGETBILL_MODIFY = "Billing.BudgetBill.Modify";
        @NotNull
        String BUDGETBILL_VIEW = "Billing.BudgetBill.View";

        @NotNull
        BudgetBilling.Companion Companion = BudgetBilling.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String BUDGETBILL_MODIFY = "Billing.BudgetBill.Modify";
            @NotNull
            public static final String BUDGETBILL_VIEW = "Billing.BudgetBill.View";

            static final BudgetBilling.Companion INSTANCE = new BudgetBilling.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Three keys. "Billing.CurrentBill.View" (ViewCurrentBills) is a string prefix of
     * "Billing.CurrentBill.ViewBills" (ViewBills), so startsWith on the first would match both,
     * while equals tells them apart.
     */
    public interface CurrentBill {
        @NotNull
        String PayBill = "Billing.CurrentBill.PayBill";
        @NotNull
        String ViewBills = "Billing.CurrentBill.ViewBills";
        @NotNull
        String ViewCurrentBills = "Billing.CurrentBill.View";

        @NotNull
        CurrentBill.Companion Companion = CurrentBill.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String PayBill = "Billing.CurrentBill.PayBill";
            @NotNull
            public static final String ViewBills = "Billing.CurrentBill.ViewBills";
            @NotNull
            public static final String ViewCurrentBills = "Billing.CurrentBill.View";

            static final CurrentBill.Companion INSTANCE = new CurrentBill.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Three values carry a slash inside a segment: splitting "Billing.EnergyShare/EPP.Edit" on
     * dots gives "Billing", "EnergyShare/EPP" and "Edit". RenewableEnergy
     * ("Billing.RenewableEnergy.Modify") lies outside that segment.
     */
    public interface EnergyShareEPP {
        @NotNull
        String Edit = "Billing.EnergyShare/EPP.Edit";
        @NotNull
        String Enroll = "Billing.EnergyShare/EPP.Enroll";
        @NotNull
        String RenewableEnergy = "Billing.RenewableEnergy.Modify";
        @NotNull
        String View = "Billing.EnergyShare/EPP.View";

        @NotNull
        EnergyShareEPP.Companion Companion = EnergyShareEPP.Companion.INSTANCE;

        /**
         * Four literals mirrored from the interface, slashes included; the two copies must agree
         * character for character.
         */
        final class Companion {
            @NotNull
            public static final String Edit = "Billing.EnergyShare/EPP.Edit";
            @NotNull
            public static final String Enroll = "Billing.EnergyShare/EPP.Enroll";
            @NotNull
            public static final String RenewableEnergy = "Billing.RenewableEnergy.Modify";
            @NotNull
            public static final String View = "Billing.EnergyShare/EPP.View";

            static final EnergyShareEPP.Companion INSTANCE = new EnergyShareEPP.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Three keys, all children of Account.GuestUser's value. Each ends in a single action segment,
     * Add, Manage or Remove.
     */
    public interface GuestUser {
        @NotNull
        String Add = "Account.GuestUser.Add";
        @NotNull
        String Manage = "Account.GuestUser.Manage";
        @NotNull
        String Remove = "Account.GuestUser.Remove";

        @NotNull
        GuestUser.Companion Companion = GuestUser.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String Add = "Account.GuestUser.Add";
            @NotNull
            public static final String Manage = "Account.GuestUser.Manage";
            @NotNull
            public static final String Remove = "Account.GuestUser.Remove";

            static final GuestUser.Companion INSTANCE = new GuestUser.Companion();

            private Companion() {
            }
        }
    }

    /**
     * One key of three segments, "Help", "ContactUs" and "RaiseAConnectMeRequest", with its
     * Companion copy below.
     */
    public interface Help {
        @NotNull
        String RaiseAConnectMeRequest = "Help.ContactUs.RaiseAConnectMeRequest";

        @NotNull
        Help.Companion Companion = Help.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String RaiseAConnectMeRequest = "Help.ContactUs.RaiseAConnectMeRequest";

            static final Help.Companion INSTANCE = new Help.Companion();

            private Companion() {
            }
        }
    }

    /**
     * One key of only two segments, "Home.Overview". Its name matches Account.Overview and
     * Service.Overview, so a reference must be qualified by the interface to get the right value.
     */
    public interface Home {
        @NotNull
        String Overview = "Home.Overview";

        @NotNull
        Home.Companion Companion = Home.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String Overview = "Home.Overview";

            static final Home.Companion INSTANCE = new Home.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Both values have four dot-separated segments ending ".EditOnly", for example
     * "Billing.LevelPay.EnrollButton.EditOnly", one more than most keys here.
     */
    public interface LevelPay {
        @NotNull
        String DIS_ENROLL_BUTTON = "Billing.LevelPay.DisEnrollButton.EditOnly";
        @NotNull
        String ENROLL_BUTTON = "Billing.LevelPay.EnrollButton.EditOnly";

        @NotNull
        LevelPay.Companion Companion = LevelPay.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String DIS_ENROLL_BUTTON = "Billing.LevelPay.DisEnrollButton.EditOnly";
            @NotNull
            public static final String ENROLL_BUTTON = "Billing.LevelPay.EnrollButton.EditOnly";

            static final LevelPay.Companion INSTANCE = new LevelPay.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Four keys whose second segment is "CARE/LIRA". Billing.CareProgram and Billing.LiraProgram
     * hold "Billing.CareProgram" and "Billing.LiraProgram", neither of which is a prefix of these.
     */
    public interface LiraCare {
        @NotNull
        String Enroll = "Billing.CARE/LIRA.Enroll";
        @NotNull
        String Recertify = "Billing.CARE/LIRA.Recertify";
        @NotNull
        String Remove = "Billing.CARE/LIRA.Remove";
        @NotNull
        String View = "Billing.CARE/LIRA.View";

        @NotNull
        LiraCare.Companion Companion = LiraCare.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String Enroll = "Billing.CARE/LIRA.Enroll";
            @NotNull
            public static final String Recertify = "Billing.CARE/LIRA.Recertify";
            @NotNull
            public static final String Remove = "Billing.CARE/LIRA.Remove";
            @NotNull
            public static final String View = "Billing.CARE/LIRA.View";

            static final LiraCare.Companion INSTANCE = new LiraCare.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Seven keys under "Billing.MakeAPayment.". Three values put "To" before the action, for
     * example MakeAnOnTheFlyPayment holds "...ToMakeAnOnTheFlyPayment", so the field name and the
     * last segment are not equal.
     */
    public interface MakeAPayment {
        @NotNull
        String CancelAScheduledPayment = "Billing.MakeAPayment.CancelAScheduledPayment";
        @NotNull
        String MakeATokenizedPayment = "Billing.MakeAPayment.ToMakeATokenizedPayment";
        /**
         * "Billing.MakeAPayment.ToMakeATokenizedPayment" is a prefix of this value, so startsWith
         * on MakeATokenizedPayment also matches MakeATokenizedPaymentUsingSelfTokens.
         */
        @NotNull
        String MakeATokenizedPaymentUsingSelfTokens = "Billing.MakeAPayment.ToMakeATokenizedPaymentUsingSelfTokens";
        @NotNull
        String MakeAnOnTheFlyPayment = "Billing.MakeAPayment.ToMakeAnOnTheFlyPayment";
        @NotNull
        String ScheduleAPaymentUsingOnTheFlyToken = "Billing.MakeAPayment.ScheduleAPaymentUsingOnTheFlyToken";
        @NotNull
        String ScheduleAPaymentUsingOwnerToken = "Billing.MakeAPayment.ScheduleAPaymentUsingOwnerToken";
        /**
         * A single key covering both actions, separate from CancelAScheduledPayment, so granting
         * one string does not grant the other.
         */
        @NotNull
        String ScheduleAndCancelAPayment = "Billing.MakeAPayment.ScheduleAndCancelAPayment";

        @NotNull
        MakeAPayment.Companion Companion = MakeAPayment.Companion.INSTANCE;

        /**
         * Seven literals mirrored from the interface, "To" spellings included.
         */
        final class Companion {
            @NotNull
            public static final String CancelAScheduledPayment = "Billing.MakeAPayment.CancelAScheduledPayment";
            @NotNull
            public static final String MakeATokenizedPayment = "Billing.MakeAPayment.ToMakeATokenizedPayment";
            @NotNull
            public static final String MakeATokenizedPaymentUsingSelfTokens = "Billing.MakeAPayment.ToMakeATokenizedPaymentUsingSelfTokens";
            @NotNull
            public static final String MakeAnOnTheFlyPayment = "Billing.MakeAPayment.ToMakeAnOnTheFlyPayment";
            @NotNull
            public static final String ScheduleAPaymentUsingOnTheFlyToken = "Billing.MakeAPayment.ScheduleAPaymentUsingOnTheFlyToken";
            @NotNull
            public static final String ScheduleAPaymentUsingOwnerToken = "Billing.MakeAPayment.ScheduleAPaymentUsingOwnerToken";
            @NotNull
            public static final String ScheduleAndCancelAPayment = "Billing.MakeAPayment.ScheduleAndCancelAPayment";

            static final MakeAPayment.Companion INSTANCE = new MakeAPayment.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Two keys, children of Account.MyProfile. The name EditMailingAddress also appears in
     * ServiceAccount with the value "Account.ServiceAccount.EditMailingAddress". Callers must
     * therefore qualify it as MyProfile.EditMailingAddress to get
     * "Account.MyProfile.EditMailingAddressMailingAddress".
     */
    public interface MyProfile {
        @NotNull
        String EditMailingAddress = "Account.MyProfile.EditMailingAddressMailingAddress";
        @NotNull
        String EditProfile = "Account.MyProfile.EditProfile";

        @NotNull
        MyProfile.Companion Companion = MyProfile.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String EditMailingAddress = "Account.MyProfile.EditMailingAddressMailingAddress";
            @NotNull
            public static final String EditProfile = "Account.MyProfile.EditProfile";

            static final MyProfile.Companion INSTANCE = new MyProfile.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Six keys under "Account.NotificationPreferences.": the generic Edit and View plus four
     * specific action keys, each its own string.
     */
    public interface NotificationPreferences {
        @NotNull
        String ChangeBillPreference = "Account.NotificationPreferences.ChangeBillPreference";
        @NotNull
        String Edit = "Account.NotificationPreferences.Edit";
        @NotNull
        String SetNotificationPreferences = "Account.NotificationPreferences.SetNotificationPreferences";
        @NotNull
        String SetQuitehours = "Account.NotificationPreferences.SetQuitehours";
        @NotNull
        String UpdateContactPreferences = "Account.NotificationPreferences.UpdateContactPreferences";
        @NotNull
        String View = "Account.NotificationPreferences.View";

        @NotNull
        NotificationPreferences.Companion Companion = NotificationPreferences.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String ChangeBillPreference = "Account.NotificationPreferences.ChangeBillPreference";
            @NotNull
            public static final String Edit = "Account.NotificationPreferences.Edit";
            @NotNull
            public static final String SetNotificationPreferences = "Account.NotificationPreferences.SetNotificationPreferences";
            @NotNull
            public static final String SetQuitehours = "Account.NotificationPreferences.SetQuitehours";
            @NotNull
            public static final String UpdateContactPreferences = "Account.NotificationPreferences.UpdateContactPreferences";
            @NotNull
            public static final String View = "Account.NotificationPreferences.View";

            static final NotificationPreferences.Companion INSTANCE = new NotificationPreferences.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Three keys under "Outages.". The field names end in "OnMap" but the values do not;
     * ViewOutageOnMap, for example, holds "Outages.OutageOverview".
     */
    public interface Outage {
        @NotNull
        String ReportOutageOnMap = "Outages.ReportOutage";
        @NotNull
        String TrackOutageOnMap = "Outages.TrackOutage";
        @NotNull
        String ViewOutageOnMap = "Outages.OutageOverview";

        @NotNull
        Outage.Companion Companion = Outage.Companion.INSTANCE;

        /**
         * The Companion copies keep the "Outages." values, not the field names, so they must be
         * compared by value.
         */
        final class Companion {
            @NotNull
            public static final String ReportOutageOnMap = "Outages.ReportOutage";
            @NotNull
            public static final String TrackOutageOnMap = "Outages.TrackOutage";
            @NotNull
            public static final String ViewOutageOnMap = "Outages.OutageOverview";

            static final Outage.Companion INSTANCE = new Outage.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Eight keys under "Billing.PaperlessBilling.". Field names spell "UnEnroll" with a capital E,
     * while the values use "Unenrollment" and "Unenrolled". Only the value is compared, so a match
     * uses the lower-case form.
     */
    public interface PaperlessBilling {
        @NotNull
        String ENROLLButton = "Billing.PaperlessBilling.ENROLLButton";
        @NotNull
        String EnrolledTab = "Billing.PaperlessBilling.EnrolledTab";
        @NotNull
        String Enrollment = "Billing.PaperlessBilling.Enrollment";
        @NotNull
        String NotEnrolledTab = "Billing.PaperlessBilling.NotEnrolledTab";
        @NotNull
        String UNENROLLButton = "Billing.PaperlessBilling.UNENROLLButton";
        @NotNull
        String UnEnrollment = "Billing.PaperlessBilling.Unenrollment";
        @NotNull
        String ViewAccountsThatAreEnrolledIntoPaperless = "Billing.PaperlessBilling.ViewAccountsThatAreEnrolledIntoPaperless";
        /**
         * "...ViewAccountsThatAreEnrolledIntoPaperless" and this value differ in the middle word,
         * not at the end, so neither is a prefix of the other.
         */
        @NotNull
        String ViewAccountsThatAreUnEnrolledIntoPaperless = "Billing.PaperlessBilling.ViewAccountsThatAreUnenrolledIntoPaperless";

        @NotNull
        PaperlessBilling.Companion Companion = PaperlessBilling.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String ENROLLButton = "Billing.PaperlessBilling.ENROLLButton";
            @NotNull
            public static final String EnrolledTab = "Billing.PaperlessBilling.EnrolledTab";
            @NotNull
            public static final String Enrollment = "Billing.PaperlessBilling.Enrollment";
            @NotNull
            public static final String NotEnrolledTab = "Billing.PaperlessBilling.NotEnrolledTab";
            @NotNull
            public static final String UNENROLLButton = "Billing.PaperlessBilling.UNENROLLButton";
            @NotNull
            public static final String UnEnrollment = "Billing.PaperlessBilling.Unenrollment";
            @NotNull
            public static final String ViewAccountsThatAreEnrolledIntoPaperless = "Billing.PaperlessBilling.ViewAccountsThatAreEnrolledIntoPaperless";
            @NotNull
            public static final String ViewAccountsThatAreUnEnrolledIntoPaperless = "Billing.PaperlessBilling.ViewAccountsThatAreUnenrolledIntoPaperless";

            static final PaperlessBilling.Companion INSTANCE = new PaperlessBilling.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Four keys. InstallmentPlanView and PaymentExtensionView share "Billing.PaymentArrangement.",
     * while InstallmentPlan and PaymentExtension use their own segments ending ".Modify".
     */
    public interface PaymentArrangement {
        @NotNull
        String InstallmentPlan = "Billing.Installment.Modify";
        @NotNull
        String InstallmentPlanView = "Billing.PaymentArrangement.InstallmentPlanView";
        @NotNull
        String PaymentExtension = "Billing.PaymentExtension.Modify";
        @NotNull
        String PaymentExtensionView = "Billing.PaymentArrangement.PaymentExtensionView";

        @NotNull
        PaymentArrangement.Companion Companion = PaymentArrangement.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String InstallmentPlan = "Billing.Installment.Modify";
            @NotNull
            public static final String InstallmentPlanView = "Billing.PaymentArrangement.InstallmentPlanView";
            @NotNull
            public static final String PaymentExtension = "Billing.PaymentExtension.Modify";
            @NotNull
            public static final String PaymentExtensionView = "Billing.PaymentArrangement.PaymentExtensionView";

            static final PaymentArrangement.Companion INSTANCE = new PaymentArrangement.Companion();

            private Companion() {
            }
        }
    }

    /**
     * One key, "Payments.PaymentLocation", which shares the "Payments." start with
     * Billing.MakeAPayment but not with Billing.PaymentLocation.
     */
    public interface PaymentLocation {
        @NotNull
        String ViewPaymentLocations = "Payments.PaymentLocation";

        @NotNull
        PaymentLocation.Companion Companion = PaymentLocation.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String ViewPaymentLocations = "Payments.PaymentLocation";

            static final PaymentLocation.Companion INSTANCE = new PaymentLocation.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Eight keys under "Billing.PaymentMethods.". ADDPAYMENTMETHOD and SETDEFAULT are upper-case
     * segments, and the three OfOwner values put "To" before the action.
     */
    public interface PaymentMethods {
        @NotNull
        String AddPaymentMethod = "Billing.PaymentMethods.ADDPAYMENTMETHOD";
        @NotNull
        String Delete = "Billing.PaymentMethods.Delete";
        @NotNull
        String Edit = "Billing.PaymentMethods.Edit";
        @NotNull
        String EditPaymentMethodOfOwner = "Billing.PaymentMethods.ToEditPaymentMethodOfOwner";
        @NotNull
        String RemovePaymentMethodOfOwner = "Billing.PaymentMethods.ToRemovePaymentMethodOfOwner";
        /**
         * The value ends "SETDEFAULT"; equals against "Billing.PaymentMethods.SetDefault" would be
         * false, since comparison is case-sensitive.
         */
        @NotNull
        String SetDefault = "Billing.PaymentMethods.SETDEFAULT";
        @NotNull
        String SetUpPaymentAccounts = "Billing.PaymentMethods.SetUpPaymentAccounts";
        @NotNull
        String ViewPaymentMethodOfOwner = "Billing.PaymentMethods.ToViewPaymentMethodOfOwner";

        @NotNull
        PaymentMethods.Companion Companion = PaymentMethods.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String AddPaymentMethod = "Billing.PaymentMethods.ADDPAYMENTMETHOD";
            @NotNull
            public static final String Delete = "Billing.PaymentMethods.Delete";
            @NotNull
            public static final String Edit = "Billing.PaymentMethods.Edit";
            @NotNull
            public static final String EditPaymentMethodOfOwner = "Billing.PaymentMethods.ToEditPaymentMethodOfOwner";
            @NotNull
            public static final String RemovePaymentMethodOfOwner = "Billing.PaymentMethods.ToRemovePaymentMethodOfOwner";
            @NotNull
            public static final String SetDefault = "Billing.PaymentMethods.SETDEFAULT";
            @NotNull
            public static final String SetUpPaymentAccounts = "Billing.PaymentMethods.SetUpPaymentAccounts";
            @NotNull
            public static final String ViewPaymentMethodOfOwner = "Billing.PaymentMethods.ToViewPaymentMethodOfOwner";

            static final PaymentMethods.Companion INSTANCE = new PaymentMethods.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Four keys whose first two segments are both "Portfolios", as in
     * "Portfolios.Portfolios.ViewPortfolios".
     */
    public interface Portfolios {
        @NotNull
        String DeletePortfolios = "Portfolios.Portfolios.DeletePortfolios";
        @NotNull
        String EditPortfolios = "Portfolios.Portfolios.EditPortfolios";
        @NotNull
        String PopUpMessageUponLoginWhenAccountIsAddedToPortfolio = "Portfolios.Portfolios.PopUpMessageUponLoginWhenAccountIsAddedToPortfolio";
        @NotNull
        String ViewPortfolios = "Portfolios.Portfolios.ViewPortfolios";

        @NotNull
        Portfolios.Companion Companion = Portfolios.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String DeletePortfolios = "Portfolios.Portfolios.DeletePortfolios";
            @NotNull
            public static final String EditPortfolios = "Portfolios.Portfolios.EditPortfolios";
            @NotNull
            public static final String PopUpMessageUponLoginWhenAccountIsAddedToPortfolio = "Portfolios.Portfolios.PopUpMessageUponLoginWhenAccountIsAddedToPortfolio";
            @NotNull
            public static final String ViewPortfolios = "Portfolios.Portfolios.ViewPortfolios";

            static final Portfolios.Companion INSTANCE = new Portfolios.Companion();

            private Companion() {
            }
        }
    }

    /**
     * One key whose first two segments are both "AddProperty"; the third segment is matched
     * exactly as written in the literal.
     */
    public interface Property {
        @NotNull
        String AddANewPropertyToLandlordAgreement = "AddProperty.AddProperty.AddANewPropertyToLandlordAggrementoverview";

        @NotNull
        Property.Companion Companion = Property.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String AddANewPropertyToLandlordAgreement = "AddProperty.AddProperty.AddANewPropertyToLandlordAggrementoverview";

            static final Property.Companion INSTANCE = new Property.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Eighteen keys, all starting "Services.". Several names point to overlapping or identical
     * values, so comparisons should use the exact constant needed.
     */
    public interface Service {
        /**
         * The six Start/Stop/Transfer keys share the segment "Start/Stop/Transfer", so dot
         * splitting keeps the slashes inside one segment.
         */
        @NotNull
        String AccessToStartServices = "Services.Start/Stop/Transfer.AccessToStartServices";
        @NotNull
        String AccessToStopServices = "Services.Start/Stop/Transfer.AccessToStopServices";
        @NotNull
        String AccessToTransferServices = "Services.Start/Stop/Transfer.AccessToTransferServices";
        @NotNull
        String CanRaiseAStartRequest = "Services.Start/Stop/Transfer.CanRaiseAStartRequest";
        @NotNull
        String CanRaiseAStopRequest = "Services.Start/Stop/Transfer.CanRaiseAStopRequest";
        @NotNull
        String CanRaiseATransferRequest = "Services.Start/Stop/Transfer.CanRaiseATransferRequest";
        /**
         * DownloadLocVos and LetterOfCredit hold the same string, "Services.LetterOfCredit".
         * equals cannot tell which constant a value came from, and a string switch cannot list
         * both as case labels, because Java rejects duplicate case constants.
         */
        @NotNull
        String DownloadLocVos = "Services.LetterOfCredit";
        @NotNull
        String LetterOfCredit = "Services.LetterOfCredit";
        /**
         * "Services.Overview" and ServicesOverview's "Services.ServicesOverview" are separate
         * keys; neither is a prefix of the other.
         */
        @NotNull
        String Overview = "Services.Overview";
        /**
         * StartService's "Services.StartService" is a prefix of this value, and StopService
         * relates to RequestStopService the same way. ServiceRequestTransfer_ holds
         * "Services.TransferService", while RequestTransferService starts
         * "Services.Transferservice" with a lower-case s. A case-sensitive startsWith on
         * ServiceRequestTransfer_ therefore does not match it.
         */
        @NotNull
        String RequestStartService = "Services.StartService.RequestStartService";
        @NotNull
        String RequestStopService = "Services.StopService.RequestStopService";
        @NotNull
        String RequestTransferService = "Services.Transferservice.RequestTransferService";
        @NotNull
        String ServiceRequestTransfer_ = "Services.TransferService";
        @NotNull
        String ServicesOverview = "Services.ServicesOverview";
        @NotNull
        String StartService = "Services.StartService";
        @NotNull
        String StopService = "Services.StopService";
        @NotNull
        String VerificationOfService = "Services.VerificationOfService";
        /**
         * The second segment "Serviceoverview/Tracker" contains a slash and differs from both
         * Overview and ServicesOverview.
         */
        @NotNull
        String ViewServiceOrderTracking = "Services.Serviceoverview/Tracker.ViewServiceOrderTracking";

        @NotNull
        Service.Companion Companion = Service.Companion.INSTANCE;

        /**
         * Eighteen literals that must match the interface's; the duplicate
         * "Services.LetterOfCredit" appears here twice as well.
         */
        final class Companion {
            @NotNull
            public static final String AccessToStartServices = "Services.Start/Stop/Transfer.AccessToStartServices";
            @NotNull
            public static final String AccessToStopServices = "Services.Start/Stop/Transfer.AccessToStopServices";
            @NotNull
            public static final String AccessToTransferServices = "Services.Start/Stop/Transfer.AccessToTransferServices";
            @NotNull
            public static final String CanRaiseAStartRequest = "Services.Start/Stop/Transfer.CanRaiseAStartRequest";
            @NotNull
            public static final String CanRaiseAStopRequest = "Services.Start/Stop/Transfer.CanRaiseAStopRequest";
            @NotNull
            public static final String CanRaiseATransferRequest = "Services.Start/Stop/Transfer.CanRaiseATransferRequest";
            @NotNull
            public static final String DownloadLocVos = "Services.LetterOfCredit";
            @NotNull
            public static final String LetterOfCredit = "Services.LetterOfCredit";
            @NotNull
            public static final String Overview = "Services.Overview";
            @NotNull
            public static final String RequestStartService = "Services.StartService.RequestStartService";
            @NotNull
            public static final String RequestStopService = "Services.StopService.RequestStopService";
            @NotNull
            public static final String RequestTransferService = "Services.Transferservice.RequestTransferService";
            @NotNull
            public static final String ServiceRequestTransfer_ = "Services.TransferService";
            @NotNull
            public static final String ServicesOverview = "Services.ServicesOverview";
            @NotNull
            public static final String StartService = "Services.StartService";
            @NotNull
            public static final String StopService = "Services.StopService";
            @NotNull
            public static final String VerificationOfService = "Services.VerificationOfService";
            @NotNull
            public static final String ViewServiceOrderTracking = "Services.Serviceoverview/Tracker.ViewServiceOrderTracking";

            static final Service.Companion INSTANCE = new Service.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Three keys under "Account.ServiceAccount.": View and two edit actions, each checked as its
     * own string.
     */
    public interface ServiceAccount {
        @NotNull
        String EditMailingAddress = "Account.ServiceAccount.EditMailingAddress";
        @NotNull
        String EditNickName = "Account.ServiceAccount.EditNickName";
        @NotNull
        String View = "Account.ServiceAccount.View";

        @NotNull
        ServiceAccount.Companion Companion = ServiceAccount.Companion.INSTANCE;

        final class Companion {
            @NotNull
            public static final String EditMailingAddress = "Account.ServiceAccount.EditMailingAddress";
            @NotNull
            public static final String EditNickName = "Account.ServiceAccount.EditNickName";
            @NotNull
            public static final String View = "Account.ServiceAccount.View";

            static final ServiceAccount.Companion INSTANCE = new ServiceAccount.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Eight keys spread over several second segments: "Compare.", "UsageCompare.", "ViewUsage."
     * and "UsageOverview.". For example, startsWith("Usage.Compare") matches AbleToCompareUsage,
     * Compare and CompareRate, but not CompareAccount ("Usage.UsageCompare.CompareAccount").
     */
    public interface Usage {
        @NotNull
        String AbleToCompareUsage = "Usage.Compare.ToBeAbleToCompareUsage";
        @NotNull
        String Compare = "Usage.CompareUsage";
        @NotNull
        String CompareAccount = "Usage.UsageCompare.CompareAccount";
        @NotNull
        String CompareRate = "Usage.CompareRate";
        /**
         * The last segment "GreenButtonandExportData" is one segment, so it sits under
         * "Usage.ViewUsage." alongside ViewUsageHistory.
         */
        @NotNull
        String GreenButtonExportData = "Usage.ViewUsage.GreenButtonandExportData";
        /**
         * The value is "Usage.OverView" with a capital V, while Home.Overview is "Home.Overview".
         * Comparison is case-sensitive, so only this exact spelling matches.
         */
        @NotNull
        String Overview = "Usage.OverView";
        @NotNull
        String ViewUsage = "Usage.UsageOverview.ViewUsage";
        @NotNull
        String ViewUsageHistory = "Usage.ViewUsage.ViewUsageHistory";

        @NotNull
        Usage.Companion Companion = Usage.Companion.INSTANCE;

        /**
         * Eight literals mirrored from the interface; like every Companion here, it is reached
         * from outside the package only through Usage.Companion.
         */
        final class Companion {
            @NotNull
            public static final String AbleToCompareUsage = "Usage.Compare.ToBeAbleToCompareUsage";
            @NotNull
            public static final String Compare = "Usage.CompareUsage";
            @NotNull
            public static final String CompareAccount = "Usage.UsageCompare.CompareAccount";
            @NotNull
            public static final String CompareRate = "Usage.CompareRate";
            @NotNull
            public static final String GreenButtonExportData = "Usage.ViewUsage.GreenButtonandExportData";
            @NotNull
            public static final String Overview = "Usage.OverView";
            @NotNull
            public static final String ViewUsage = "Usage.UsageOverview.ViewUsage";
            @NotNull
            public static final String ViewUsageHistory = "Usage.ViewUsage.ViewUsageHistory";

            /**
             * Created on first initialization, like the other INSTANCE fields; it is the last of
             * these singletons and shares the same package-private access.
             */
            static final Usage.Companion INSTANCE = new Usage.Companion();

            private Companion() {
            }
        }
    }
}
