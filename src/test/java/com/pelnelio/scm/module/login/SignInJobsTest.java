/*
 * JUnit tests, run by LocalServerTestRunner under Robolectric, drive the app's splash, login,
 * help, language, state, two-factor, legacy-registration, web sign-in, MFA and logout screens
 * against a local server, then assert which screen each step starts and what it shows. Most tests
 * enter through login(), which builds the splash and takes the screen it starts; logIn() types
 * credentials and presses log in without waiting, so callers then poll with await for the started
 * intent or the shown text. Dialogs are found through ShadowDialog: codeSheet() for the one-time
 * code sheet, pressOk() for alerts. The sign-in state is checked on the SharedUser and
 * SCMLanguageUtils singletons.
 */
package com.pelnelio.scm.module.login;

import static com.gallara.mobileapp.Screens.await;
import static com.gallara.mobileapp.Screens.awaitText;
import static com.gallara.mobileapp.Screens.click;
import static com.gallara.mobileapp.Screens.field;
import static com.gallara.mobileapp.Screens.find;
import static com.gallara.mobileapp.Screens.start;
import static com.gallara.mobileapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallara.mobileapp.LocalServerTestRunner;
import com.gallara.mobileapp.Screens;
import com.gallara.mobileapp.ShellJobsTest;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.data.database.entities.ServiceAddress;
import com.pelnelio.scm.application.helper.ServiceAddressHelper;
import com.pelnelio.scm.application.utils.SCMLanguageUtils;
import com.pelnelio.scm.application.utils.SharedUser;
import com.pelnelio.scm.module.billing.view.BillingActivity;
import com.pelnelio.scm.module.browser.view.SCMBrowserActivity;
import com.pelnelio.scm.module.common.view.CommonActivity;
import com.pelnelio.scm.module.common.view.mfa.MFAActivity;
import com.pelnelio.scm.module.common.view.mfa.MFAStep1Fragment;
import com.pelnelio.scm.module.dashboard.view.DashboardActivity;
import com.pelnelio.scm.module.login.view.CDCLoginActivity;
import com.pelnelio.scm.module.login.view.LoginActivity;
import com.pelnelio.scm.module.loginhelp.view.LoginHelpActivity;
import com.pelnelio.scm.module.loginhelp.view.LoginHelpFragment;
import com.pelnelio.scm.module.outage.view.OutageActivity;
import com.pelnelio.scm.module.registration.view.LegacyUserRegistrationActivity;
import com.pelnelio.scm.module.registration.view.RegistrationActivity;
import com.pelnelio.scm.module.service.view.ServiceActivity;
import com.pelnelio.scm.module.splash.view.SplashActivity;
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFactorAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Entry and sign-in of the self-service part against the local server: the splash hands over to the
 * login screen, which signs the user in, with a one-time code, two-factor
 * authentication and a legacy user's new sign-in, and offers its shortcuts, links, help,
 * language and state change; the guest-token and MFA screens; log out.
 */
@RunWith(LocalServerTestRunner.class)
public class SignInJobsTest {

    @Test
    public void splashOpensLogin() {
        // setup() runs the splash through create, start and resume, so it has already started its
        // next screen; getNextStartedActivity pops that intent from the shadow's queue.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is false, so this passes only if the splash put the extra in as true.
        assertTrue(login.getBooleanExtra("IsFromSplash", false));
        Activity screen = start(login);
        assertTrue(screen.findViewById(R.id.btnLogin).isShown());
        assertTrue(field(screen, R.id.eltUsername).isShown());
        awaitText(screen, "Terms and conditions");
        // The hint is read from the TextInputLayout with id scm_til inside the user name field;
        // String.valueOf turns a null hint into "null", so a missing hint fails the comparison
        // instead of throwing.
        assertEquals("User ID", String.valueOf(((TextInputLayout) screen.findViewById(R.id.eltUsername).findViewById(R.id.scm_til)).getHint()));
    }

