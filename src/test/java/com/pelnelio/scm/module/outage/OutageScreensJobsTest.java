package com.pelnelio.scm.module.outage;

import static com.gallara.mobileapp.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.pelnelio.scm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(LocalServerTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OutageScreensJobsTest {

    static Activity outages() {
        Activity dashboard = signIn("testuser", "Password1!");
        awaitText(dashboard, "Outages");
        clickText(dashboard, "Outages");
        return dashboard;
    }

    @Test public void map() {
        Activity d = outages();
        for (int i = 0; i < 40; i++) idle();
        WebView wv = d.findViewById(R.id.wvOutage);
        System.out.println("PROBE MAP>>>" + shown(d).replaceAll("\n+", "|") + " url=" + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
    }

    @Test public void report() {
        Activity d = outages();
        for (int i = 0; i < 20; i++) idle();
        click(d, R.id.btnReportOutage);
        Activity r = next(d);
        for (int i = 0; i < 30; i++) idle();
        androidx.recyclerview.widget.RecyclerView rv = r.findViewById(R.id.rcvDynamicForms);
        System.out.println("PROBE REPORT>>>" + shown(r).replaceAll("\n+", "|") + " rv=" + rv + " items=" + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " kids=" + (rv == null ? -1 : rv.getChildCount()) + " frag=" + fragment(r, R.id.fragmentContainer));
    }

    @Test public void status() {
        Activity d = outages();
        for (int i = 0; i < 20; i++) idle();
        click(d, R.id.btnStatus);
        Activity r = next(d);
        for (int i = 0; i < 30; i++) idle();
        System.out.println("PROBE STATUS>>>" + shown(r).replaceAll("\n+", "|"));
    }
}
