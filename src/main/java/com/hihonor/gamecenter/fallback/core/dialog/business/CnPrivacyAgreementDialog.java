/*
 * Shows a privacy consent dialog with a summary, a message holding three tappable links, and
 * cancel and agree buttons, and reports the outcome to a DialogListener. Each dialog instance
 * calls initView from its constructor to pick a bottom-sheet or centered layout, bind the views,
 * fill the texts and attach listeners, and calls it again when the screen size changes. The agree
 * button calls onConfirm, the cancel button calls onAction(1), and any other dismissal calls
 * onAction(2). The shared isClickDismiss flag decides that last case. The scroll view's callbacks
 * show or hide a gradient bar. DialogBuilder creates the dialog for the dialog framework.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.callback.DialogListener;
import com.hihonor.gamecenter.fallback.core.dialog.BaseDialogBuilder;
import com.hihonor.gamecenter.fallback.core.dialog.DialogView;
import com.hihonor.gamecenter.fallback.core.dialog.business.base.BaseDialog;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtils;
import com.hihonor.gamecenter.fallback.core.utils.DialogStyleUtil;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.fallback.core.utils.UrlProvider;
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;
import kotlin.text.StringsKt;

public final class CnPrivacyAgreementDialog extends BaseDialog {
   /**
    * Starts at 336 and is read by the base class through getHorizontalWidth.
    */
   private int horizontalWidth;
   private TextView hwdialogpattern_summary;
   private ImageView btn_cancel;
   private TextView btn_confirm;
   private TextView tv_sub_message;
   private String mUserAgreementUrl;
   private String mPrivacyStatementUrl;
   private final Session session;
   private final DialogListener listener;
   /**
    * Set to true before any dismissal the dialog makes itself, so that dismiss() does not also
    * report onAction(2). Nothing in this class sets it back to false.
    */
   private boolean isClickDismiss;
   private MaxHeightScrollView scrollView;
   /**
    * Gradient bar above the buttons, shown and hidden by updateGradationView.
    */
   private View mLayout;
   /**
    * Passed with isCenterLayout to adjustMaxHeight to limit the scroll view's height.
    */
   private int mOtherHeight;
   /**
    * Records which layout initView chose, so the scroll view can size itself for the centered or
    * bottom form.
    */
   private boolean isCenterLayout;

   public final boolean isClickDismiss() {
      return this.isClickDismiss;
   }

   public final void setClickDismiss(boolean isClickDismiss) {
      this.isClickDismiss = isClickDismiss;
   }

   @Override
   public void dismiss() {
      // The base dismissal runs first, so the listener is only told once the dialog is already
      // closing.
      super.dismiss();
      // Dismissed without one of the dialog's own buttons
      if (!this.isClickDismiss) {
         this.listener.onAction(2);
      }

   }

   @Override
   protected int getHorizontalWidth() {
      return this.horizontalWidth;
   }

   @Override
   protected void setHorizontalWidth(int horizontalWidth) {
      this.horizontalWidth = horizontalWidth;
   }

   public final TextView getHwdialogpattern_summary() {
      return this.hwdialogpattern_summary;
   }

   public final void setHwdialogpattern_summary(TextView hwdialogpattern_summary) {
      this.hwdialogpattern_summary = hwdialogpattern_summary;
   }

   public final ImageView getBtn_cancel() {
      return this.btn_cancel;
   }

   public final void setBtn_cancel(ImageView btn_cancel) {
      this.btn_cancel = btn_cancel;
   }

   public final TextView getBtn_confirm() {
      return this.btn_confirm;
   }

   public final void setBtn_confirm(TextView btn_confirm) {
      this.btn_confirm = btn_confirm;
   }

   public final TextView getTv_sub_message() {
      return this.tv_sub_message;
   }

   public final void setTv_sub_message(TextView tv_sub_message) {
      this.tv_sub_message = tv_sub_message;
   }

   public CnPrivacyAgreementDialog(Context context, Session session, DialogListener listener) {
      super(context);
      this.session = session;
      this.listener = listener;
      this.horizontalWidth = 336;
      // Both link targets are resolved once here and used later by the link click handlers through
      // jumpToWeb.
      this.mUserAgreementUrl = UrlProvider.INSTANCE.getUrl(0, context);
      this.mPrivacyStatementUrl = UrlProvider.INSTANCE.getUrl(1, context);
      this.mOtherHeight = 50;
      // Runs after every field above is set, because initView and setAALAPrivacyMessage read the
      // session, the listener, the URLs and mOtherHeight.
      this.initView();
   }

   private final void initView() {
      Window window = this.getWindow();
      if (window != null) {
         // A transparent window background lets the layout's own shape and corners show instead of
         // the default dialog frame.
         window.setBackgroundDrawable(this.getContext().getDrawable(ResourceUtil.INSTANCE.getColorId(this.getContext(), "game_sdk_transparent", R.color.game_sdk_transparent)));
      }

      Window currentWindow = this.getWindow();
      // If there is no window manager, no content view is set. Each view lookup below is then
      // null-checked before use.
      if ((currentWindow != null ? currentWindow.getWindowManager() : null) != null) {
         // Portrait phones get a bottom sheet, landscape and large screens a centered dialog
         if (this.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !DeviceUtils.INSTANCE.isLargeScreenDevice()) {
            this.isCenterLayout = false;
            this.setContentView(ResourceUtil.INSTANCE.getLayoutId(this.getContext(), "gcjoint_sdk_dialog_privacy_sign_port", R.layout.gcjoint_sdk_dialog_privacy_sign_port));
            Window portWindow = this.getWindow();
            if (portWindow != null) {
               portWindow.setGravity(Gravity.BOTTOM);
            }
         } else {
            this.isCenterLayout = true;
            this.setContentView(ResourceUtil.INSTANCE.getLayoutId(this.getContext(), "gcjoint_sdk_dialog_privacy_sign_land", R.layout.gcjoint_sdk_dialog_privacy_sign_land));
            Window landWindow = this.getWindow();
            if (landWindow != null) {
               landWindow.setGravity(Gravity.CENTER);
            }
         }
      }

      // Back presses and outside taps do not close the dialog, so the user has to use a button or
      // a link.
      this.setCancelable(false);
      // These lookups run again on each initView call, so the fields always point into the layout
      // that is currently set.
      this.mLayout = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "ll_button_gradient_sign", R.id.ll_button_gradient_sign));
      this.scrollView = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "scroll_view_sign", R.id.scroll_view_sign));
      this.hwdialogpattern_summary = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "hwdialogpattern_summary", R.id.hwdialogpattern_summary));
      this.btn_cancel = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "btn_cancel", R.id.btn_cancel));
      this.btn_confirm = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "btn_confirm", R.id.btn_confirm));
      this.tv_sub_message = this.findViewById(ResourceUtil.INSTANCE.getIdId(this.getContext(), "tv_sub_message", R.id.tv_sub_message));
      TextView btn_confirm = this.btn_confirm;
      if (btn_confirm != null) {
         btn_confirm.setText(this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_agree", R.string.game_sdk_agree)));
      }

      // The summary resource may hold HTML markup, which is rendered into styled text below.
      String summaryText = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_game_full_service_tip", R.string.game_sdk_china_game_full_service_tip));
      // The legacy parsing mode is the same behaviour the one-argument call gives on older APIs.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         TextView hwdialogpattern_summary = this.hwdialogpattern_summary;
         if (hwdialogpattern_summary != null) {
            hwdialogpattern_summary.setText(new SpannableStringBuilder(new SpannableString(Html.fromHtml(summaryText, Html.FROM_HTML_MODE_LEGACY))));
         }
      } else {
         TextView hwdialogpattern_summary = this.hwdialogpattern_summary;
         if (hwdialogpattern_summary != null) {
            hwdialogpattern_summary.setText(new SpannableStringBuilder(new SpannableString(Html.fromHtml(summaryText))));
         }
      }

      // Must run after tv_sub_message is bound above, because it writes into that view.
      this.setAALAPrivacyMessage();
      ImageView btn_cancel = this.btn_cancel;
      if (btn_cancel != null) {
         // The flag is set before dismiss() so the overridden dismiss skips onAction(2). Cancel is
         // then reported as onAction(1), after the dialog is closed.
         btn_cancel.setOnClickListener((v) -> {
            this.isClickDismiss = true;
            this.dismiss();
            this.listener.onAction(1);
         });
      }

      btn_confirm = this.btn_confirm;
      if (btn_confirm != null) {
         // Same ordering as cancel, so an agreement reports only onConfirm and never onAction(2)
         // as well.
         btn_confirm.setOnClickListener((v) -> {
            this.isClickDismiss = true;
            this.dismiss();
            this.listener.onConfirm();
         });
      }

      MaxHeightScrollView scroll_view_sign = this.scrollView;
      if (scroll_view_sign != null) {
         scroll_view_sign.setMeasureMaxHeight(true);
         // Scrolling shows the gradient bar and reaching the end hides it. onScrollChanged passes
         // isTop straight through, so the bar shows when the callback reports the top and hides
         // otherwise.
         scroll_view_sign.setOnScrollListener(new MaxHeightScrollView.OnScrollListener() {

            @Override
            public void onScrolled(int scrollY) {
               CnPrivacyAgreementDialog.this.updateGradationView(true);
            }

            @Override
            public void onScrollEnd() {
               CnPrivacyAgreementDialog.this.updateGradationView(false);
            }

            @Override
            public void onScrollChanged(boolean isTop) {
               CnPrivacyAgreementDialog.this.updateGradationView(isTop);
            }
         });
         // Runs after the listener is attached and uses the layout form chosen above.
         scroll_view_sign.adjustMaxHeight(this.isCenterLayout, this.mOtherHeight);
      }

   }

   /**
    * INVISIBLE keeps the bar's space in the layout, so the buttons below do not shift when it
    * toggles.
    */
   private final void updateGradationView(boolean isVisible) {
      // A true value shows the bar and a false value hides it. A null mLayout (view not found) is
      // ignored.
      if (isVisible) {
         View layout = this.mLayout;
         if (layout != null) {
            layout.setVisibility(View.VISIBLE);
         }
      } else {
         View layout = this.mLayout;
         if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
         }
      }

   }

   /**
    * Builds the sub-message by inserting three link labels into a template, then finding each
    * label in the rendered text to attach a click span and a color span over it.
    */
   private final void setAALAPrivacyMessage() {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
      String agreementText = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_game_full_service_agreement", R.string.game_sdk_china_game_full_service_agreement));
      String permissionText = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_game_full_service_permission", R.string.game_sdk_china_game_full_service_permission));
      String privacyStatementText = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_game_full_service_privacy", R.string.game_sdk_china_game_full_service_privacy));
      // The labels are formatted into the template before HTML parsing, so they are searched for
      // later in the rendered text. A label whose characters change when parsed as HTML would not
      // be found.
      Spanned message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_service_privacy_agreement_new", R.string.game_sdk_china_service_privacy_agreement_new), agreementText, permissionText, privacyStatementText), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_china_service_privacy_agreement_new", R.string.game_sdk_china_service_privacy_agreement_new), agreementText, permissionText, privacyStatementText));
      // Finds the first occurrence only. If the label is absent, indexOf returns -1 and the
      // setSpan calls below reject that range. For example, a label of length 6 found at 10 gets
      // spans over [10, 16).
      int indexOne = StringsKt.indexOf(message, agreementText, 0, false);
      SpannableStringBuilder messageBuilder = new SpannableStringBuilder(message);
      // Opens the user agreement page. The false flag picks the user agreement title in jumpToWeb.
      ClickSpan typeOne = new ClickSpan((v) -> {
         this.jumpToWeb(this.mUserAgreementUrl, false);
      });
      // EXCLUSIVE_INCLUSIVE means text inserted at the end of the range joins the span, but text
      // inserted at its start does not.
      messageBuilder.setSpan(typeOne, indexOne, agreementText.length() + indexOne, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      int agreementColor = this.getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(this.getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable));
      // A span object can be attached only once per Spannable, because setting it again moves it.
      // So each link gets its own ForegroundColorSpan, even though all three use the same color
      // resource.
      ForegroundColorSpan spanGreen = new ForegroundColorSpan(agreementColor);
      messageBuilder.setSpan(spanGreen, indexOne, agreementText.length() + indexOne, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      int indexTwo = StringsKt.indexOf(message, permissionText, 0, false);
      // Sets the flag before asking the session's dialog manager to dismiss, so that if this
      // dialog is the one closed, no onAction(2) is sent, and then opens the permission dialog.
      // The work is passed to ThreadUtils.execute instead of running directly in the click.
      ClickSpan typeTwo = new ClickSpan((v) -> {
         ThreadUtils.execute(() -> {
            this.isClickDismiss = true;
            this.session.getDialogManager().dismiss();
            this.session.getDialogManager().showPermissionDialog();
         });
      });
      messageBuilder.setSpan(typeTwo, indexTwo, permissionText.length() + indexTwo, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      int permissionColor = this.getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(this.getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable));
      spanGreen = new ForegroundColorSpan(permissionColor);
      messageBuilder.setSpan(spanGreen, indexTwo, permissionText.length() + indexTwo, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      int indexThree = StringsKt.indexOf(message, privacyStatementText, 0, false);
      ClickSpan typeThree = new ClickSpan((v) -> {
         this.jumpToWeb(this.mPrivacyStatementUrl, true);
      });
      messageBuilder.setSpan(typeThree, indexThree, privacyStatementText.length() + indexThree, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      int privacyColor = this.getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(this.getContext(), "game_sdk_color_dialog_btn_emphasize_enable", R.color.game_sdk_color_dialog_btn_emphasize_enable));
      spanGreen = new ForegroundColorSpan(privacyColor);
      messageBuilder.setSpan(spanGreen, indexThree, privacyStatementText.length() + indexThree, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      // The finished message is copied into the outer builder, which is what the TextView
      // receives.
      spannableStringBuilder.append(messageBuilder);
      TextView tv_sub_message = this.tv_sub_message;
      if (tv_sub_message != null) {
         tv_sub_message.setText(spannableStringBuilder);
      }

      tv_sub_message = this.tv_sub_message;
      if (tv_sub_message != null) {
         // LinkMovementMethod makes the TextView deliver taps to clickable spans in its text.
         // Without it the three links would not react.
         tv_sub_message.setMovementMethod(LinkMovementMethod.getInstance());
      }

      tv_sub_message = this.tv_sub_message;
      if (tv_sub_message != null) {
         // A transparent highlight stops a colored box from being painted over a link while it is
         // pressed.
         tv_sub_message.setHighlightColor(this.getContext().getResources().getColor(ResourceUtil.INSTANCE.getColorId(this.getContext(), "game_sdk_transparent", R.color.game_sdk_transparent)));
      }

   }

   /**
    * Picks the page title from isPrivacyStatement, then opens the URL in WebViewActivity with the
    * session.
    */
   private final void jumpToWeb(String url, boolean isPrivacyStatement) {
      String title;
      if (isPrivacyStatement) {
         title = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_honor_sdk_privacy_statement", R.string.game_sdk_honor_sdk_privacy_statement));
      } else {
         title = this.getContext().getResources().getString(ResourceUtil.INSTANCE.getStringId(this.getContext(), "game_sdk_honor_sdk_user_agreement", R.string.game_sdk_honor_sdk_user_agreement));
      }

      WebViewActivity.Companion.start(url, title, this.session, 0);
   }

   @Override
   public void onScreenSizeChanged() {
      // The base handling runs first, then styles are reapplied for the new resources. initView
      // then sets the layout again, re-binds the views and attaches new listeners, so the
      // orientation and large-screen check is made again.
      super.onScreenSizeChanged();
      DialogStyleUtil.applyStyle(this.getContext().getResources());
      this.initView();
   }

   /**
    * Used by the dialog framework to create this dialog. The session is passed up to the base
    * builder and the listener is kept for the dialog.
    */
   public static final class DialogBuilder extends BaseDialogBuilder {
      private final DialogListener listener;

      public DialogBuilder(Session session, DialogListener listener) {
         super(session, 0);
         this.listener = listener;
      }

      @Override
      public DialogView createDialog() {
         return this.buildDialog();
      }

      /**
       * Each call creates a new dialog from the builder's context and session. createDialog
       * delegates here.
       */
      public CnPrivacyAgreementDialog buildDialog() {
         return new CnPrivacyAgreementDialog(this.getContext(), this.getSession(), this.listener);
      }
   }
}