    @Test
    public void rightPasswordOpensDashboardWithTheAccount() {
        Activity login = logIn("testuser", "Password1!");
        // The sign-in answer arrives from the local server later, so the started intent is polled
        // with await rather than read once.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedUser.INSTANCE.isLoggedIn());
        // The default service address is read after the sign-in; the account number and street
        // prefix are what the local server returns for testuser.
        ServiceAddress account = ServiceAddressHelper.INSTANCE.getDefaultServiceAddress();
        assertEquals("210000000001", account.getServiceAccountNumber());
        // The address text is the assertion message, so a failure shows what was actually stored.
        assertTrue(account.toString(), account.toString().startsWith("100 Main St"));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity login = logIn("testuser", "Wrong1!");
        awaitText(login, "The username or password you entered is incorrect. Please try again.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // After a refused sign-in the password field must be empty.
        assertEquals("", field(login, R.id.eltPassword).getText().toString());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity login = login();
        type(login, R.id.eltUsername, "testuser");
        click(login, R.id.btnLogin);
        // No request is expected, so there is nothing to await; idle only runs the posted UI work
        // before the error is read.
        Screens.idle();
        android.view.View box = field(login, R.id.eltPassword);
        while (!(box instanceof TextInputLayout)) box = (android.view.View) box.getParent();
        assertEquals("Please enter a valid password.", String.valueOf(((TextInputLayout) box).getError()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheUserNameNextTime() {
        Activity login = login();
        type(login, R.id.eltUsername, "testuser");
        type(login, R.id.eltPassword, "Password1!");
        // Ticking remember me must happen before log in is pressed, so that the name is stored
        // with this sign-in.
        login.findViewById(R.id.cb_remember_me).performClick();
        click(login, R.id.btnLogin);
        // Waiting for the dashboard intent makes sure the sign-in, and the remembering, finished
        // before a fresh login screen is built below.
        await(() -> shadowOf(login).getNextStartedActivity());
        // login() builds a new splash and login screen; its user name must come back prefilled.
        assertEquals("testuser", field(login(), R.id.eltUsername).getText().toString());
    }

    @Test
    public void oneTimeCodeFinishesTheSignIn() {
        Activity login = logIn("mfauser", "Password3!");
        // The code sheet appears only after the server asks for a code, so codeSheet waits for it.
        android.app.Dialog sheet = codeSheet();
        typeIn(sheet, R.id.otpView, "2468");
        sheet.findViewById(R.id.btnNext).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Id 1003 is the user the server returns for mfauser, read from the signed-in SharedUser.
        assertEquals("1003", SharedUser.INSTANCE.getLogInUser().getId());
    }

    @Test
    public void wrongOneTimeCodeShowsTheServersErrorOnTheSheet() {
        Activity login = logIn("mfauser", "Password3!");
        android.app.Dialog sheet = codeSheet();
        typeIn(sheet, R.id.otpView, "1111");
        sheet.findViewById(R.id.btnNext).performClick();
        awaitText(login, "The verification code you entered is incorrect.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code must leave the user signed out.
        assertFalse(SharedUser.INSTANCE.isLoggedIn());
    }

    @Test
    public void emailedCodeFinishesAPartialRegistration() {
        Activity login = logIn("partialuser", "Password6!");
        android.app.Dialog sheet = codeSheet();
        typeIn(sheet, R.id.otpView, "5566");
        // This sheet is submitted with btnSubmit, while the mfauser sheet above uses btnNext.
        sheet.findViewById(R.id.btnSubmit).performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1006", SharedUser.INSTANCE.getLogInUser().getId());
        // Idle lets any late reply run so that an error it would show is on screen before the
        // check.
        Screens.idle();
        // The whole shown text is the message, so a failure shows which error appeared.
        assertFalse(Screens.shown(login), Screens.shown(login).contains("Something went wrong. Please try again later."));
    }

    @Test
    public void shortcutsOpenTheirModules() {
        Activity login = login();
        // Each row holds the tile's label, the screen class it must start and the module id it
        // must pass in the KEY_MODULE_ID extra.
        Object[][] tiles = {{"Make payment", BillingActivity.class, "PAY_BILL"},
                {"Outage map", OutageActivity.class, "PRE_OUTAGE"},
                {"Start Service", ServiceActivity.class, "START_SERVICE_PRE_LOGIN"},
                {"Stop Service", ServiceActivity.class, "STOP_SERVICE"},
                {"Payment locations", BillingActivity.class, "BILLING_PAYMENT_LOCATION"},
                {"Contact and support", CommonActivity.class, "CONTACT_US"}};
        for (Object[] tile : tiles) {
            // Every click queues one intent, which is popped right away, so each tile is checked
            // against its own intent; a tile that starts nothing makes getNextStartedActivity
            // return null and fails the test.
            Screens.clickText(login, (String) tile[0]);
            Intent opened = shadowOf(login).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), opened.getComponent().getClassName());
            assertEquals(tile[2], opened.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID"));
        }
    }

    @Test
    public void forgotPasswordPrivacyAndTermsOpenTheirPages() {
        Activity login = login();
        // Each link is checked right after its click because browserUrl pops the next started
        // intent.
        clickSpan(login, "Forgot password?");
        assertEquals("https://login.energy-provider.example/forgotpassword", browserUrl(login));
        click(login, R.id.tvPrivacyNotice);
        assertEquals("https://www.energy-provider.example/privacy", browserUrl(login));
        click(login, R.id.tvTOS);
        assertEquals("https://www.energy-provider.example/terms-and-conditions", browserUrl(login));
    }

    @Test
    public void loginIssuesForgotUsernameSendsTheEmail() {
        Activity help = loginHelp("Forgot username?");
        type(help, R.id.eltEmail, "testuser@example.com");
        click(help, R.id.btnSubmit);
        awaitText(help, "We will be sending an email to the registered email address");
    }

    @Test
    public void loginIssuesForgotPasswordSendsTheResetLink() {
        Activity help = loginHelp("Forgot password?");
        type(help, R.id.eltUsername, "testuser");
        click(help, R.id.btnSubmit);
        awaitText(help, "We sent a password reset link to the email you provided.");
        // rebuilt from its saved state while the result shows (its process ended), it still returns to login
        Activity again = Screens.restored(help);
        Screens.clickText(again, "Return to Login");
        // Being finished shows that Return to Login closed the rebuilt help screen.
        assertTrue(again.isFinishing());
    }

    /** The sign-in help that "Login Issues?" opens, and the screen its row with the text opens. */
    private static Activity loginHelp(String row) {
        Activity login = login();
        // Login Issues? starts the help screen, which must first show neither the forgot form nor
        // the submit button.
        clickSpan(login, "Login Issues?");
        Activity issues = Screens.next(login);
        assertEquals(LoginHelpActivity.class, issues.getClass());
        assertFalse(issues.findViewById(R.id.llForgotPasswordOrUsername).isShown());
        assertFalse(issues.findViewById(R.id.btnSubmit).isShown());
        Screens.clickText(issues, row);
        // The row's text opens one more screen, which is returned to the caller.
        return Screens.next(issues);
    }

    /** Each language the dialog offers reopens the login screen with its texts (French, Spanish, then English again). */
    @Test
    public void pickedLanguageReopensLoginInIt() {
        // Each pick is made on the login screen the previous pick reopened, so the dialog is
        // always opened on the live screen.
        Activity french = pickLanguage(login(), 1);
        // The chosen language is kept in the SCMLanguageUtils singleton as an upper-case code.
        assertEquals("FR", SCMLanguageUtils.INSTANCE.getLanguageCode());
        assertEquals("Changer d'État", ((TextView) french.findViewById(R.id.tvChangeState)).getText().toString());
        registerLinkOpensRegistration(french, "Nouveau ? Inscrivez-vous ici");
        Activity spanish = pickLanguage(french, 2);
        assertEquals("ES", SCMLanguageUtils.INSTANCE.getLanguageCode());
        assertEquals("Cambiar de estado", ((TextView) spanish.findViewById(R.id.tvChangeState)).getText().toString());
        registerLinkOpensRegistration(spanish, "¿Es nuevo? Regístrese aquí");
        Activity english = pickLanguage(spanish, 0);
        assertEquals("Change state", ((TextView) english.findViewById(R.id.tvChangeState)).getText().toString());
    }

    private static void registerLinkOpensRegistration(Activity login, String line) {
        clickSpan(login, line);
        // The register link sits in the translated line, so the line's text must match the
        // language just picked.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the language at the position in the login screen's language dialog; returns the login it reopens. */
    private static Activity pickLanguage(Activity login, int position) {
        click(login, R.id.tvSelectedLanguage);
        // The picker is taken as the first fragment of the support fragment manager.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = picker.requireView().findViewById(R.id.rvOptionItem);
        // Three options: English, French and Spanish, at positions 0, 1 and 2.
        assertEquals(3, options.getAdapter().getItemCount());
        // The list is never laid out by a window here; measuring and laying it out in a fixed 1000
        // by 2000 box creates its row views, so getChildAt(position) returns a row.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(position).performClick();
        Screens.idle();
        // The reopened login comes from the old screen's queue and is then started by start().
        Intent again = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        return start(again);
    }

    /** The login's change-state link and its "Change state" tile both end on the shell's state choice. */
    @Test
    public void changeStateOpensTheStateChoice() {
        // ShellJobsTest.select is called with VA and ELEC before any login screen is built.
        ShellJobsTest.select("VA", "ELEC");
        Activity login = login();
        assertEquals("Change state", ((TextView) login.findViewById(R.id.tvChangeState)).getText().toString());
        click(login, R.id.tvChangeState);
        endsOnTheStateChoice(login);
        // A fresh login is needed because the first one finished when it left for the state
        // choice.
        login = login();
        android.view.View tile = find(login.findViewById(R.id.rcvBottomList), "Change state");
        while (!tile.hasOnClickListeners()) tile = (android.view.View) tile.getParent();
        tile.performClick();
        endsOnTheStateChoice(login);
    }

    private static void endsOnTheStateChoice(Activity login) {
        Screens.idle();
        // The home screen's intent is read from the application's shadow, not from the login's.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.gallara.mobileapp.view.HomeActivity", home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Starting the home screen must first start the shell's state choice, which
        // ShellJobsTest.assertStateChoice checks.
        ShellJobsTest.assertStateChoice(shadowOf(start(home)).getNextStartedActivity());
    }

    @Test
    public void twoFactorCodeOpensTheDashboard() {
        Activity tfa = signInTo("tfauser", "Password4!");
        assertEquals(TwoFactorAuthenticationActivity.class, tfa.getClass());
        // Waits for the loading dialog to go so the first btnNext press reaches a loaded screen.
        awaitLoaded();
        click(tfa, R.id.btnNext);
        // The first btnNext press sends the code; the second, after typing it, submits it.
        awaitText(tfa, "A verification code has been sent to tfauser@example.com.");
        type(tfa, R.id.passCodeView, "1357");
        click(tfa, R.id.btnNext);
        Intent next = await(() -> shadowOf(tfa).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongTwoFactorCodeIsRefusedAndCleared() {
        Activity tfa = signInTo("tfauser", "Password4!");
        awaitLoaded();
        click(tfa, R.id.btnNext);
        // The code field appears only once the send step has answered, so it is awaited before
        // typing.
        await(() -> tfa.findViewById(R.id.passCodeView));
        type(tfa, R.id.passCodeView, "9999");
        click(tfa, R.id.btnNext);
        awaitText(tfa, "The verification code you entered is incorrect.");
        // A refused code is cleared from the field and no screen is started.
        assertEquals("", field(tfa, R.id.passCodeView).getText().toString());
        assertNull(shadowOf(tfa).getNextStartedActivity());
    }

    @Test
    public void legacyUserSetsNewSignInThenOpensTheDashboard() {
        Activity tfa = signInTo("legacyuser", "Password5!");
        awaitLoaded();
        click(tfa, R.id.btnNext);
        await(() -> tfa.findViewById(R.id.passCodeView));
        type(tfa, R.id.passCodeView, "1122");
        click(tfa, R.id.btnNext);
        Activity legacy = Screens.next(tfa);
        assertEquals(LegacyUserRegistrationActivity.class, legacy.getClass());
        type(legacy, R.id.eltUsername, "newlegacy");
        type(legacy, R.id.eltNewPassword, "NewPassword5!");
        type(legacy, R.id.eltConfirmPassword, "NewPassword5!");
        click(legacy, R.id.btnNext);
        // The new user name and password are confirmed through an alert after btnNext.
        pressOk();
        Intent next = await(() -> shadowOf(legacy).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) Screens.idle();
        // Signing in with the new name and password shows the legacy user's new sign-in was stored
        // by the server.
        Activity login = logIn("newlegacy", "NewPassword5!");
        Intent again = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), again.getComponent().getClassName());
    }

    /** The web sign-in page ends on its SSOLogin address with the token; the screen signs in with it. */
    @Test
    public void guestTokenOpensTheDashboardWithTheAccounts() {
        Activity cdc = start(new Intent(RuntimeEnvironment.getApplication(), CDCLoginActivity.class));
        android.webkit.WebView web = cdc.findViewById(R.id.webView);
        android.net.Uri sso = android.net.Uri.parse("https://login.service.example/#/SSOLogin?loginSucessToken=sso-5d2c9a71");
        // The WebViewClient's override is called directly with a hand-built request; true means
        // the client took the SSOLogin address itself instead of letting the page load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            // The request answers as a main-frame GET redirect without a user gesture and with no
            // headers.
            public android.net.Uri getUrl() { return sso; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        Intent opened = await(() -> shadowOf(cdc).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, opened).setup();
        // The dashboard lists the account number after a "#".
        awaitText(dashboard.get(), "#210000000001");
        assertEquals("testuser", SharedUser.INSTANCE.getLogInUser().getUserName());
        dashboard.pause().stop().destroy(); // no late reply of its home tab reaches the next test
    }

    @Test
    public void mfaWizardOpensTheDashboardWithTheEmailedCode() {
        // The user name travels in a Bundle under MFAStep1Fragment.USER_NAME, passed to
        // createIntent with the MULTI_FACTOR_AUTH step.
        android.os.Bundle user = new android.os.Bundle();
        user.putString(MFAStep1Fragment.USER_NAME, "mfauser");
        Activity mfa = start(MFAActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "MULTI_FACTOR_AUTH", user));
        android.app.Dialog sheet = codeSheet();
        typeIn(sheet, R.id.otpView, "2468");
        sheet.findViewById(R.id.btnSubmit).performClick();
        Intent opened = await(() -> shadowOf(mfa).getNextStartedActivity());
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, opened).setup();
        awaitText(dashboard.get(), "#210000000001");
        assertEquals("1003", SharedUser.INSTANCE.getLogInUser().getId());
        dashboard.pause().stop().destroy(); // no late reply of its home tab reaches the next test
    }

    /** The digits typed on the MFA code step are still there when the screen is rebuilt from its saved state. */
    @Test
    public void typedCodeStaysWhenTheCodeStepIsRebuilt() {
        // The code step is opened directly through MULTI_FACTOR_AUTH_OTP, with no user bundle.
        Intent intent = MFAActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "MULTI_FACTOR_AUTH_OTP", null);
        ActivityController<MFAActivity> first = Robolectric.buildActivity(MFAActivity.class, intent).setup();
        type(first.get(), R.id.passCodeView, "12");
        android.os.Bundle saved = new android.os.Bundle();
        // The state is saved before the first screen is torn down, as when the process ends in the
        // background.
        first.saveInstanceState(saved).pause().stop().destroy();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back marshals the saved state as a real
        // restart would; reading needs MFAActivity's class loader to rebuild the app's classes,
        // and the parcel is recycled once read.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.os.Bundle restored = parcel.readBundle(MFAActivity.class.getClassLoader());
        parcel.recycle();
        // setup(restored) hands the bundle to the new screen's create and restore steps.
        Activity again = Robolectric.buildActivity(MFAActivity.class, intent).setup(restored).get();
        Screens.idle();
        // Two typed digits, "12", must come back in the rebuilt field.
        assertEquals("12", field(again, R.id.passCodeView).getText().toString());
    }

    @Test
    public void logoutReturnsToLoginWithoutAnError() {
        Activity login = logIn("testuser", "Password1!");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                await(() -> shadowOf(login).getNextStartedActivity())).setup();
        DashboardActivity dashboard = controller.get();
        // Back on the dashboard asks for logout through an alert, which pressOk confirms.
        dashboard.onBackPressed();
        pressOk();
        Intent back = await(() -> shadowOf(dashboard).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // The dashboard is destroyed before signing in again so it no longer runs alongside the
        // new login.
        controller.pause().stop().destroy();
        Activity again = start(back);
        type(again, R.id.eltUsername, "testuser");
        type(again, R.id.eltPassword, "Password1!");
        click(again, R.id.btnLogin);
        await(() -> shadowOf(again).getNextStartedActivity());
        // After logging out, the next sign-in must show no error.
        assertFalse(Screens.shown(again), Screens.shown(again).contains("Something went wrong. Please try again later."));
    }

    // ------------------------------------------------------------------ driving the screens

    /** The login screen, as the self-service splash opens it. */
    static Activity login() {
        // Screens.next takes the screen the splash starts after setup.
        return Screens.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Types the user name and password on the login screen and presses log in; returns that screen. */
    static Activity logIn(String userName, String password) {
        Activity login = login();
        type(login, R.id.eltUsername, userName);
        type(login, R.id.eltPassword, password);
        // Returns without waiting, so callers await the started screen or the shown text.
        click(login, R.id.btnLogin);
        return login;
    }

    /** Signs in on the login screen; returns the screen it opens. */
    static Activity signInTo(String userName, String password) {
        // Screens.next returns whichever screen the sign-in starts, such as two-factor or the
        // dashboard.
        return Screens.next(logIn(userName, password));
    }

    /**
     * Presses the positive button of the alert shown. (Its label comes from the label store, which
     * holds no texts here, so the button is hidden: the click is what a user's tap would do.)
     */
    static void pressOk() {
        android.view.View ok = await(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            // Yields the button only while the latest dialog is showing, so await keeps polling
            // until then.
            return d != null && d.isShowing() ? d.findViewById(R.id.btn_positive) : null;
        });
        ok.performClick();
        Screens.idle();
    }

    /** The one-time code sheet, once it asks for the code. */
    static android.app.Dialog codeSheet() {
        // Scans every shown dialog rather than only the latest, and takes the first showing one
        // whose otpView is visible, so a dialog shown over the sheet does not hide it from the
        // search.
        return await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.otpView) != null && d.findViewById(R.id.otpView).isShown()).findFirst().orElse(null));
    }

