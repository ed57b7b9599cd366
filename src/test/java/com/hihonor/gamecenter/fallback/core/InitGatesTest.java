/*
 * Runs the network, privacy and real-name init gates against a Session. GameServers supplies the
 * server answers and a Robolectric connectivity shadow supplies the network state. Each gate gets
 * a completion that appends to completed, so a gate that passes adds its label and one that stops
 * adds nothing. Failures are read from ErrorHandler log lines, and steps reduces init-step
 * analytics events to short strings for exact comparison.
 */
package com.hihonor.gamecenter.fallback.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hihonor.gamecenter.fallback.core.init.gate.NetworkIntercept;
import com.hihonor.gamecenter.fallback.core.init.gate.PrivacyIntercept;
import com.hihonor.gamecenter.fallback.core.init.gate.RealNameIntercept;
import com.hihonor.gamecenter.fallback.core.report.HiAnalyticsReporter;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.stub.GameServers;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The init gates for network, privacy and real name. */
@RunWith(RobolectricTestRunner.class)
public class InitGatesTest {
    /**
     * An ID the real-name dialog accepts; DialogsTest uses it too, hence package visibility.
     */
    static final String VALID_ID = "11010519491231002X";
    private Context context;
    private Session session;
    private HiAnalyticsInstance ha;
    private final List<String> completed = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // GameServers keeps static fields, so they are reset before every test.
        GameServers.reset();
        HiAnalyticsReporter.INSTANCE.initHa(context, "https://collect.test", false);
        // Keeps the analytics instance whose events steps reads.
        ha = HiAnalyticsReporter.INSTANCE.getHaInstance();
        session = new Session(context, "game", 1, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the newest AlertDialog, e.g. BUTTON_NEGATIVE, then runs the posted work.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    /** Clicks the view with the id in the dialog on top. */
    static void clickView(String id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Ids are looked up by name in the dialog's package, so a name such as got_it works across
        // dialog layouts.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()))
                .performClick();
        idle();
    }

    /** Types the name and ID into the real-name dialog on top, then submits. */
    static void submitRealName(String name, String idCard) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.hihonor.gamecenter.gamesdk.sdk.aar.R.id.tv_name)).setText(name);
        ((android.widget.EditText) dialog.findViewById(com.hihonor.gamecenter.gamesdk.sdk.aar.R.id.tv_identity_card)).setText(idCard);
        // Both fields are filled before the click, so the dialog's input checks have already run
        // when confirm is pressed.
        clickView("btn_confirm");
    }

    private static List<String> errors() {
        // Only ErrorHandler messages count, in the order they were logged.
        return ShadowLog.getLogsForTag("ErrorHandler").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static String error(ErrorCode code) {
        // Same form as the ErrorHandler lines: game error, then the code, then the message.
        return "game error " + code.getCode() + " " + code.getMessage();
    }

    /** The init-step events as "step required code". */
    private List<String> steps() {
        // Keeps events that start with 0 fallback_init_step and reduces each to step, required and
        // code; e.g. step=8, duration=12, required=1, code=0 becomes 8 1 0, while an empty
        // required leaves two spaces, as in 2  0.
        return ha.events.stream().filter(e -> e.startsWith("0 fallback_init_step"))
                .map(e -> e.replaceAll(".*step=(\\w+), duration=\\d+, required=(\\w*), code=(\\d+).*", "$1 $2 $3"))
                .collect(Collectors.toList());
    }

    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi info means online; a null active network means offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void networkGateWaitsForABroadcastWhenOffline() throws Exception {
        // With the default network state the gate completes at once, without a dialog.
        new NetworkIntercept(session).intercept(() -> completed.add("online"));
        assertEquals(List.of("online"), completed);

        network(false);
        NetworkIntercept gate = new NetworkIntercept(session);
        gate.intercept(() -> completed.add("back"));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A broadcast while still offline leaves the gate waiting.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("still offline", List.of("online"), completed);
        network(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Once connected, the broadcast completes the gate and closes its dialog.
        assertEquals(List.of("online", "back"), completed);
        assertFalse(dialog.isShowing());
        // A third broadcast adds nothing, so the gate stops listening once it has completed.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("the receiver is gone", 2, completed.size());

        network(false);
        // The same gate, run again after going offline, must not complete from the earlier
        // connection; refusing logs NO_NETWORK_FAILED.
        gate.intercept(() -> completed.add("again"));
        idle();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("an earlier run's connection is not this run's", List.of(error(ErrorCode.NO_NETWORK_FAILED)), errors());
    }

    @Test
    public void networkGateSettingsNoNetworkAndCancel() throws Exception {
        network(false);
        new NetworkIntercept(session).intercept(() -> completed.add("x"));
        idle();
        // The positive button opens the system settings.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.SETTINGS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        new NetworkIntercept(session).intercept(() -> completed.add("x"));
        idle();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(error(ErrorCode.NO_NETWORK_FAILED)), errors());
        // Cancelling a gate cancels the session and logs REMOVE_ACCOUNT as the second error.
        new NetworkIntercept(session).cancel();
        assertTrue(session.isCancelled());
        assertEquals(error(ErrorCode.REMOVE_ACCOUNT), errors().get(1));
        assertTrue(completed.isEmpty());
    }

    @Test
    public void privacyGateDeviceAnswers() throws Exception {
        // With the default privacy state the gate completes at once and sends the privacy/finish
        // request.
        new PrivacyIntercept(session).intercept(() -> completed.add("finish"));
        // A device-level disagree state also completes without a dialog.
        GameServers.privacyState = GameServers.PRIVACY_DEVICE_DISAGREE;
        new PrivacyIntercept(session).intercept(() -> completed.add("disagree"));
        assertEquals(List.of("finish", "disagree"), completed);
        assertTrue(GameServers.requests.contains("privacy/finish "));
        // Both runs log step 2 with an empty required and code 0.
        assertEquals(List.of("2  0", "2  0"), steps());
    }

    @Test
    public void privacyGateUserUpdateUpdatedRecordedReshowAgreeAndCancel() throws Exception {
        GameServers.privacyState = GameServers.PRIVACY_USER_UPDATE;
        GameServers.privacyUpdate = "新增个性化推荐说明";
        // The open id matters: once o1 has agreed, o1 gets no dialog, and the new id o2 brings the
        // dialog back.
        session.setOpenId("o1");
        new PrivacyIntercept(session).intercept(() -> completed.add("updated"));
        idle();
        // A privacy-only update shows got it, which completes the gate and marks the session as
        // updated.
        clickView("got_it");
        assertTrue(session.isPrivacyUpdated());
        new PrivacyIntercept(session).intercept(() -> completed.add("agreed before"));
        assertEquals("the server recorded the agreement: no dialog", List.of("updated", "agreed before"), completed);

        GameServers.agreementUpdate = "新增会员条款";
        session.setOpenId("o2");
        new PrivacyIntercept(session).intercept(() -> completed.add("reshow"));
        idle();
        // Cancel on the reshown dialog adds no completion; it logs PROTOCOL_INIT_FAILED and a step
        // with that code.
        clickView("btn_cancel");
        new PrivacyIntercept(session).intercept(() -> completed.add("agree"));
        idle();
        // Confirm completes the gate, and the last event shows both agreement flags as true.
        clickView("btn_confirm");
        assertEquals(List.of("updated", "agreed before", "agree"), completed);
        assertEquals(List.of("game error " + ErrorCode.PROTOCOL_INIT_FAILED.getCode() + " queryOpenIdSign is onDisagree"), errors());
        // Four step 2 events: three with code 0 and the cancelled run with the
        // PROTOCOL_INIT_FAILED code, in run order.
        assertEquals(List.of("2  0", "2  0", "2  " + ErrorCode.PROTOCOL_INIT_FAILED.getCode(), "2  0"), steps());
        assertTrue(ha.events.get(ha.events.size() - 1).contains("agree_privacy=true, agree_update=true"));

        new PrivacyIntercept(session).cancel();
        assertEquals(error(ErrorCode.REMOVE_ACCOUNT), errors().get(1));
    }

    /**
     * Gives the session an open id and a matching token; e.g. o1 gets token-o1.
     */
    private void signIn(Session player, String openId) {
        player.setOpenId(openId);
        player.setToken("token-" + openId);
    }

    @Test
    public void realNameGateRefusalTellsTheDialogAcceptanceCompletesAndIsRecorded() throws Exception {
        GameServers.realNameRequired = true;
        signIn(session, "o1");
        new RealNameIntercept(session).intercept(() -> completed.add("verified"));
        idle();
        // A non-zero verify code is a refusal: the dialog stays open with confirm enabled again,
        // and nothing completes or logs an error.
        GameServers.realNameVerifyCode = 77;
        submitRealName("张三", VALID_ID);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a refusal leaves the dialog open", dialog.isShowing());
        assertTrue(dialog.findViewById(com.hihonor.gamecenter.gamesdk.sdk.aar.R.id.btn_confirm).isEnabled());
        assertTrue(completed.isEmpty() && errors().isEmpty());
        // Code 0 is accepted, which completes the gate after one verify request carrying the open
        // id, the name and the ID.
        GameServers.realNameVerifyCode = 0;
        submitRealName("张三", VALID_ID);
        assertEquals(List.of("verified"), completed);
        assertTrue(GameServers.requests.contains("realname/verify o1 张三 " + VALID_ID));
        android.app.Dialog verifiedDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A second check with the verified session completes at once with status 1 and opens no
        // new dialog.
        new RealNameIntercept(session).intercept(() -> completed.add("next check"));
        idle();
        assertEquals("a verified player completes at once", List.of("verified", "next check"), completed);
        assertEquals(1, session.getRealNameStatus());
        assertSame("no dialog", verifiedDialog, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // Only one step event, 8 1 0, is logged; the verified re-check adds none.
        assertEquals("no event for the verified player", List.of("8 1 0"), steps());

        // A second session keeps the first player's verified status out of this case.
        Session other = new Session(context, "game", 2, 2);
        signIn(other, "o2");
        RealNameIntercept gate = new RealNameIntercept(other);
        gate.intercept(() -> completed.add("closed"));
        idle();
        // Closing the dialog logs REAL_NAME_INIT_CANCEL and completes nothing.
        clickView("iv_cancel_dialog");
        assertEquals(List.of(error(ErrorCode.REAL_NAME_INIT_CANCEL)), errors());
        gate.cancel();
        assertEquals(error(ErrorCode.REMOVE_ACCOUNT), errors().get(1));
        assertEquals(2, completed.size());
    }

    @Test
    public void realNameGateNotRequiredNeedsASignedInPlayer() throws Exception {
        // Without a signed-in player the gate does not complete; it logs SDK_TOKEN_LOGIN_INVALID
        // and step 8 0 with that code.
        new RealNameIntercept(session).intercept(() -> completed.add("not signed in"));
        signIn(session, "o1");
        new RealNameIntercept(session).intercept(() -> completed.add("signed in"));
        assertEquals(List.of("signed in"), completed);
        // Signing in gives the session a non-empty user id.
        assertFalse(session.getUserId().isEmpty());
        assertEquals(List.of(error(ErrorCode.SDK_TOKEN_LOGIN_INVALID)), errors());
        assertEquals(List.of("8 0 " + ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), "8 0 0"), steps());
    }
}
