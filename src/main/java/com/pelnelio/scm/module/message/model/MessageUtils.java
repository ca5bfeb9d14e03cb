/*
 * Defines integer ids for message categories and folders, maps ids to display labels, builds the
 * category list, and keeps an unread message count in a static field shared across the process.
 * getMessageCategories and getMessageCategoryLabelById use the same constants but are written
 * separately, so a new id added to one is not picked up by the other.
 */
package com.pelnelio.scm.module.message.model;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.utils.Utility;

import java.util.ArrayList;

public final class MessageUtils {
    public static final int OUTAGE = 1;
    public static final int CONNECT_ME = 2;
    public static final int SERVICE = 3;
    /**
     * Equal to SERVICE (3), so a label lookup for MARKETING returns "Service".
     */
    public static final int MARKETING = 3;
    public static final int BILLING = 4;
    public static final int GENERAL = 5;
    public static final int LOGIN_ISSUES = 6;
    public static final int INBOX = 7;
    public static final int SENT = 8;
    public static final int TRASH = 9;
    public static final int SAVED = 10;
    public static final int ALL_MAIL = 11;
    public static final int RESOLVED = 12;
    public static final int OTHERS = 21;
    public static final int COMMUNICATION_PREF = 51;
    public static final int EBILL = 52;
    public static final int MY_ACCOUNT = 53;
    public static final int OFF_PEAK_PLAN = 57;
    public static final int OFF_PEAK = 58;
    /**
     * Equal to OFF_PEAK (58), so the label switch can carry only one of them as a case, and both
     * ids return "Usage".
     */
    public static final int USAGE = 58;
    /**
     * Starts at zero and holds that value until setUnreadMessageCount is called; every caller in
     * the process sees the same count.
     */
    private static long unreadMessageCount = 0L;
    @org.jetbrains.annotations.NotNull()
    public static final com.pelnelio.scm.module.message.model.MessageUtils INSTANCE = new MessageUtils();

    private MessageUtils() {
        super();
    }

    /**
     * Instance getter over the static field, reached through INSTANCE, while the matching setter
     * is static.
     */
    public final long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public static void setUnreadMessageCount(long count) {
        unreadMessageCount = count;
    }

    @org.jetbrains.annotations.NotNull()
    public static java.util.ArrayList<com.pelnelio.scm.module.message.model.MessageCategory> getMessageCategories() {
        // The initial capacity of 0 only sizes the backing array; the list grows as the nine
        // categories are added.
        ArrayList<MessageCategory> categories = new ArrayList<>(0);
        Utility.Companion utility = Utility.Companion;
        // The first three labels come from string resources through Utility, and the rest are
        // fixed English text. Every category starts with its boolean flag set to false.
        categories.add(new MessageCategory(OUTAGE, utility.getLabelText(R.string.ML_MessageFilterOutage), false));
        categories.add(new MessageCategory(SERVICE, utility.getLabelText(R.string.ML_Services), false));
        categories.add(new MessageCategory(BILLING, utility.getLabelText(R.string.ML_Billing_Program), false));
        categories.add(new MessageCategory(OTHERS, "Others", false));
        categories.add(new MessageCategory(COMMUNICATION_PREF, "Communication Pref.", false));
        categories.add(new MessageCategory(EBILL, "Ebill", false));
        categories.add(new MessageCategory(MY_ACCOUNT, "MyAccount", false));
        categories.add(new MessageCategory(OFF_PEAK_PLAN, "Off Peak Plan", false));
        categories.add(new MessageCategory(USAGE, "Usage", false));
        return categories;
    }

    @org.jetbrains.annotations.NotNull()
    public static java.lang.String getMessageCategoryLabelById(int id) {
        // Ids without a case return an empty string: COMMUNICATION_PREF (51), EBILL (52),
        // MY_ACCOUNT (53) and OFF_PEAK_PLAN (57). That leaves four of the nine categories from
        // getMessageCategories with no label here.
        switch (id) {
            case OUTAGE:
                return "Outages";
            case CONNECT_ME:
                return "Connect Me";
            case SERVICE:
                return "Service";
            case BILLING:
                return "Billing";
            case GENERAL:
                return "General";
            case LOGIN_ISSUES:
                return "Login Issues";
            case INBOX:
                return "Inbox";
            case SENT:
                return "Sent";
            case TRASH:
                return "Trash";
            case SAVED:
                return "Saved";
            case ALL_MAIL:
                return "All mail";
            case RESOLVED:
                return "Resolved";
            case OTHERS:
                return "Others";
            case USAGE:
                return "Usage";
            default:
                return "";
        }
    }
}
