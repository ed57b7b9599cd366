/*
 * Drives LoginHelper.login and logout against HonorIdSignInManager. Each test sets that class's
 * static fields (signedIn, authorizedApps, failStatus, failure) before calling the helper. setUp
 * resets them and builds a fresh resumed activity, so nothing carries over from one test to the
 * next. Every listener callback is recorded as one string in heard, so an assertion on the whole
 * list also proves that no extra callback arrived. When a login or logout needs the user's
 * consent, the helper asks the game activity to start a screen. answerScreen opens that screen,
 * presses a dialog button and brings the game activity back to the front.
 */
package com.hihonor.gamecenter.gamesdk.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AccountInfoListener;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Login and logout through the account service stand-in and its authorization screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Callbacks in arrival order. Comparing this list to a one-element list proves there was
     * exactly one answer.
     */
    private final List<String> heard = new ArrayList<>();
    private final LoginHelper helper = new LoginHelper();
    private ActivityController<Activity> gameController;
    private Activity game;

    private final AccountInfoListener listener = new AccountInfoListener() {
        @Override
        public void onLogin(String openId, String authorizationCode, String loginType) {
            // Only loginType is kept, because the tests tell the paths apart by it: 0 for an
            // account that is signed in and authorized, 1 after the authorization screen, and 2
            // when the account was not signed in.
            heard.add("login " + loginType);
        }

        @Override
        public void onError(int code, String message) {
            heard.add("error " + code + " " + message);
        }
    };

    @Before
    public void setUp() {
        // The manager's fields are static, so without this reset one test's sign-in or failure
        // would leak into the next.
        HonorIdSignInManager.reset();
        // setup() drives the activity to resumed. Its started intents are what answerScreen reads.
        gameController = Robolectric.buildActivity(Activity.class).setup();
        game = gameController.get();
    }

    /** Opens the screen the game activity was asked to start, and answers its authorization dialog. */
    private void answerScreen(int button) throws Exception {
        // getNextStartedActivity removes the intent it returns. If no screen was requested, it
        // returns null and getComponent throws, which fails the test.
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The screen is built from the exact intent, so any extras the helper put on it reach the
        // screen.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs the work the click posted to the main looper, so the result reaches the helper and
        // the listener before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Pausing and resuming the game activity mimics the player coming back to it once the
        // screen has closed.
        gameController.pause().resume();
    }

    @Test
    public void signedInAndAuthorizedLogsInSilently() {
        HonorIdSignInManager.signedIn = true;
        HonorIdSignInManager.authorizedApps.add("app1");
        helper.login("app1", listener);
        assertEquals(List.of("login 0"), heard);
    }

    @Test
    public void status55GoesThroughTheAuthorizationScreen() throws Exception {
        HonorIdSignInManager.signedIn = true;
        helper.login("app1", listener);
        answerScreen(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("login 1"), heard);

        heard.clear();
        helper.login("app2", listener);
        answerScreen(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("error " + ErrorCode.SIGN_IN_AUTH.getCode()
                + " Authorization failed. account error code:2012,message:user cancelled"), heard);
    }

    @Test
    public void otherStatusAndEmptyAppIdFail() {
        HonorIdSignInManager.signedIn = true;
        // A non-zero failStatus of 3 shows up in the message as "account error code:3".
        HonorIdSignInManager.failStatus = 3;
        helper.login("app1", listener);
        // An empty app id is answered with "appid empty" under the same SIGN_IN_AUTH code.
        helper.login("", listener);
        // A thrown failure has no status, so the code is printed as null and the message is the
        // exception's own text.
        HonorIdSignInManager.failure = new IllegalStateException("service gone");
        helper.login("app1", listener);
        assertEquals(List.of(
                "error " + ErrorCode.SIGN_IN_AUTH.getCode() + " SilentSignIn failed. account error code:3,message:sign in failed",
                "error " + ErrorCode.SIGN_IN_AUTH.getCode() + " appid empty",
                "error " + ErrorCode.SIGN_IN_AUTH.getCode() + " SilentSignIn failed. account error code:null,message:service gone"), heard);
        // None of the three failures asked the game activity to start the authorization screen.
        assertFalse("no screen", shadowOf(game).getNextStartedActivity() != null);
    }

    @Test
    public void notSignedInLogsInByAuthorizationCode() throws Exception {
        helper.login("app1", listener);
        answerScreen(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("login 2"), heard);
        // Logging in by authorization code leaves the account marked as signed in.
        assertTrue(HonorIdSignInManager.signedIn);
    }

    @Test
    public void logoutOnlyForASignedInAccount() throws Exception {
        List<String> changes = new ArrayList<>();
        AuthorizeListener change = new AuthorizeListener() {
            @Override
            public void onSuccess(String openId, String authorizationCode) {
                changes.add("changed");
            }

            @Override
            public void onError(int code, String message) {
                changes.add("error " + code);
            }
        };
        // With no signed-in account, logout reports SERVICE_ERROR_CHANGE_ACCOUNT_FAIL. The call
        // with a null listener must neither throw nor add anything.
        helper.logout("app1", change);
        helper.logout("app1", null);
        assertEquals(List.of("error " + ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL), changes);

        HonorIdSignInManager.signedIn = true;
        // Once signed in, logout goes through the screen, and confirming it reports onSuccess.
        helper.logout("app1", change);
        answerScreen(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("error " + ApiException.SERVICE_ERROR_CHANGE_ACCOUNT_FAIL, "changed"), changes);
    }
}
