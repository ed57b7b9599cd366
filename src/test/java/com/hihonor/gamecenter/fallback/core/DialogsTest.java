/*
 * Opens the privacy agreement, privacy update and real-name dialogs through a Session's builders
 * on a Robolectric activity. It then checks their layout, link targets, listener answers and
 * placement in portrait and landscape. Every callback appends a short string to heard, so each
 * test ends by comparing the exact order of events. Links are tapped by calling the text's
 * ClickSpan objects directly, and each tap or show is followed by idling the main looper, so that
 * posted work has run before the asserts.
 */
package com.hihonor.gamecenter.fallback.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.callback.DialogListener;
import com.hihonor.gamecenter.fallback.core.callback.PrivacyDialogCallback;
import com.hihonor.gamecenter.fallback.core.dialog.business.ClickSpan;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyAgreementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyUpdateDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.RealNameAuthDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.base.BaseDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthCallback;
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthResultListener;
import com.hihonor.gamecenter.fallback.core.realname.RealNameDialogCallback;
import com.hihonor.gamecenter.fallback.core.report.HiAnalyticsReporter;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The privacy agreement, privacy update and real-name dialogs, opened from their builders. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Shared event log of all the listeners; JUnit makes a new instance for each test method, so
     * it starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();
    private Session session;
    private Activity screen;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        HiAnalyticsReporter.INSTANCE.initHa(context, "https://collect.test", false);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The session's activity is the test screen, so pages that a dialog opens show up as the
        // screen's next started activity.
        session = new Session(context, "game", 1, 1);
        session.setActivity(screen);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work is finished before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(BaseDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Taps the n-th link of the text view. */
    private static void tapLink(TextView text, int n) {
        // n indexes the array that getSpans returns; here 0 opens the user agreement, 1 the
        // permission note and 2 the privacy page.
        ClickSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickSpan.class);
        spans[n].onClick(text);
        idle();
    }

    private Intent nextPage() {
        // Each call takes the next started activity and removes it, so two taps need two calls.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Records confirm and each action code; the test expects 1 from the cancel button and 2 from a
     * dismissal.
     */
    private final DialogListener agreementListener = new DialogListener() {
        @Override
        public void onConfirm() {
            heard.add("confirm");
        }

        @Override
        public void onAction(int action) {
            heard.add("action " + action);
        }
    };

    private CnPrivacyAgreementDialog agreement() {
        // Shown through the session's dialog manager, which hands back the dialog it shows.
        return session.getDialogManager().show((CnPrivacyAgreementDialog)
                new CnPrivacyAgreementDialog.DialogBuilder(session, agreementListener).createDialog());
    }

    @Test
    public void agreementDialogLayoutLinksAndAnswers() throws Exception {
        CnPrivacyAgreementDialog dialog = agreement();
        // In portrait the agreement sits at the bottom; landscape centres it, as checked at the
        // end of the test.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        TextView message = (TextView) view(dialog, R.id.tv_sub_message);
        // The message names three documents as three links, which are tapped below by index.
        assertTrue(message.getText().toString().contains("《用户协议》、《权限说明》和《隐私声明》"));
        assertEquals("同意", ((TextView) view(dialog, R.id.btn_confirm)).getText().toString());
        tapLink(message, 0);
        Intent page = nextPage();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
        // Index 2 is the privacy statement, which opens a page from the app's assets.
        tapLink(message, 2);
        assertEquals("file:///android_asset/gamecenter/privacy.html", nextPage().getStringExtra(WebViewActivity.EXTRA_URL));
        // Confirm here, cancel on a second dialog and dismissal of a third give confirm, action 1
        // and action 2, in that order.
        view(dialog, R.id.btn_confirm).performClick();
        view(agreement(), R.id.btn_cancel).performClick();
        agreement().dismiss();
        assertEquals(List.of("confirm", "action 1", "action 2"), heard);

        CnPrivacyAgreementDialog permission = agreement();
        int before = heard.size();
        // Link 1, the permission note, closes the agreement and opens another dialog after a
        // delay, so the loop sleeps and idles up to 100 times while the agreement is still the
        // latest dialog.
        tapLink((TextView) view(permission, R.id.tv_sub_message), 1);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == permission; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(permission.isShowing());
        // Closing the agreement for the permission dialog must not report a dismissal action to
        // the listener.
        assertEquals("the permission link is no other dismissal", before, heard.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The qualifier switches the configuration to landscape for dialogs created after this
        // call.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(Gravity.CENTER, agreement().getWindow().getAttributes().gravity);
    }

    /**
     * Records got it, agree and each action code of the update dialog.
     */
    private final PrivacyDialogCallback updateCallback = new PrivacyDialogCallback() {
        @Override
        public void onGotIt() {
            heard.add("got it");
        }

        @Override
        public void onAgree() {
            heard.add("agree");
        }

        @Override
        public void onAction(int action) {
            heard.add("action " + action);
        }
    };

    private CnPrivacyUpdateDialog update(String agreementUpdate, String privacyUpdate) {
        // Builds the dialog with the two update texts and shows it at once, idling so the layout
        // settles before visibility checks.
        CnPrivacyUpdateDialog dialog = new CnPrivacyUpdateDialog.Builder(session, agreementUpdate, privacyUpdate, updateCallback)
                .createDialog();
        dialog.show();
        idle();
        return dialog;
    }

    private static String shown(BaseDialog dialog, int... ids) {
        StringBuilder result = new StringBuilder();
        // Gives one digit per id, 1 for visible and 0 otherwise, so five ids become a string such
        // as 10110.
        for (int id : ids) result.append(view(dialog, id).getVisibility() == View.VISIBLE ? "1" : "0");
        return result.toString();
    }

    @Test
    public void updateDialogSectionsButtonsLinksAndTitle() {
        // Order of the digits: update info block, agreement log, privacy log, got-it button,
        // cancel button.
        int[] ids = {R.id.cl_update_info, R.id.tv_agreement_update_log, R.id.tv_privacy_update_log, R.id.got_it, R.id.btn_cancel};
        // Empty and null both count as no update: no sections and no got-it, only cancel is shown.
        assertEquals("00001", shown(update("", null), ids));
        CnPrivacyUpdateDialog privacyOnly = update("", "新增个性化推荐说明");
        // Privacy change only: info block, privacy log and a single got-it button, with no cancel,
        // giving 10110.
        assertEquals("10110", shown(privacyOnly, ids));
        // Agreement change only: info block and agreement log with cancel, and no got-it, giving
        // 11001.
        assertEquals("11001", shown(update("新增会员条款", ""), ids));
        CnPrivacyUpdateDialog both = update("新增会员条款", "新增个性化推荐说明");
        // Both changes show both logs with cancel, and no got-it, giving 11101.
        assertEquals("11101", shown(both, ids));
        assertEquals("用户协议与隐私声明更新", ((TextView) view(both, R.id.game_sdk_title)).getText().toString());
        // The combined title must fit on one line.
        assertEquals(1, both.getMTitleLineCount());

        // In the second message, link 1 opens the privacy statement.
        tapLink((TextView) view(both, R.id.tv_sub_message_2), 1);
        assertEquals("隐私声明", nextPage().getStringExtra(WebViewActivity.EXTRA_TITLE));
        // Got it, cancel, confirm and a dismissal below yield got it, action 1, agree and action
        // 2, in that order.
        view(privacyOnly, R.id.got_it).performClick();
        view(both, R.id.btn_cancel).performClick();
        view(update("新增会员条款", ""), R.id.btn_confirm).performClick();
        // Dismissing a privacy-only dialog, which has no cancel button, still reports action 2.
        update("", "x").dismiss();
        assertEquals(List.of("got it", "action 1", "agree", "action 2"), heard);
        assertEquals(Gravity.BOTTOM, both.getWindow().getAttributes().gravity);
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(Gravity.CENTER, update("a", "p").getWindow().getAttributes().gravity);
    }

    private RealNameAuthDialog realName() {
        // Records submit with the name and ID it receives and cancel with its action code; it
        // never answers resultListener, so the test drives the result through onSubmitResult.
        RealNameAuthDialog dialog = (RealNameAuthDialog) new RealNameAuthDialog.DialogCreator(session, new AuthCallback() {
            @Override
            public void onSubmit(String name, String idCard, AuthResultListener resultListener) {
                heard.add("submit " + name + " " + idCard);
            }

            @Override
            public void onCancel(int action) {
                heard.add("cancel " + action);
            }
        }).createDialog();
        dialog.show();
        return dialog;
    }

    @Test
    public void realNameInputRulesSubmitCloseHelpAndResult() {
        RealNameAuthDialog dialog = realName();
        EditText name = (EditText) view(dialog, R.id.tv_name);
        EditText id = (EditText) view(dialog, R.id.tv_identity_card);
        View confirm = view(dialog, R.id.btn_confirm);
        // A name with Latin letters and digits turns the name text red and keeps confirm disabled,
        // even with a valid ID.
        name.setText("Zhang3");
        id.setText(InitGatesTest.VALID_ID);
        assertFalse("letters and digits are rejected", confirm.isEnabled());
        int red = dialog.getContext().getResources().getColor(R.color.game_sdk_red_error_info_color);
        assertEquals(red, name.getCurrentTextColor());
        // Sixty characters are cut to the 50-character limit, and an all-Chinese name enables
        // confirm.
        name.setText("张".repeat(60));
        assertEquals(50, name.getText().length());
        assertTrue(confirm.isEnabled());

        // This ID differs from VALID_ID only in its last character, so the format check fails on
        // submit: a toast, a red line and no callback.
        id.setText("110105194912310021");
        confirm.performClick();
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(red, ((ColorDrawable) view(dialog, R.id.line_err_info_id_card).getBackground()).getColor());
        assertTrue(heard.isEmpty());

        name.setText("张三");
        // A lower-case x is accepted and passed on in upper case.
        id.setText("11010519491231002x");
        confirm.performClick();
        assertEquals(List.of("submit 张三 11010519491231002X"), heard);
        // Submitting disables confirm until onSubmitResult is called.
        assertFalse("no second submit until the answer", confirm.isEnabled());
        // A failure message is shown as a toast and the dialog stays open; the result success
        // closes it.
        dialog.onSubmitResult("认证失败");
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.onSubmitResult("success");
        assertFalse(dialog.isShowing());

        RealNameAuthDialog help = realName();
        TextView explain = (TextView) view(help, R.id.tv_explain_message);
        tapLink(explain, 0);
        Intent helpPage = nextPage();
        // The help link carries the light theme in its query.
        assertEquals("file:///android_asset/gamecenter/real_name_help.html?themeMode=light",
                helpPage.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("实名认证常见问题", helpPage.getStringExtra(WebViewActivity.EXTRA_TITLE));
        // The close icon reports cancel 1 and a dismissal reports cancel 2.
        view(help, R.id.iv_cancel_dialog).performClick();
        realName().dismiss();
        assertEquals(List.of("submit 张三 11010519491231002X", "cancel 1", "cancel 2"), heard);
        View parent = view(help, R.id.rl_parent_layout);
        // In portrait the parent layout keeps a bottom margin; in landscape it is 0.
        assertTrue("portrait", ((android.view.ViewGroup.MarginLayoutParams) parent.getLayoutParams()).bottomMargin > 0);
        RuntimeEnvironment.setQualifiers("land");
        View landParent = view(realName(), R.id.rl_parent_layout);
        assertEquals(0, ((android.view.ViewGroup.MarginLayoutParams) landParent.getLayoutParams()).bottomMargin);
    }

    /** Every control outside the scrolling part is whole inside the dialog's window, and the window inside the screen. */
    private static void assertControlsOnScreen(BaseDialog dialog, int... ids) {
        // Idles first, so layout has run and the sizes are real.
        idle();
        View decor = dialog.getWindow().getDecorView();
        // The whole window must fit within the screen's height.
        assertTrue(decor.getHeight() <= decor.getResources().getDisplayMetrics().heightPixels);
        for (int id : ids) {
            View control = view(dialog, id);
            // Hidden controls are skipped, because some dialog variants do not show them.
            if (control.getVisibility() != View.VISIBLE) continue;
            Rect seen = new Rect();
            assertTrue(control.getGlobalVisibleRect(seen));
            // A control counts as whole only if its visible height equals its full height; the
            // resource name labels a failure.
            assertEquals(control.getResources().getResourceEntryName(id), control.getHeight(), seen.height());
        }
    }

    /** Scrolled to its end, the scroll's last line lies above the gradient bar that covers the scroll's bottom edge. */
    private static void assertBarOverBlankSpace(BaseDialog dialog, int scrollId, int barId) {
        // The scroll view's single child holds the lines; scrolling by the child's full height
        // reaches the end, because ScrollView clamps scrollTo.
        android.view.ViewGroup content = (android.view.ViewGroup) ((android.view.ViewGroup) view(dialog, scrollId)).getChildAt(0);
        view(dialog, scrollId).scrollTo(0, content.getHeight());
        idle();
        View last = content.getChildAt(content.getChildCount() - 1);
        int[] at = new int[2];
        last.getLocationOnScreen(at);
        // Compares screen y values: the last line's bottom must be at or above the bar's top; e.g.
        // 900 against 920 passes.
        int lineBottom = at[1] + last.getHeight();
        view(dialog, barId).getLocationOnScreen(at);
        assertTrue(lineBottom + " over " + at[1], lineBottom <= at[1]);
    }

    @Test
    public void everyControlIsOnScreenInPortraitAndAfterTurningWithNoDialogOpen() {
        // Seven characters repeated 100 times give 700 characters, enough to make every scroll
        // area scroll.
        String longText = "新增会员条款。".repeat(100);
        for (String orientation : new String[]{"port", "land"}) {
            // Each pass sets the orientation before building new dialogs, so no dialog is open
            // while the screen turns.
            RuntimeEnvironment.setQualifiers(orientation);
            CnPrivacyUpdateDialog update = update(longText, longText);
            assertControlsOnScreen(update, R.id.game_sdk_title, R.id.scroll_view, R.id.btn_cancel, R.id.btn_confirm);
            assertBarOverBlankSpace(update, R.id.scroll_view, R.id.ll_button_gradient);
            update.dismiss();
            // The privacy-only variant shows a got-it button in place of cancel and confirm.
            assertControlsOnScreen(update("", longText), R.id.scroll_view, R.id.got_it);
            CnPrivacyAgreementDialog agreement = agreement();
            assertControlsOnScreen(agreement, R.id.btn_cancel, R.id.scroll_view_sign, R.id.btn_confirm);
            assertBarOverBlankSpace(agreement, R.id.scroll_view_sign, R.id.ll_button_gradient_sign);
            assertControlsOnScreen(realName(), R.id.iv_cancel_dialog, R.id.scroll_view, R.id.btn_confirm);
        }
    }

    @Test
    public void aDismissalByTheManagerReportsOnce() {
        session.getDialogManager().showRealNameDialog(new RealNameDialogCallback() {
            @Override
            public void onRequiredFinish() {
                heard.add("finish");
            }

            @Override
            public void onRequiredFail(int code, String message) {
                heard.add("fail " + code);
            }
        });
        // Dismissed by the manager rather than by the player, so the callback hears a failure, not
        // finish.
        session.getDialogManager().dismissRealNameDialog();
        session.getDialogManager().updateUser("", "", updateCallback);
        session.getDialogManager().dismissPrivacy();
        agreement();
        // Exactly one failure with the REAL_NAME_INIT_CANCEL code and one action 2 are heard, so
        // neither dismissal by the manager reports twice.
        assertEquals(List.of("fail " + ErrorCode.REAL_NAME_INIT_CANCEL.getCode(), "action 2"), heard);
    }
}
