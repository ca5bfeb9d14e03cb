package com.pelnelio.scm.module.usage;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.usage.view.EnergyUsageDataFragment;
import com.pelnelio.scm.module.usage.view.UsageActivity;
import com.pelnelio.scm.module.usage.view.UsageFragment;
import com.pelnelio.scm.module.usage.view.UsageOverviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The usage tab of the self-service dashboard against the local server: the tab's sub-tabs by the
 * role's rights, the overview graph drawn from the meter's readings, this year's bills
 * against last year's, the usage detail screens, and the rate analysis that prices the
 * readings at each plan and moves the account to another plan.
 */
@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UsageJobsTest {

    @Test
    public void usageTabShowsTheSubTabsTheRoleMayUse() {
        Activity dashboard = usageTab("testuser", "Password1!");
        Fragment usage = usageFragment(dashboard);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        assertEquals(Arrays.asList("USAGE_SNAPSHOT", "USAGE_COMPARE", "USAGE_RATE_ANALYSIS"), tabTags(tabs));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(usage.getChildFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof UsageOverviewFragment);
    }

    @Test
    public void closedAccountGetsNoRatesTab() {
        Activity dashboard = usageTab("closeduser", "Password7!");
        Fragment usage = usageFragment(dashboard);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        // the rates need an active account, whatever the role may do
        assertEquals(Arrays.asList("USAGE_SNAPSHOT", "USAGE_COMPARE"), tabTags(tabs));
    }

    @Test
    public void overviewGraphShowsTheMetersMonthlyReadings() {
        Activity dashboard = usageTab("testuser", "Password1!");
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.contains(964f) ? ys : null;
        });
        // twelve months; the last reading ends in the month before this one, which has none yet
        assertEquals(12, bars.size());
        assertEquals(Arrays.asList(910f, 820f, 755f, 964f, 0f), bars.subList(7, 12));
        assertTrue(shown(dashboard).contains("800000001"));
    }

    @Test
    public void filterInDollarsShowsTheReadingsAmounts() {
        Activity dashboard = usageTab("testuser", "Password1!");
        await(() -> bars(dashboard.findViewById(R.id.usageChart)).contains(964f));
        clickText(dashboard, "Filter");
        choose("Dollar");
        clickText(dashboard, "Apply");
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.contains(125.4f) ? ys : null;
        });
        // the same months' bill amounts
        assertEquals(Arrays.asList(118.3f, 106.6f, 98.1f, 125.4f, 0f), bars.subList(7, 12));
        String top = awaitText(dashboard, "Highest this year");
        assertTrue(top, top.contains("Highest this year\n$125.40\n"));
    }

    @Test
    public void compareTabSetsThisYearsBillsAgainstLastYears() {
        Activity dashboard = usageTab("testuser", "Password1!");
        subTab(dashboard, 1);
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.size() == 8 ? ys : null;
        });
        // last year's bill amounts, then this year's
        assertEquals(Arrays.asList(114.4f, 102.7f, 91.0f, 120.9f, 118.3f, 106.6f, 98.1f, 125.4f), bars);
        // the highest month of the year's readings ($125.40; N/A without the server's figures)
        String top = awaitText(dashboard, "Highest this year");
        assertTrue(top, top.matches("(?s).*Highest this year[^\n]*\n\\$125\\.40\n.*"));
    }

    @Test
    public void compareForAnAccountWithLessThanAYearOfReadingsShowsThisYearsBills() {
        Activity dashboard = usageTab("seconduser", "Password2!");
        subTab(dashboard, 1);
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.isEmpty() ? null : ys;
        });
        // its one bill, and no bars of a year before
        assertEquals(Arrays.asList(64.75f), bars);
    }

    @Test
    public void compareFilterAppliedAgainDrawsEachBillOnce() {
        Activity dashboard = usageTab("testuser", "Password1!");
        subTab(dashboard, 1);
        await(() -> bars(dashboard.findViewById(R.id.usageChart)).size() == 8);
        clickText(dashboard, "Filter");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        dialogs.get(dialogs.size() - 1).findViewById(R.id.rbUsageUnitType2).performClick();
        clickText(dashboard, "Apply");
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.contains(964f) ? ys : null;
        });
        // the same eight bills in kWh, none of the dollar bars of the first load left over
        assertEquals(8, bars.size());
    }

    /** Island: nothing in the app opens the usage detail screens, so they start from their own activity. */
    @Test
    public void usageHistoryLeadsToTheEnergyUsageDataScreen() {
        Activity dashboard = signIn("testuser", "Password1!");
        Activity history = start(UsageActivity.Companion.createIntent(dashboard, "USAGE_HISTORY", null));
        String shown = awaitText(history, "Usage History");
        assertTrue(shown, shown.contains("On-Peak ($0.27 per kWh)") && shown.contains("Learn about time of use rates"));
        clickText(history, " Download your energy usage data");
        await(() -> fragment(history, R.id.fragmentContainer) instanceof EnergyUsageDataFragment);
        assertTrue(awaitText(history, "From Date").contains("Electric 888-888-8888"));
    }

    @Test
    public void energyUsageDataScreenNamesEachDateRowAfterItsPicker() {
        Activity dashboard = signIn("testuser", "Password1!");
        Activity history = start(UsageActivity.Companion.createIntent(dashboard, "USAGE_HISTORY", null));
        awaitText(history, "Usage History");
        clickText(history, " Download your energy usage data");
        await(() -> fragment(history, R.id.fragmentContainer) instanceof EnergyUsageDataFragment);
        // the first row opens the from-date picker, the second the till-date one
        assertEquals("From Date", ((TextView) history.findViewById(R.id.clFromDate).findViewById(R.id.lblTitle)).getText().toString());
        assertEquals("Till Date", ((TextView) history.findViewById(R.id.clTillDate).findViewById(R.id.lblTitle)).getText().toString());
    }

    @Test
    public void ratesTabMovesTheAccountToTheStandardPlan() {
        Activity dashboard = usageTab("testuser", "Password1!");
        subTab(dashboard, 2);
        awaitText(dashboard, "Time of Use");
        awaitText(dashboard, "Meter: 800000001");
        click(dashboard, R.id.btnMoveToStandardId);
        Activity enroll = next(dashboard);
        // a year of readings (3449 kWh) priced at each plan's rate
        String shown = awaitText(enroll, "Standard Residential");
        assertTrue(shown, shown.contains("$413.88") && shown.contains("$448.37"));
        chooseReasonAndEnroll(enroll);
        assertTrue(awaitText(enroll, "Thank You.").contains("Your account moves to Standard Residential from your next bill."));
    }

    @Test
    public void planChangeIsRefusedWithoutAReasonAndWhileOneIsPending() {
        Activity dashboard = usageTab("seconduser", "Password2!");
        subTab(dashboard, 2);
        awaitText(dashboard, "Your account moves to Standard Residential from your next bill.");
        click(dashboard, R.id.btnMoveToStandardId);
        Activity enroll = next(dashboard);
        awaitText(enroll, "Standard Residential");
        ((CheckBox) enroll.findViewById(R.id.checkBoxId)).setChecked(true);
        click(enroll, R.id.btnNext);
        for (int i = 0; i < 10; i++) idle();
        // no reason chosen: nothing goes to the server, so its answer never shows
        assertFalse(shown(enroll).contains("already pending"));
        chooseReasonAndEnroll(enroll);
        assertTrue(awaitText(enroll, "already pending").contains("A move to Standard Residential is already pending for this account."));
        assertFalse(shown(enroll).contains("Thank You."));
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the dashboard's usage tab. */
    private static Activity usageTab(String user, String password) {
        Activity dashboard = signIn(user, password);
        await(() -> find(dashboard.getWindow().getDecorView(), "Usage"));
        clickText(dashboard, "Usage");
        return dashboard;
    }

    private static Fragment usageFragment(Activity dashboard) {
        return await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof UsageFragment
                ? fragment(dashboard, R.id.fragmentContainer) : null);
    }

    /** Taps a sub-tab of the usage tab (0 overview, 1 compare, 2 rates). */
    private static void subTab(Activity dashboard, int index) {
        TabLayout tabs = child(usageFragment(dashboard).getView(), R.id.tlUsage);
        tabs.getTabAt(index).select();
        idle();
    }

    /** On the plan-change screen: picks a reason from its list, ticks the statement, presses Enroll. */
    private static void chooseReasonAndEnroll(Activity enroll) {
        field(enroll, R.id.txtHowDidYouHere).performClick();
        idle();
        clickText(enroll, "Moving soon");
        ((CheckBox) enroll.findViewById(R.id.checkBoxId)).setChecked(true);
        click(enroll, R.id.btnNext);
    }

    /** Taps the choice (a radio button) that shows the text on the sheet on top. */
    private static void choose(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        find(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** The bar values of a chart, in order. */
    private static List<Float> bars(CombinedChart chart) {
        List<Float> ys = new ArrayList<>();
        if (chart.getData() == null || chart.getData().getBarData() == null) return ys;
        for (Object set : chart.getData().getBarData().getDataSets()) {
            for (Object e : ((DataSet<?>) set).getEntries()) ys.add(((Entry) e).getY());
        }
        return ys;
    }

    private static List<String> tabTags(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) texts.add(String.valueOf(tabs.getTabAt(i).getTag()));
        return texts;
    }

    /** A direct child of a fragment's root (the nested screens reuse the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T child(View root, int id) {
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) return (T) group.getChildAt(i);
        }
        throw new AssertionError("no child " + id);
    }
}
