package com.gallara.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.belroria.dominion.outage.presentation.remoteconfig.RemoteConfigImpl;
import com.gallara.mobileapp.model.StateModel;
import com.gallara.mobileapp.util.ODAPrefs;
import com.gallara.mobileapp.util.ODAPrefsImpl;
import com.gallara.mobileapp.view.HomeActivity;
import com.gallara.mobileapp.view.ODACordovaActivity;
import com.gallara.mobileapp.view.OfflineActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The web self-service screen and its biometric plug-in, from the shell's home. */
@RunWith(LocalServerTestRunner.class)
public class CordovaJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Ohio's gas service: its account button opens the web self-service. (No web screen runs yet: its flag is process-wide.) */
    @Before
    public void ohio() {
        ODACordovaActivity.Companion.setRunning(false);
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        ODAPrefs prefs = new ODAPrefsImpl(PreferenceManager.getDefaultSharedPreferences(app), new Gson(), new RemoteConfigImpl(new Gson()));
        for (StateModel model : new Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("statesConfig"), StateModel[].class)) {
            if (model.getId().equals("OH")) {
                prefs.setStateSelected(model);
                prefs.setServiceSelected(model.getServices().get(0));
            }
        }
    }

    @Test
    public void accountOpensTheWebSiteAndItsLogoutReturnsHome() throws Exception {
        Activity cordova = webScreen();
        WebView web = (WebView) fragment(cordova).requireView();
        assertEquals("https://localhost/index.html", shadowOf(web).getLastLoadedUrl());

        // The page's Ionic code signs out by writing the event into the shared preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ionicEvent", "logout").apply();
        Screens.idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(cordova).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cordova.isFinishing());
    }

    @Test
    public void aPageErrorOpensTheOfflineScreenWithItsDetails() throws Exception {
        Activity cordova = webScreen();
        WebView web = (WebView) fragment(cordova).requireView();
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://localhost/index.html", null);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://www.example.com/gigeast");
        Screens.idle();
        Intent offline = shadowOf(cordova).getNextStartedActivity();
        assertEquals(OfflineActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("Details: net::ERR_NAME_NOT_RESOLVED", offline.getStringExtra("cordovaError"));
    }

    /**
     * The plug-in config.xml names, as Cordova's plugin manager creates it for the page, answers the
     * page's "isAvailable" on its callback: an error while the phone has no usable biometric, then OK.
     */
    @Test
    public void biometricPluginAnswersWhetherABiometricCanBeUsed() throws Exception {
        Activity cordova = webScreen();
        List<PluginResult> answers = new ArrayList<>();
        assertTrue(biometric(cordova, false, "isAvailable", answers));
        biometric(cordova, true, "isAvailable", answers);

        assertEquals(PluginResult.Status.ERROR.ordinal(), answers.get(0).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(), answers.get(1).getStatus());
    }

    /** The page's "authenticate" without options opens the biometric prompt, with a default title. */
    @Test
    public void biometricPluginOpensThePromptWithoutOptions() throws Exception {
        Activity cordova = webScreen();
        List<PluginResult> answers = new ArrayList<>();
        assertTrue(biometric(cordova, true, "authenticate", answers));
        Screens.idle();

        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), answers.get(0).getStatus());
        assertNotNull(((FragmentActivity) cordova).getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
    }

    /** Home's account button, for a state without the native self-service. */
    private Activity webScreen() throws InterruptedException {
        Activity home = Screens.start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.btnSelfService).performClick();
        Activity cordova = Screens.start(shadowOf(home).getNextStartedActivity());
        assertEquals(ODACordovaActivity.class, cordova.getClass());
        Thread.sleep(1100); // the screen drops what it starts within its first second
        return cordova;
    }

    /** Runs the page's call of the BiometricAuth plug-in, with or without a usable biometric, adding its answers. */
    private boolean biometric(Activity cordova, boolean usable, String action, List<PluginResult> answers) throws Exception {
        CordovaWebView appView = ReflectionHelpers.getField(fragment(cordova), "appView");
        CallbackContext callback = new CallbackContext("BiometricAuth" + answers.size(), appView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                answers.add(result);
            }
        };
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(usable);
        return appView.getPluginManager().getPlugin("BiometricAuth").execute(action, new JSONArray(), callback);
    }

    private static CordovaFragment fragment(Activity cordova) {
        return (CordovaFragment) Screens.fragment(cordova, R.id.cordova_fragment_container);
    }
}
