/*
 * Shows a modal real-name check form with a name field and an ID card field, and passes the
 * entered values to an AuthCallback. Each field's watcher and focus listener update shared flags,
 * and every change ends in updateConfirmEnabled, which turns the submit button on only when both
 * fields pass their checks and no submission is pending. The submit click checks the ID number
 * with IdCardValidator, locks the form, and hands the values to the callback along with an
 * AuthResultListener that the callback uses to unlock the form. The `submitted` flag decides
 * whether dismiss also reports a cancel, so the close button and onSubmitResult set it before
 * dismissing. The session supplies the reporter, the help URL and the activity that shows toasts.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.dialog.BaseDialogBuilder
import com.hihonor.gamecenter.fallback.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthCallback
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthResultListener
import com.hihonor.gamecenter.fallback.core.display.util.DeviceFlags
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.showToast
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtils
import com.hihonor.gamecenter.fallback.core.utils.DialogStyleUtil
import com.hihonor.gamecenter.fallback.core.utils.IdCardValidator
import com.hihonor.gamecenter.fallback.core.utils.ThemeUtil
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil.getColorId
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil.getIdId
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil.getLayoutId
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil.getStringId
import com.hihonor.gamecenter.gcjointoperationsdk.layout.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import java.util.regex.Pattern

/**
 * The dialog cannot be cancelled by the back key or an outside touch (setCancelable(false)), so it
 * closes only through the close button, a "success" result or an outside call to dismiss.
 */
