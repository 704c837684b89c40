/*
 * Tests app start, onboarding, and phone and Google sign-in by launching activities as the system
 * would and following each started intent to the next screen. The static helpers at the top are
 * shared with other test classes: app, launch, launchLauncher and started move between screens; db
 * opens the app's database; signIn logs a user in at the local server and stores it where the app
 * reads it. The sign-in tests read the SMS code from the log, run the main looper until the home
 * screen starts, and then check the saved user and session token.
 */
package com.garsanex.furi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.model.User;
import com.garsanex.furi.ui.IntroActivity;
import com.garsanex.furi.ui.LoginActivity;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.FetchProvider;
import com.garsanex.furi.util.UserPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Start and routing, onboarding, phone sign-in, Google sign-in; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    // ---- helpers shared by the other test classes ----

    static App app() {
        // The return type is inferred as App, so this throws ClassCastException if the running
        // application is another class.
        return ApplicationProvider.getApplicationContext();
    }

    /** Builds the activity an intent names, the way the system starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws Exception {
        // The intent must name a component; its class name picks the activity class to build.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume, as a system start would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the activity posted while starting, so callers see its first
        // navigation.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The manifest's launcher activity, started as a device would. */
    static Activity launchLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first MAIN/LAUNCHER activity resolved for this package; get(0) throws if the
        // manifest declares none.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        return launch(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** The next activity the given one started; fails when it started none of that class. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static AlkalineDatabase db() {
        // Each call opens a new handle on alkaline.db that the caller must close; main-thread
        // queries are allowed because the tests run on that thread.
        return Room.databaseBuilder(app(), AlkalineDatabase.class, "alkaline.db").allowMainThreadQueries().build();
    }

    /** A user signed in at the stand-in server (POST login), stored as the app stores it. */
    static User signIn() throws Exception {
        // The server is started first because the login URL is built from the base URL it sets.
        TestSupport.startServer();
        User user = new User();
        user.setId("tester-1");
        user.setProvider("google");
        Request request = new Request.Builder().url(FetchProvider.getBaseUrl() + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(user))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The server's reply replaces the local user, so the returned user carries the token
            // the server issued.
            user = new Gson().fromJson(response.body().string(), User.class);
        }
        AlkalineDatabase db = db();
        db.poolDao().insertAll(user);
        db.close();
        // Marking onboarding done sends later launcher starts past the intro.
        UserPrefs.setOnboardingDone(app(), true);
        UserPrefs.saveUser(app(), user);
        return user;
    }

    /** The first shown text view under view that shows the text. */
    static TextView findText(View view, String text) {
        // Depth-first and pre-order: a view is checked before its children, and only shown views
        // match; contentEquals compares the text as a CharSequence.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The loop runs only for view groups; a leaf that does not match falls through to return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * With onboarding marked done the launcher must start LoginActivity, which started then checks
     * before it is launched.
     */
    private static LoginActivity openLogin() throws Exception {
        TestSupport.startServer();
        UserPrefs.setOnboardingDone(app(), true);
        return launch(started(launchLauncher(), LoginActivity.class));
    }

    private static String smsCode() {
        String code = null;
        // Keeps the last six-digit code found, so the newest SMS wins; a message such as ": 123456
        // is your ..." gives 123456, and the result is null when none matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuthSms")) {
            Matcher m = Pattern.compile(": (\\d{6}) is your").matcher(item.msg);
            code = m.find() ? m.group(1) : code;
        }
        return code;
    }

    /** The Google button starts the sign-in intent for a result (the host answers it). */
    private static ShadowActivity.IntentForResult googleRequest(LoginActivity login) {
        login.findViewById(R.id.sign_in_google).performClick();
        // The for-result start also appears in the plain started-activity queue; it is dropped
        // here so a later started or getNextStartedActivity sees what comes after it.
        shadowOf(login).getNextStartedActivity();
        return shadowOf(login).getNextStartedActivityForResult();
    }

    private static void waitForHome(Activity login) {
        // peekNextStartedActivity does not consume the intent, so started can still read and check
        // it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        started(login, HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    // ---- start, onboarding and the two sign-ins ----

    @Test
    public void appStartsAndSplashSendsFirstRunToOnboarding() throws Exception {
        // The injector and the playback connection must exist as soon as the app is created.
        assertNotNull("injected", app().activityInjector());
        assertNotNull(app().getPlaybackConnection());
        assertEquals(300000L, RemoteConfigManager.getPopUpAdInterval());
        // On a first run onboarding is not done, so the splash finishes and opens the intro.
        Activity splash = launchLauncher();
        assertTrue(splash.isFinishing());
        started(splash, IntroActivity.class);
    }

    @Test
    public void threeSlidesThenDoneOpensLoginAndIsRemembered() throws Exception {
        IntroActivity intro = launch(started(launchLauncher(), IntroActivity.class));
        assertEquals(3, intro.getSlides().size());
        assertNotNull(findText(intro.getWindow().getDecorView(), "Unlimited Music"));
        // Two next clicks take the pager from slide 0 to the last slide, index 2.
        for (int i = 0; i < 2; i++) {
            intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, intro.getPager().getCurrentItem());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        started(intro, LoginActivity.class);
        // A new launch going straight to login shows that the done click stored onboarding as
        // finished.
        started(launchLauncher(), LoginActivity.class);
    }

    @Test
    public void phoneNumberCodeAndLoginOpenHome() throws Exception {
        // The same button first sends a code and shows the code field, then submits the entered
        // code.
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.phone_number_edt)).setText("0911 234 567");
        login.findViewById(R.id.sign_in_phone_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_code).getVisibility());
        ((EditText) login.findViewById(R.id.phone_code)).setText(smsCode());
        login.findViewById(R.id.sign_in_phone_number).performClick();
        waitForHome(login);
        AlkalineDatabase db = db();
        List<User> users = db.poolDao().getAll();
        db.close();
        assertEquals(1, users.size());
        // The local number is saved in international form: the spaces and leading 0 are dropped
        // and +251 is added.
        assertEquals("+251911234567", users.get(0).getPhoneNumber());
        assertEquals(users.get(0).getToken(), UserPrefs.getSessionToken(app()));
    }

    @Test
    public void googleAccountResultLogsInAndOpensHome() throws Exception {
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult request = googleRequest(login);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.intent.getAction());
        Intent result = new Intent().putExtra(GoogleSignInAccount.EXTRA_ACCOUNT,
                new GoogleSignInAccount("g-42", "google-id-token", "ann@example.com", "Ann"));
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitForHome(login);
        AlkalineDatabase db = db();
        User user = db.poolDao().getAll().get(0);
        db.close();
        assertEquals("g-42", user.getId());
        assertEquals("Ann", user.getName());
        assertEquals(user.getToken(), UserPrefs.getSessionToken(app()));
    }

    // ---- rules and error paths ----

    @Test
    public void closingLoginWhileSigningInTakesTheProgressDialogDown() throws Exception {
        // The activity is built directly, not through the launcher, so its controller can drive
        // the destroy.
        TestSupport.startServer();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowActivity.IntentForResult request = googleRequest(screen.get());
        shadowOf(screen.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(
                GoogleSignInAccount.EXTRA_ACCOUNT, new GoogleSignInAccount("g-7", "id-token", "bo@example.com", "Bo")));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Destroying the activity while sign-in is still in progress must dismiss the progress
        // dialog it showed.
        screen.pause().stop().destroy();
        assertFalse(progress.isShowing());
    }

    @Test
    public void splashRoutesSignedInToHomeAndClearedTokenBackToLogin() throws Exception {
        // A session token routes the splash to home; clearing it routes the splash back to login.
        UserPrefs.setOnboardingDone(app(), true);
        UserPrefs.setSessionToken(app(), "t");
        started(launchLauncher(), HomeActivity.class);
        UserPrefs.setSessionToken(app(), null);
        started(launchLauncher(), LoginActivity.class);
    }

    @Test
    public void phoneChecksShowTheirMessagesAndWrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        EditText number = login.findViewById(R.id.phone_number_edt);
        View button = login.findViewById(R.id.sign_in_phone_number);
        // An empty number is refused with a message ending in a period.
        button.performClick();
        assertEquals("Invalid phone number.", String.valueOf(number.getError()));
        number.setError(null);
        // A number one digit short fails a different check, whose message has no period, and no
        // code field is shown.
        number.setText("0911 234 56");
        button.performClick();
        assertEquals("Invalid phone number", String.valueOf(number.getError()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.findViewById(R.id.phone_code).getVisibility());
        // A number without the leading 0 is accepted and a code is sent.
        number.setText("911 234 567");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText code = login.findViewById(R.id.phone_code);
        // The wrong code is chosen so that it always differs from the one just sent.
        code.setText(smsCode().equals("000000") ? "111111" : "000000");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid code.", String.valueOf(code.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleResultWithoutAccountShowsAuthenticationFailed() throws Exception {
        // A canceled result with no account shows the failure text, starts nothing and saves no
        // user.
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult request = googleRequest(login);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(login.getWindow().getDecorView(), "Authentication Failed!"));
        assertNull(shadowOf(login).getNextStartedActivity());
        AlkalineDatabase db = db();
        assertTrue(db.poolDao().getAll().isEmpty());
        db.close();
    }
}
