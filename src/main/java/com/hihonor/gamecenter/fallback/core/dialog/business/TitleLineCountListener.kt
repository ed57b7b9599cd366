/*
 * One-shot layout listener that hands CnPrivacyUpdateDialog its title's real line count. On the
 * first global layout it unregisters itself and stores lineCount. Only for a landscape phone whose
 * title has two or more lines does it then recompute the scroll height from the title's measured
 * height.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business

import android.content.res.Configuration
import android.view.ViewTreeObserver
import android.widget.TextView
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtils

/**
 * 获取标题行数，用于设置scrollView高度
 */
class TitleLineCountListener(private val titleView: TextView, private val dialog: CnPrivacyUpdateDialog) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dialog.mTitleLineCount = titleView.lineCount
        if (dialog.mTitleLineCount >= 2 && dialog.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && !DeviceUtils.isLargeScreenDevice()
        ) {
            //横屏手机下且标题不少于2行才修正标题，其他情况按标准处理
            dialog.setScrollViewMaxHeight(titleView.measuredHeight.toFloat())
        }
    }
}