class RealNameAuthDialog(
    context: Context,
    private val session: Session,
    private val submitCallback: AuthCallback,
) : BaseDialog(context) {
    private var titleView: TextView? = null
    private var confirmButton: Button? = null
    private var nameInput: EditText? = null
    private var nameErrorLine: View? = null
    private var idCardInput: EditText? = null
    private var idCardErrorLine: View? = null
    private var closeButton: ImageView? = null
    private var explainText: TextView? = null
    private var messageText: TextView? = null
    private var scrollView: MaxHeightScrollView? = null
    private var clearNameButton: ImageView? = null
    private var clearIdButton: ImageView? = null
    private var parentLayout: ConstraintLayout? = null

    /**
     * This is true in landscape or on a large-screen device. It drives the scroll view's maximum
     * height and the bottom margin.
     */
    private var landscape: Boolean = false

    /**
     * Focus and fill flags are kept per field because a clear button shows only when its field has
     * focus and is not empty.
     */
    private var nameFocused: Boolean = false
    private var nameFilled: Boolean = false
    private var idCardFocused: Boolean = false
    private var idCardFilled: Boolean = false
    /**
     * For the ID card, "valid" here only means the field is not empty; the full check runs on the
     * submit click.
     */
    private var nameValid: Boolean = false
    private var idCardValid: Boolean = false
    /**
     * When this is set before dismiss, the extra onCancel(2) is skipped, so a close-button click
     * or a successful submit is never also reported as a plain dismissal.
     */
    private var submitted: Boolean = false

    /**
     * Default returned by getHorizontalWidth until setHorizontalWidth replaces it.
     */
    private var horizontalWidth: Int = 484
    override fun getHorizontalWidth(): Int = horizontalWidth
    override fun setHorizontalWidth(horizontalWidth: Int) { this.horizontalWidth = horizontalWidth }

    /**
     * This is false while a submission is waiting for its result. It blocks both the confirm and
     * close buttons through updateConfirmEnabled.
     */
    private var submitEnabled: Boolean = true

    fun setSubmitEnabled(enabled: Boolean) {
        submitEnabled = enabled
    }

    /**
     * This is handed to submitCallback.onSubmit, so the receiver can re-enable or keep disabling
     * the buttons once the submission finishes. The dialog also calls it with false when it
     * submits.
     */
    private val resultCallback: AuthResultListener = object : AuthResultListener {
        override fun onSubmitStateChanged(enabled: Boolean) {
            setSubmitEnabled(enabled)
            updateConfirmEnabled()
        }
    }

    /**
     * The watcher is a field rather than an anonymous object so that truncateName can detach and
     * reattach this same instance.
     */
    private val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // It records whether the field is empty, refreshes the clear button, and then checks the
        // name, which may also cut it down.
        override fun afterTextChanged(s: Editable) {
            nameFilled = s.isNotEmpty()
            updateNameClearVisibility()
            validateName(s, this)
        }
    }

    /**
     * The window background is made transparent before the content is set, so only the layout's
     * own shapes are drawn.
     */
    init {
        getWindow()?.setBackgroundDrawable(getContext().getResources().getDrawable(getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)))
        initViews()
    }

    /**
     * The order matters. The content view must be set before any findViewById call, and landscape
     * must be computed before the scroll view's max height is adjusted. The close button is looked
     * up before the confirm button, so that updateConfirmEnabled inside initConfirmButton can also
     * set the close button's state. One exposure is reported per dialog construction.
     */
    private fun initViews() {
        setContentView(getLayoutId(context, "gcjoint_sdk_dialog_common_smrz_title", R.layout.gcjoint_sdk_dialog_common_smrz_title))
        updateLandscape()
        setCancelable(false)
        this.parentLayout = findViewById(getIdId(context, "rl_parent_layout", R.id.rl_parent_layout))
        this.titleView = findViewById(getIdId(context, "tv_title", R.id.tv_title))
        this.messageText = findViewById(getIdId(context, "tv_message", R.id.tv_message))
        this.nameErrorLine = findViewById(getIdId(context, "line_err_info_name", R.id.line_err_info_name))
        this.idCardErrorLine = findViewById(getIdId(context, "line_err_info_id_card", R.id.line_err_info_id_card))
        this.scrollView = findViewById(getIdId(context, "scroll_view", R.id.scroll_view))
        val maxHeightScrollView = this.scrollView
        maxHeightScrollView?.adjustMaxHeight(this.landscape, 0)
        initCloseButton()
        initConfirmButton()
        initNameInput()
        initIdCardInput()
        val textView = this.titleView
        textView?.setText(context.getResources().getString(getStringId(context, "game_sdk_real_name_authentication_chinese", R.string.game_sdk_real_name_authentication_chinese)))
        this.explainText = findViewById(getIdId(context, "tv_explain_message", R.id.tv_explain_message))
        setupRemindText()
        setupExplainText()
        session.getReporter().reportExposure()
        updateLayoutMargin()
    }

    private fun initNameInput() {
        val editText: EditText? = findViewById(getIdId(context, "tv_name", R.id.tv_name))
        this.nameInput = editText
        editText?.setHint(context.getResources().getString(getStringId(context, "game_sdk_input_full_name_hint", R.string.game_sdk_input_full_name_hint)))
        this.clearNameButton = findViewById(getIdId(context, "iv_del_name_input", R.id.iv_del_name_input))
        // Clearing the text fires the name watcher, which resets nameFilled and hides this button
        // again.
        this.clearNameButton?.setOnClickListener { _ ->
            updateNameClearVisibility()
            nameInput?.getText()?.clear()
        }
        nameInput?.addTextChangedListener(nameWatcher)
        // Focus moves the underline between its checked and unchecked colours and shows the clear
        // button only while the field is focused and not empty.
        nameInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setUnderlineColor(nameErrorLine, "checked")
                nameFocused = true
                updateNameClearVisibility()
            } else {
                setUnderlineColor(nameErrorLine, "unchecked")
                nameFocused = false
                updateNameClearVisibility()
            }
        }
    }

    /**
     * A single letter or digit anywhere is enough, for example "Ann1" matches, so the name is then
     * shown in the error colour.
     */
    private fun containsAlphanumeric(text: String): Boolean =
        Pattern.compile("[a-zA-Z0-9]").matcher(text).find()

    // Cuts the name to 50 characters, re-setting the text with the watcher detached.
    private fun truncateName(s: Editable, watcher: TextWatcher): String {
        val name = s.toString()
        val truncated: String
        try {
            // A name of 49 characters is returned unchanged. At 50 or more, for example 55 pasted
            // characters, only the first 50 are kept and the cursor moves to the end, position 50.
            if (s.length < 50) {
                truncated = name
            } else {
                // Without detaching, setText would fire afterTextChanged again and re-enter
                // validateName from inside itself.
                nameInput?.removeTextChangedListener(watcher)
                truncated = s.toString().substring(0, 50)
                try {
                    nameInput?.setText(truncated)
                    val length = truncated.length
                    nameInput?.setSelection(length)
                    nameInput?.addTextChangedListener(watcher)
                } catch (exception: Exception) {
                    return truncated
                }
            }
            return truncated
        } catch (exception: Exception) {
            return name
        }
    }

    /**
     * An empty field is simply invalid, with no colour change. A non-empty one is first limited to
     * 50 characters, then coloured red and marked invalid if it holds any ASCII letter or digit.
     * Otherwise it gets the primary text colour and is marked valid.
     */
    private fun validateName(s: Editable, watcher: TextWatcher) {
        if (s.isNotEmpty()) {
            val name = truncateName(s, watcher)
            if (containsAlphanumeric(name)) {
                nameInput?.setTextColor(context.getResources().getColor(getColorId(context, "game_sdk_red_error_info_color", R.color.game_sdk_red_error_info_color)))
                nameValid = false
            } else {
                nameInput?.setTextColor(context.getResources().getColor(getColorId(context, "game_sdk_magic_color_text_primary", R.color.game_sdk_magic_color_text_primary)))
                nameValid = true
            }
        } else {
            nameValid = false
        }
        updateConfirmEnabled()
    }

    /**
     * The button is VISIBLE only when both flags are true, and GONE in the other three cases, so
     * it takes no layout space.
     */
    private fun updateNameClearVisibility() {
        if (nameFocused && nameFilled) {
            clearNameButton?.setVisibility(View.VISIBLE)
        } else {
            clearNameButton?.setVisibility(View.GONE)
        }
    }

    private fun updateIdClearVisibility() {
        if (idCardFocused && idCardFilled) {
            clearIdButton?.setVisibility(View.VISIBLE)
        } else {
            clearIdButton?.setVisibility(View.GONE)
        }
    }

    /**
     * The highlight string is inserted into the remind template as a format argument, then found
     * again by indexOf so that only that part is coloured red.
     */
    private fun setupRemindText() {
        try {
            val highlight = context.getResources().getString(getStringId(context, "game_sdk_can_not_play_game_chinese", R.string.game_sdk_can_not_play_game_chinese))
            val system = context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_remind_chinese", R.string.game_sdk_honor_sdk_authentication_remind_chinese), highlight)
            val result = SpannableStringBuilder()
            val index = system.indexOf(highlight)
            val spannableString = SpannableStringBuilder(system)
            val color = context.getResources().getColor(getColorId(context, "game_sdk_color_red_text", R.color.game_sdk_color_red_text))
            // If the highlight is not found, the index is -1 and setSpan throws, so the catch
            // block shows the template string without the coloured span.
            spannableString.setSpan(ForegroundColorSpan(color), index, highlight.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.append(spannableString)
            messageText?.setText(result)
        } catch (exception: Exception) {
            messageText?.setText(context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_remind_chinese", R.string.game_sdk_honor_sdk_authentication_remind_chinese)))
        }
    }

    /**
     * It builds the explanation text in the same way as the remind text, but the inserted help
     * phrase is also made clickable. LinkMovementMethod is needed for the ClickSpan to receive
     * taps, and the transparent highlight colour hides the tap background.
     */
    private fun setupExplainText() {
        try {
            val clickText = context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_help_chinese", R.string.game_sdk_honor_sdk_authentication_help_chinese))
            val system = context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_explain_chinese", R.string.game_sdk_honor_sdk_authentication_explain_chinese), clickText)
            val ssb = SpannableStringBuilder()
            val index = system.indexOf(clickText)
            val spannableString = SpannableStringBuilder(system)
            spannableString.setSpan(ClickSpan { openCommonProblem(session.getHelpUrl()) }, index, clickText.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = context.getResources().getColor(getColorId(context, "game_sdk_color_red_text", R.color.game_sdk_color_red_text))
            spannableString.setSpan(ForegroundColorSpan(color), index, clickText.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(spannableString)
            explainText?.setText(ssb)
            explainText?.setMovementMethod(LinkMovementMethod.getInstance())
            explainText?.setHighlightColor(context.getResources().getColor(getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)))
        } catch (exception: Exception) {
            explainText?.setText(context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_explain_chinese", R.string.game_sdk_honor_sdk_authentication_explain_chinese)))
        }
    }

    /**
     * It opens the help URL in WebViewActivity with the current theme added as a query parameter.
     * It then reports the click with a second argument of "0" when the ID field is empty and "1"
     * otherwise.
     */
    private fun openCommonProblem(url: String) {
        val title = context.getResources().getString(getStringId(context, "game_sdk_honor_sdk_authentication_common_problem_chinese", R.string.game_sdk_honor_sdk_authentication_common_problem_chinese))
        val themeMode = if (ThemeUtil.isDarkMode(context)) "dark" else "light"
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // For example, in dark mode a URL with no query gets "?themeMode=dark" appended. Query
        // parameters already in the URL are kept.
        builder.appendQueryParameter("themeMode", themeMode)
        val finalUrl = builder.build().toString()
        WebViewActivity.start(finalUrl, title, session, 0)
        val idCard = idCardInput?.getText().toString()
        if (idCard.isEmpty()) {
            session.getReporter().reportClick("2", "0")
        } else {
            session.getReporter().reportClick("2", "1")
        }
    }

    /**
     * It maps the three known states to colour resources. Any other state string returns without
     * changing the line.
     */
    private fun setUnderlineColor(line: View?, state: String) {
        val colorName: String
        val defType: Int
        when (state) {
            "unchecked" -> {
                colorName = "game_sdk_color_underline_unchecked"
                defType = R.color.game_sdk_color_underline_unchecked
            }
            "checked" -> {
                colorName = "game_sdk_color_underline_checked"
                defType = R.color.game_sdk_color_underline_checked
            }
            "error" -> {
                colorName = "game_sdk_red_error_info_color"
                defType = R.color.game_sdk_red_error_info_color
            }
            else -> return
        }
        line?.setBackgroundColor(context.getResources().getColor(getColorId(context, colorName, defType)))
    }

    /**
     * The ID watcher only checks for emptiness, and it updates the clear button and the confirm
     * state on every edit.
     */
    private fun initIdCardInput() {
        this.idCardInput = findViewById(getIdId(context, "tv_identity_card", R.id.tv_identity_card))
        this.clearIdButton = findViewById(getIdId(context, "iv_del_id_card_input", R.id.iv_del_id_card_input))
        this.clearIdButton?.setOnClickListener { _ ->
            updateIdClearVisibility()
            idCardInput?.getText()?.clear()
        }
        idCardInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    idCardValid = true
                    idCardFilled = true
                    updateIdClearVisibility()
                } else {
                    idCardValid = false
                    idCardFilled = false
                    updateIdClearVisibility()
                }
                updateConfirmEnabled()
            }
        })
        idCardInput?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setUnderlineColor(idCardErrorLine, "checked")
                idCardFocused = true
                updateIdClearVisibility()
            } else {
                setUnderlineColor(idCardErrorLine, "unchecked")
                idCardFocused = false
                updateIdClearVisibility()
            }
        }
    }

    /**
     * Confirm needs a valid name, a non-empty ID and no pending submission. Close depends only on
     * submitEnabled, so it stays disabled while a submission is pending.
     */
    private fun updateConfirmEnabled() {
        confirmButton?.setEnabled(nameValid && idCardValid && submitEnabled)
        closeButton?.setEnabled(submitEnabled)
    }

    /**
     * Both validity flags are reset and the buttons are refreshed, so confirm starts disabled
     * before any text is typed.
     */
    private fun initConfirmButton() {
        this.confirmButton = findViewById(getIdId(context, "btn_confirm", R.id.btn_confirm))
        confirmButton?.setText(context.getResources().getString(getStringId(context, "game_sdk_submit_to_chinese", R.string.game_sdk_submit_to_chinese)))
        nameValid = false
        idCardValid = false
        updateConfirmEnabled()
        confirmButton?.setOnClickListener { _ ->
            val idCard = idCardInput?.getText().toString()
            // A failed check keeps the form unlocked, shows a toast and marks the ID underline
            // with the error colour.
            if (!IdCardValidator.isValid(idCard)) {
                val toastText = context.getResources().getString(getStringId(context, "game_sdk_idcard_input_error_chinese", R.string.game_sdk_idcard_input_error_chinese))
                showToast(toastText)
                setUnderlineColor(idCardErrorLine, "error")
            } else {
                setUnderlineColor(idCardErrorLine, "unchecked")
                // This locks both buttons before the callback runs, so repeated taps cannot send a
                // second submission.
                resultCallback.onSubmitStateChanged(false)
                session.getReporter().reportClick("0", "1")
                val userName = nameInput?.getText().toString()
                // The ID is converted to upper case with Locale.ROOT and then trimmed, so a
                // trailing lowercase "x" is sent as "X" on any device locale. The name is sent as
                // typed.
                val userIdCard = idCardInput?.getText().toString().uppercase(Locale.ROOT)
                submitCallback.onSubmit(userName, userIdCard.trim(), resultCallback)
            }
        }
    }

    private fun showToast(message: String) {
        session.getActivity().showToast(ToastBean(0, null, message))
    }

    /**
     * The close click reports onCancel(1) and a click event, then sets submitted so that the
     * following dismiss does not also report onCancel(2).
     */
    private fun initCloseButton() {
        this.closeButton = findViewById(getIdId(context, "iv_cancel_dialog", R.id.iv_cancel_dialog))
        this.closeButton?.setOnClickListener { _ ->
            submitCallback.onCancel(1)
            val idCard = idCardInput?.getText().toString()
            if (idCard.isEmpty()) {
                session.getReporter().reportClick("1", "0")
            } else {
                session.getReporter().reportClick("1", "1")
            }
            submitted = true
            dismiss()
        }
    }

    /**
     * Only the exact string "success" closes the dialog. Any other result text is shown as a
     * toast, and the dialog stays open.
     */
    fun onSubmitResult(result: String) {
        if (result == "success") {
            submitted = true
            dismiss()
        } else {
            showToast(result)
        }
    }

    /**
     * The parent dismiss runs first. A cancel with code 2 follows only when neither the close
     * button nor a successful result set the submitted flag.
     */
    override fun dismiss() {
        super.dismiss()
        if (!submitted) {
            submitCallback.onCancel(2)
        }
    }

    override fun show() {
        super.show()
        DialogStyleUtil.applyStyle(context.getResources())
    }

    /**
     * After a size change, the style, landscape flag and bottom margin are recomputed. The scroll
     * view's max height is not readjusted here.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DialogStyleUtil.applyStyle(context.getResources())
        updateLandscape()
        updateLayoutMargin()
    }

    private fun updateLandscape() {
        // Without a window manager the previous value is kept, which is false until the first
        // successful check.
        if (window?.windowManager != null) {
            val orientation = getConfiguration().orientation
            landscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                    || DeviceUtils.isLargeScreenDevice()
        }
    }

    /**
     * Landscape or large screens get a bottom margin of 0. Portrait gets 24 dp converted to
     * pixels. The method does nothing until the parent layout has been found.
     */
    private fun updateLayoutMargin() {
        val layout = parentLayout ?: return
        if (landscape) {
            val params = layout.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.bottomMargin = 0
            layout.setLayoutParams(params)
        } else {
            val params = layout.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.bottomMargin = DeviceFlags.dpToPx(24)
            layout.setLayoutParams(params)
        }
    }

    companion object

    class DialogCreator(
        session: Session,
        private val submitCallback: AuthCallback,
    ) : BaseDialogBuilder(session, 0) {
        override fun createDialog(): RealNameAuthDialog {
            // getContext() must not be null here, because the !! assertion throws otherwise.
            val context = getContext()!!
            return RealNameAuthDialog(context, getSession(), submitCallback)
        }
    }
}
