package com.pelnelio.scm.module.message;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.utils.SCMModuleUtils;
import com.pelnelio.scm.module.menu.view.MenuFragment;
import com.pelnelio.scm.module.common.view.AttachmentViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre and the notification preferences, both opened from the MENU tab
 * of the dashboard after signing in, against the local server's messages and preferences.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MessageJobsTest {

    @Test
    public void inboxListsTheMessagesAndOpeningOneMarksItRead() {
        Activity dashboard = menu();
        Activity inbox = inbox(dashboard);
        String list = awaitText(inbox, "Your bill is ready");
        assertTrue(list, list.indexOf("Planned maintenance") < list.indexOf("Your bill is ready"));
        assertEquals(View.VISIBLE, unreadIndicator(inbox, "Your bill is ready").getVisibility());

        clickText(inbox, "Your bill is ready");
        String body = await(() -> {
            android.webkit.WebView page = inbox.findViewById(R.id.wbMessageDetails);
            return page == null || shadowOf(page).getLastLoadDataWithBaseURL() == null ? null
                    : shadowOf(page).getLastLoadDataWithBaseURL().data;
        });
        assertTrue(body, body.contains("Your April bill of $125.40 is ready and due May 15."));
        assertTrue(shown(inbox), shown(inbox).contains("april-bill.png"));

        Activity again = inbox(dashboard);
        awaitText(again, "Your bill is ready");
        assertEquals(View.INVISIBLE, unreadIndicator(again, "Your bill is ready").getVisibility());
    }

    @Test
    public void deletingMovesAMessageToTheTrashAndDeletingItThereRemovesIt() {
        Activity inbox = inbox(menu());
        awaitText(inbox, "Your bill is ready");
        select(inbox, "Your bill is ready");
        click(inbox, R.id.icDelete);
        confirm();
        await(() -> !shown(inbox).contains("Your bill is ready") && shown(inbox).contains("Planned maintenance"));

        tab(inbox, TRASH);
        awaitText(inbox, "Your bill is ready");
        select(inbox, "Your bill is ready");
        click(inbox, R.id.icDelete);
        confirm();
        await(() -> !shown(inbox).contains("Your bill is ready"));
        tab(inbox, INBOX);
        String list = awaitText(inbox, "Planned maintenance");
        assertFalse(list, list.contains("Your bill is ready"));
    }

    /** A message kept deleted, read and saved (status 7) shows as read in the trash. */
    @Test
    public void aReadMessageInTheTrashShowsNoUnreadMark() {
        Activity inbox = inbox(menu());
        tab(inbox, TRASH);
        awaitText(inbox, "Spring newsletter");
        assertEquals(View.INVISIBLE, unreadIndicator(inbox, "Spring newsletter").getVisibility());
    }

    @Test
    public void quietHoursAreSavedAndReadBack() {
        Activity dashboard = menu();
        Activity prefs = preferences(dashboard);
        assertFalse(prefs.findViewById(R.id.tvQuietHours).isShown());
        click(prefs, R.id.clQuietHours);
        awaitText(prefs, "10:00 PM");
        ((android.widget.CompoundButton) prefs.findViewById(R.id.swEnableQuietHour)).setChecked(true);
        click(prefs, R.id.btnNext);
        awaitText(prefs, "You have successfully updated quiet hours for this account.");

        Activity again = preferences(dashboard);
        assertTrue(again.findViewById(R.id.tvQuietHours).isShown());
        assertTrue(shown(again), shown(again).contains("Quiet hours from 10:00 PM to 7:00 AM"));

        // the rows show their words; a row's e-mail choice is saved and read back
        assertTrue(shown(again), shown(again).contains("Billing payments") && shown(again).contains("System and account notifications"));
        clickText(again, "Payment reminder");
        awaitText(again, "testuser@example.com");
        tick(again, "testuser@example.com");
        click(again, R.id.btnNext);
        awaitText(again, "Your preferences have been updated.");
        confirm();
        Activity reopened = preferences(dashboard);
        clickText(reopened, "Payment reminder");
        awaitText(reopened, "testuser@example.com");
        View row = find(reopened.getWindow().getDecorView(), "testuser@example.com");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(((android.widget.CompoundButton) row.findViewById(R.id.checkBox)).isChecked());
    }

    /** A usage alert's row tells the threshold the account has set. */
    @Test
    public void usageAlertShowsItsThreshold() {
        Activity prefs = preferences(menu());
        clickText(prefs, "Monthly kWh usage alert");
        awaitText(prefs, "Alert me when my monthly usage reaches 150 kWh");
    }

    @Test
    public void aMessagesImageAttachmentOpensInTheViewer() {
        Activity inbox = inbox(menu());
        awaitText(inbox, "Your bill is ready");
        clickText(inbox, "Your bill is ready");
        awaitText(inbox, "april-bill.png");
        clickText(inbox, "april-bill.png");
        // the viewer is started from the application's context
        Activity viewer = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(AttachmentViewerActivity.class, viewer.getClass());
        awaitText(viewer, "april-bill.png");
        assertTrue(viewer.findViewById(R.id.ivAttachment).isShown());
        // the image, served by the local server, reaches the view through SCMImageLoader
        await(() -> ((android.widget.ImageView) viewer.findViewById(R.id.ivAttachment)).getDrawable());
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the MENU tab of the dashboard. */
    public static Activity menu() {
        Activity dashboard = signIn("testuser", "Password1!");
        // MENU is the last tab of the bottom bar
        ViewGroup tabs = await(() -> {
            ViewGroup bar = dashboard.findViewById(R.id.bottomNavigationView);
            return bar != null && bar.getChildCount() > 1 ? bar : null;
        });
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        idle();
        await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof MenuFragment);
        return dashboard;
    }

    /** Taps the row of a module in the menu (the rows follow the app's menu module list) and returns the screen it opens. */
    public static Activity open(Activity dashboard, String moduleId) {
        int row = 0;
        while (!SCMModuleUtils.INSTANCE.getMenuModuleList().get(row).getModuleId().equals(moduleId)) row++;
        int position = row;
        RecyclerView rows = await(() -> {
            RecyclerView list = dashboard.findViewById(R.id.rcvMenuList);
            return list != null && list.getChildCount() > position ? list : null;
        });
        rows.getChildAt(position).performClick();
        idle();
        return next(dashboard);
    }

    /** Opens the messages from the menu and picks the Inbox tab. */
    private static Activity inbox(Activity dashboard) {
        Activity inbox = open(dashboard, "NOTIFICATION");
        tab(inbox, INBOX);
        return inbox;
    }

    /** The tabs of the message centre: inbox, starred, trash. */
    private static final int INBOX = 0, TRASH = 2;

    /** Taps a tab of the message centre once it has its tabs. */
    private static void tab(Activity activity, int position) {
        TabLayout tabs = await(() -> {
            TabLayout t = activity.findViewById(R.id.tlMessageType);
            return t != null && t.getTabCount() == 3 ? t : null;
        });
        tabs.getTabAt(position).view.performClick();
        idle();
    }

    /** Opens the notification preferences from the menu, once their rows have loaded. */
    private static Activity preferences(Activity dashboard) {
        Activity prefs = open(dashboard, "NOTIFICATION_PREFF");
        // the quiet hours line gets its text once the saved settings have come (shown only while on)
        await(() -> ((android.widget.TextView) prefs.findViewById(R.id.tvQuietHours)).getText().toString().contains("Quiet hours"));
        return prefs;
    }

    /** Long-presses the row of a message, which selects it. */
    private static void select(Activity activity, String subject) {
        View view = find(activity.getWindow().getDecorView(), subject);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
        idle();
    }

    /** Presses the positive button of the dialog shown. */
    private static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        idle();
    }

    private static View unreadIndicator(Activity activity, String subject) {
        View view = find(activity.getWindow().getDecorView(), subject);
        while (view.findViewById(R.id.indicatorUnRead) == null) view = (View) view.getParent();
        return view.findViewById(R.id.indicatorUnRead);
    }
}