    /**
     * Descends through first children until it reaches an EditText, so the id may name a container
     * whose first-child chain leads to the edit field.
     */
    static void typeIn(android.app.Dialog dialog, int id, String text) {
        android.view.View view = dialog.findViewById(id);
        while (!(view instanceof android.widget.EditText)) view = ((android.view.ViewGroup) view).getChildAt(0);
        ((android.widget.EditText) view).setText(text);
        // Idle lets the text-change listeners run before the caller presses a button.
        Screens.idle();
    }

    /** Waits until the screen's loading indicator is gone (its request has been answered). */
    static void awaitLoaded() {
        // True when no dialog has been shown yet, or when the latest one has been dismissed.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the link (clickable span) of a text shown. */
    static void clickSpan(Activity activity, String text) {
        TextView view = (TextView) find(activity.getWindow().getDecorView(), text);
        // Spans are taken from 0 up to the length of the searched text; for "Login Issues?" that
        // is 0 to 13, and every span touching that range is clicked.
        for (ClickableSpan span : ((Spanned) view.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
        }
        Screens.idle();
    }

    /**
     * Pops the next started intent, requires the in-app browser and returns its KEY_LAUNCH_URL
     * extra.
     */
    private static String browserUrl(Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(SCMBrowserActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("com.pelnelio.scm.KEY_LAUNCH_URL");
    }
}
