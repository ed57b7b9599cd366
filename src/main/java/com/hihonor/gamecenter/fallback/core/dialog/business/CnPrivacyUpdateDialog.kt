/*
 * Shows a non-cancelable dialog about updates to the user agreement and privacy statement, and
 * reports the user's choice through a PrivacyDialogCallback. initView picks a centered or
 * bottom-anchored layout from orientation and device size, and fills the two update logs. It also
 * decides which log sections and buttons are visible, and builds the tappable agreement and
 * privacy links that open WebViewActivity. setScrollViewMaxHeight caps the content scroll view
 * after show and after a screen size change, and again when TitleLineCountListener reports the
 * title's line count. Button handlers set isClickDismiss before dismissing, so dismiss reports
 * onAction(2) only for dismissals that no button started.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity
import com.hihonor.gamecenter.fallback.core.callback.PrivacyDialogCallback
import com.hihonor.gamecenter.fallback.core.dialog.BaseDialogBuilder
import com.hihonor.gamecenter.fallback.core.dialog.DialogView
import com.hihonor.gamecenter.fallback.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.fallback.core.display.util.DeviceFlags
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtils
import com.hihonor.gamecenter.fallback.core.utils.DialogStyleUtil
import com.hihonor.gamecenter.fallback.core.utils.UrlProvider
import com.hihonor.gamecenter.fallback.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.sdk.aar.R
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil
import com.hihonor.gamecenter.gcjointoperationsdk.layout.constraintlayout.widget.ConstraintLayout

/**
 * 用户协议与隐私声明更新弹框
 */
