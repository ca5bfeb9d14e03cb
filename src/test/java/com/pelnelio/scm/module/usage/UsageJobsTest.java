package com.pelnelio.scm.module.usage;

import static com.gallara.mobileapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.module.usage.view.UsageFragment;
import com.pelnelio.scm.module.usage.view.UsageOverviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The usage tab of the self-service dashboard against the local server: the tab's sub-tabs by the
 * role's rights (J62), the overview graph drawn from the meter's readings (J63).
 */
@RunWith(LocalServerTestRunner.class)
public class UsageJobsTest {

    @Test
    public void j62_usageTabShowsTheSubTabsTheRoleMayUse() {
        Activity dashboard = usageTab();
        Fragment usage = await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof UsageFragment
                ? fragment(dashboard, R.id.fragmentContainer) : null);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        assertEquals(Arrays.asList("USAGE_SNAPSHOT", "USAGE_COMPARE", "USAGE_RATE_ANALYSIS"), tabTags(tabs));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(usage.getChildFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof UsageOverviewFragment);
    }

    @Test
    public void j63_overviewGraphShowsTheMetersMonthlyReadings() {
        Activity dashboard = usageTab();
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.contains(964f) ? ys : null;
        });
        // the last reading ends in the month before this one; the current month has none yet
        assertEquals(Arrays.asList(910f, 820f, 755f, 964f, 0f), bars.subList(bars.size() - 5, bars.size()));
        assertTrue(shown(dashboard).contains("M800000001".substring(1)));
    }

    @Test
    public void j64_compareTabSetsThisYearsBillsAgainstLastYears() {
        Activity dashboard = usageTab();
        Fragment usage = await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof UsageFragment
                ? fragment(dashboard, R.id.fragmentContainer) : null);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        tabs.getTabAt(1).select();
        List<Float> bars = await(() -> {
            List<Float> ys = bars(dashboard.findViewById(R.id.usageChart));
            return ys.size() == 8 ? ys : null;
        });
        // the amounts of the twelve months before last year's readings, then this year's
        assertEquals(Arrays.asList(114.4f, 102.7f, 91.0f, 120.9f, 118.3f, 106.6f, 98.1f, 125.4f), bars);
        assertTrue(shown(dashboard).contains("$125.40"));
    }

    @Test
    public void j67_ratesTabMovesTheAccountToTheStandardPlan() {
        Activity dashboard = usageTab();
        Fragment usage = await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof UsageFragment
                ? fragment(dashboard, R.id.fragmentContainer) : null);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        tabs.getTabAt(2).select();
        awaitText(dashboard, "Time of Use");
        click(dashboard, R.id.btnMoveToStandardId);
        Activity enroll = next(dashboard);
        String shown = awaitText(enroll, "Standard Residential");
        System.out.println("ENROLL>>>" + shown);
        field(enroll, R.id.txtHowDidYouHere).performClick();
        idle();
        System.out.println("DIALOG>>>" + shown(enroll));
        clickText(enroll, "Moving soon");
        ((android.widget.CheckBox) enroll.findViewById(R.id.checkBoxId)).setChecked(true);
        click(enroll, R.id.btnNext);
        System.out.println("AFTER>>>" + shown(enroll));
        assertTrue(awaitText(enroll, "Thank You.").contains("Your account moves to Standard Residential from your next bill."));
    }

    private void probe(int tab) {
        Activity dashboard = usageTab();
        Fragment usage = await(() -> fragment(dashboard, R.id.fragmentContainer) instanceof UsageFragment
                ? fragment(dashboard, R.id.fragmentContainer) : null);
        TabLayout tabs = child(usage.getView(), R.id.tlUsage);
        for (int i = 0; i < 20; i++) idle();
        System.out.println("PROBE-SELECT " + tab);
        tabs.getTabAt(tab).select();
        for (int i = 0; i < 60; i++) { idle(); try { Thread.sleep(50); } catch (InterruptedException e) { } }
        dump(dashboard.getWindow().getDecorView(), "");
        for (int id : new int[]{R.id.usageChart}) {
            View c = dashboard.findViewById(id);
            if (c instanceof CombinedChart) System.out.println("CHART " + bars((CombinedChart) c));
        }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v instanceof CombinedChart) t = " " + bars((CombinedChart) v);
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    // ------------------------------------------------------------------ driving the screens

    /** Signs in and opens the dashboard's usage tab. */
    private static Activity usageTab() {
        Activity dashboard = signIn("testuser", "Password1!");
        await(() -> find(dashboard.getWindow().getDecorView(), "Usage"));
        clickText(dashboard, "Usage");
        return dashboard;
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