class CnPrivacyUpdateDialog(
    context: Context,
    private val session: Session,
    private var agreementUpdateContent: String?,
    private var privacyUpdateContent: String?,
    private val listener: PrivacyDialogCallback
) : BaseDialog(context) {
    /**
     * tv_sub_message receives the plain first paragraph, and tv_sub_message_2 receives the
     * paragraph with the two clickable names, both filled in setPrivacyUpdateMessage.
     */
    private var tv_sub_message: TextView? = null
    private var tv_sub_message_2: TextView? = null
    private var scrollView: MaxHeightScrollView? = null
    /**
     * Gradient strip that updateGradationView shows or hides as the scroll view reports scroll
     * events.
     */
    private var mLayout: View? = null
    private var titleTv: TextView? = null
    private var btn_cancel: ImageView? = null
    private var btn_confirm: TextView? = null
    /**
     * Reported through getHorizontalWidth. It starts at 336 and changes only through
     * setHorizontalWidth.
     */
    private var horizontalWidth = 336
    /**
     * Both URLs are read once, at construction. The link clicks in setPrivacyUpdateMessage open
     * these stored values rather than reading them again.
     */
    private var mUserAgreementUrl = UrlProvider.getUrl(0, context)
    private var mPrivacyStatementUrl = UrlProvider.getUrl(
        1, context
    )
    /**
     * Written by initView, true for the centered layout and false for the bottom one, and passed
     * to every adjustMaxHeight call.
     */
    private var isCenterLayout = false
    /**
     * Height passed to adjustMaxHeight for everything except the title. In landscape on a phone
     * with a title of two or more lines, half the measured title height is added to it.
     */
    private var mOtherHeight = 50 //标题以外的总高度
    /**
     * Stays 1 until TitleLineCountListener writes the measured line count after the first layout.
     * A setScrollViewMaxHeight call before then treats the title as a single line.
     */
    var mTitleLineCount = 1 //标题行数
    /**
     * Each button handler sets this to true before calling dismiss, so dismiss skips the generic
     * onAction(2) report and the handler sends its own callback instead.
     */
    var isClickDismiss = false

    /**
     * The layout is built during construction, so every view lookup is done before show or any
     * button can run.
     */
    init {
        initView()
    }

    /**
     * Runs for every dismissal, including the ones started by buttons. Only when isClickDismiss is
     * still false does it report onAction with code 2.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isClickDismiss) {
            listener.onAction(2)
        }
    }

    override fun getHorizontalWidth(): Int {
        return horizontalWidth
    }

    override fun setHorizontalWidth(horizontalWidth: Int) {
        this.horizontalWidth = horizontalWidth
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(
                context.getDrawable(
                    ResourceUtil.getColorId(
                        context,
                        "game_sdk_transparent",
                        R.color.game_sdk_transparent
                    )
                )
            )
        }
        if (dialogWindow?.windowManager != null) {
            // Landscape and large screens use the centered layout. Portrait phones use the
            // bottom-anchored layout. isCenterLayout records the choice for adjustMaxHeight.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                || DeviceUtils.isLargeScreenDevice()  //大屏设备同样使用居中布局
            ) {
                isCenterLayout = true
                setContentView(
                    ResourceUtil.getLayoutId(
                        context, "gcjoint_sdk_dialog_privacy_update_land",
                        R.layout.gcjoint_sdk_dialog_privacy_update_land
                    )
                )
                dialogWindow.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(
                    ResourceUtil.getLayoutId(
                        context, "gcjoint_sdk_dialog_privacy_update_port",
                        R.layout.gcjoint_sdk_dialog_privacy_update_port
                    )
                )
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        // With cancelable false the back key cannot close the dialog, so it closes only through
        // dismiss.
        setCancelable(false)
        // These lookups must come after setContentView, because they search the layout that was
        // just inflated. Each id is resolved by name through ResourceUtil, with the R constant as
        // fallback.
        titleTv = findViewById(
            ResourceUtil.getIdId(context, "game_sdk_title", R.id.game_sdk_title)
        )
        btn_cancel = findViewById(
            ResourceUtil.getIdId(context, "btn_cancel", R.id.btn_cancel)
        )
        btn_confirm = findViewById(
            ResourceUtil.getIdId(context, "btn_confirm", R.id.btn_confirm)
        )
        tv_sub_message = findViewById(
            ResourceUtil.getIdId(context, "tv_sub_message", R.id.tv_sub_message)
        )
        tv_sub_message_2 = findViewById(
            ResourceUtil.getIdId(context, "tv_sub_message_2", R.id.tv_sub_message_2)
        )
        scrollView = findViewById(
            ResourceUtil.getIdId(context, "scroll_view", R.id.scroll_view)
        )
        mLayout = findViewById(
            ResourceUtil.getIdId(context, "ll_button_gradient", R.id.ll_button_gradient)
        )
        titleTv?.text = context.resources.getString(
            ResourceUtil.getStringId(
                context,
                "game_sdk_privacy_agreement_update",
                R.string.game_sdk_privacy_agreement_update
            )
        )
        btn_confirm?.text = context.resources.getString(
            ResourceUtil.getStringId(context, "game_sdk_agree", R.string.game_sdk_agree)
        )

        val updateInfoLayout = findViewById<ConstraintLayout>(
            ResourceUtil.getIdId(context, "cl_update_info", R.id.cl_update_info)
        )
        val gotItButton =
            findViewById<Button>(ResourceUtil.getIdId(context, "got_it", R.id.got_it))
        val agreementUpdateTitle: TextView = findViewById<TextView>(
            ResourceUtil.getIdId(
                context,
                "tv_agreement_update_log_title",
                R.id.tv_agreement_update_log_title
            )
        )
        val agreementUpdateLogText: TextView = findViewById<TextView>(
            ResourceUtil.getIdId(
                context,
                "tv_agreement_update_log",
                R.id.tv_agreement_update_log
            )
        )
        val privacyUpdateTitle: TextView = findViewById<TextView>(
            ResourceUtil.getIdId(
                context,
                "tv_privacy_update_log_title",
                R.id.tv_privacy_update_log_title
            )
        )
        val privacyUpdateLogText: TextView = findViewById<TextView>(
            ResourceUtil.getIdId(
                context,
                "tv_privacy_update_log",
                R.id.tv_privacy_update_log
            )
        )

        agreementUpdateLogText.text = agreementUpdateContent
        privacyUpdateLogText.text = privacyUpdateContent
        // TextUtils.isEmpty treats null and "" the same. If both texts are empty, the whole update
        // block and the got-it button are hidden. If only privacy text exists, the agreement rows
        // are hidden, the privacy rows and got-it are shown, and cancel is hidden. If agreement
        // text exists, its rows are shown, the privacy rows appear only when that text exists, and
        // got-it is hidden.
        val isPrivacyUpdateEmpty = TextUtils.isEmpty(privacyUpdateContent)
        val isAgreementUpdateEmpty = TextUtils.isEmpty(agreementUpdateContent)
        // Starts visible; only the branch where both texts are empty hides it again.
        updateInfoLayout.visibility = View.VISIBLE
        if (isAgreementUpdateEmpty) {
            // 隐私协议弹窗
            agreementUpdateTitle.visibility = View.GONE
            agreementUpdateLogText.visibility = View.GONE
            if (isPrivacyUpdateEmpty) {
                privacyUpdateTitle.visibility = View.GONE
                privacyUpdateLogText.visibility = View.GONE
                updateInfoLayout.visibility = View.GONE
                gotItButton.visibility = View.GONE
            } else {
                privacyUpdateTitle.visibility = View.VISIBLE
                privacyUpdateLogText.visibility = View.VISIBLE
                gotItButton.visibility = View.VISIBLE
                btn_cancel?.visibility = View.GONE
            }
        } else {
            // 用户协议弹窗
            agreementUpdateTitle.visibility = View.VISIBLE
            agreementUpdateLogText.visibility = View.VISIBLE
            if (isPrivacyUpdateEmpty) {
                privacyUpdateTitle.visibility = View.GONE
                privacyUpdateLogText.visibility = View.GONE
            } else {
                privacyUpdateTitle.visibility = View.VISIBLE
                privacyUpdateLogText.visibility = View.VISIBLE
            }
            gotItButton.visibility = View.GONE
        }

        // The title's line count is unknown until layout, so the listener reads it after the first
        // global layout and may then recompute the scroll height.
        titleTv?.viewTreeObserver?.addOnGlobalLayoutListener(
            TitleLineCountListener(
                titleTv!!,
                this
            )
        )
        setPrivacyUpdateMessage()
        // The flag is set before dismiss so that dismiss does not also send onAction(2). The
        // specific callback comes after the dialog is closed.
        gotItButton.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onGotIt()
        }

        // Cancel reports onAction with code 1 after closing; confirm reports onAgree.
        btn_cancel?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onAction(1)
        }
        btn_confirm?.setOnClickListener(
            View.OnClickListener {
                isClickDismiss = true
                dismiss()
                listener.onAgree()
            }
        )
        if (scrollView != null) {
            scrollView?.setMeasureMaxHeight(true)
            // onScrolled shows the gradient and onScrollEnd hides it. onScrollChanged shows it
            // only while isTopEdge is true.
            scrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
                override fun onScrolled(px: Int) {
                    updateGradationView(true)
                }

                override fun onScrollEnd() {
                    updateGradationView(false)
                }

                override fun onScrollChanged(isTopEdge: Boolean) {
                    updateGradationView(isTopEdge)
                }
            })
        }
    }


    /**
     * 更新渐变view 状态
     */
    private fun updateGradationView(show: Boolean) {
        // INVISIBLE rather than GONE keeps the strip's space, so toggling it does not shift the
        // surrounding layout.
        if (show) {
            if (mLayout != null) {
                mLayout!!.visibility = View.VISIBLE
            }
        } else {
            if (mLayout != null) {
                mLayout!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 设置内容区域的最大高度
     */
    internal fun setScrollViewMaxHeight(titleHeight: Float = 0f) {
        // Only a landscape phone whose title has two or more lines gets extra height. Tablets and
        // portrait phones pass mOtherHeight unchanged. Example: with mOtherHeight 50 and
        // titleHeight 120f, DeviceFlags.dpToPx(60f) is added to 50. With the default 0f, as from
        // show, reviseHeight stays 0.
        val isPad = DeviceUtils.isLargeScreenDevice()
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isPad) { // 横屏或者是平板
            if (!isPad && mTitleLineCount >= 2) {
                var reviseHeight = 0
                if (titleHeight > 0) { //只修正超出的一半
                    reviseHeight = DeviceFlags.dpToPx(titleHeight / 2)
                }
                scrollView?.adjustMaxHeight(isCenterLayout, mOtherHeight + reviseHeight)
            } else {
                scrollView?.adjustMaxHeight(isCenterLayout, mOtherHeight)
            }
        } else { //竖屏手机
            scrollView?.adjustMaxHeight(isCenterLayout, mOtherHeight)
        }
    }


    /**
     * Builds the second paragraph from a format string that has the agreement and privacy names
     * substituted in and is then parsed as HTML. Each name is found in the parsed text and given a
     * click span and a color span over the same range.
     */
    private fun setPrivacyUpdateMessage() {
        val agreementName = context.resources.getString(
            ResourceUtil.getStringId(
                context,
                "game_sdk_welcome_service_agerrment_new",
                R.string.game_sdk_welcome_service_agerrment_new
            )
        )
        val privacyName = context.resources.getString(
            ResourceUtil.getStringId(
                context,
                "game_sdk_welcome_service_privacy_new",
                R.string.game_sdk_welcome_service_privacy_new
            )
        )
        val content1 = context.resources.getString(
            ResourceUtil.getStringId(
                context,
                "game_sdk_privacy_update_content_1",
                R.string.game_sdk_privacy_update_content_1
            )
        )
        val source: Spanned
        // FROM_HTML_MODE_LEGACY needs API 24; older releases fall back to the one-argument
        // fromHtml on the same formatted string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            source = Html.fromHtml(
                context.resources.getString(
                    ResourceUtil.getStringId(
                        context,
                        "game_sdk_privacy_update_content_2",
                        R.string.game_sdk_privacy_update_content_2
                    ), agreementName, privacyName
                ), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            source = Html.fromHtml(
                context.resources.getString(
                    ResourceUtil.getStringId(
                        context,
                        "game_sdk_privacy_update_content_2",
                        R.string.game_sdk_privacy_update_content_2
                    ), agreementName, privacyName
                )
            )
        }
        val spbuilder = SpannableStringBuilder(source)
        // indexOf searches the parsed text, not the raw resource, so markup does not shift the
        // offsets. Only the first occurrence of each name gets the spans.
        var index = source.indexOf(agreementName)
        spbuilder.setSpan(
            ClickSpan(View.OnClickListener { //用户协议
                jumpToWeb(mUserAgreementUrl, false)
            }), index, index + agreementName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spbuilder.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    ResourceUtil.getColorId(
                        context,
                        "game_sdk_color_dialog_btn_emphasize_enable",
                        R.color.game_sdk_color_dialog_btn_emphasize_enable
                    )
                )
            ), index, index + agreementName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        index = source.indexOf(privacyName)
        spbuilder.setSpan(
            ClickSpan(View.OnClickListener { //隐私声明
                // The privacy link passes true so jumpToWeb picks the privacy statement title; the
                // agreement link passes false.
                jumpToWeb(mPrivacyStatementUrl, true)
            }),
            index, index + privacyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spbuilder.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    ResourceUtil.getColorId(
                        context,
                        "game_sdk_color_dialog_btn_emphasize_enable",
                        R.color.game_sdk_color_dialog_btn_emphasize_enable
                    )
                )
            ),
            index, index + privacyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tv_sub_message?.text = content1
        // LinkMovementMethod lets taps on the text reach click spans. The transparent highlight
        // color keeps a tapped link from showing a selection background.
        tv_sub_message?.movementMethod = LinkMovementMethod.getInstance()
        tv_sub_message?.highlightColor = context.resources.getColor(
            ResourceUtil.getColorId(
                context, "game_sdk_transparent", R.color.game_sdk_transparent
            )
        )
        tv_sub_message_2?.text = spbuilder
        tv_sub_message_2?.movementMethod = LinkMovementMethod.getInstance()
        tv_sub_message_2?.highlightColor = context.resources.getColor(
            ResourceUtil.getColorId(
                context, "game_sdk_transparent", R.color.game_sdk_transparent
            )
        )
    }

    /**
     * Chooses the page title from isPrivacy, then hands the URL, title, session and 0 to
     * WebViewActivity.start.
     */
    private fun jumpToWeb(url: String, isPrivacy: Boolean) {
        val title: String
        if (isPrivacy) {
            title = context.resources.getString(
                ResourceUtil.getStringId(
                    context,
                    "game_sdk_honor_sdk_privacy_statement",
                    R.string.game_sdk_honor_sdk_privacy_statement
                )
            )
        } else {
            title = context.resources.getString(
                ResourceUtil.getStringId(
                    context,
                    "game_sdk_honor_sdk_user_agreement",
                    R.string.game_sdk_honor_sdk_user_agreement
                )
            )
        }
        WebViewActivity.start(
            url, title, session, 0
        )
    }

    override fun show() {
        // Runs after super.show, so the height is set on a scroll view that is already in the
        // shown layout.
        super.show()
        setScrollViewMaxHeight()
    }

    /**
     * Applies the dialog style again, re-inflates the layout for the new size or orientation
     * (which also resets isCenterLayout and every view reference), and then recomputes the scroll
     * height for the new layout.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        DialogStyleUtil.applyStyle(context.resources)
        initView()
        setScrollViewMaxHeight()
    }

    /**
     * Holds the constructor arguments until createDialog, which builds a new dialog on each call
     * using the base builder's context. That context must be non-null by then. buildView returns
     * the same result.
     */
    class Builder(
        session: Session,
        private var agreementUpdateContent: String?,
        private var privacyUpdateContent: String?,
        private val listener: PrivacyDialogCallback
    ) : BaseDialogBuilder(session, 0) {
        override fun buildView(): DialogView {
            return createDialog()
        }

        override fun createDialog(): CnPrivacyUpdateDialog {
            return CnPrivacyUpdateDialog(
                context!!, session, agreementUpdateContent, privacyUpdateContent, listener
            )
        }
    }
}
