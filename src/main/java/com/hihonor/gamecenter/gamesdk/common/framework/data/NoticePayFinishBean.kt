/*
 * Writes the five payment strings in declaration order and rebuilds them in the same order. This
 * works because Kotlin evaluates the constructor arguments left to right.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/** The notice that a payment finished: its result code, price, order, amount paid and time. */
data class NoticePayFinishBean(
    val errorCode: String,
    val price: String,
    val payOrderNo: String,
    val payMoney: String,
    val purchaseTime: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(errorCode, price, payOrderNo, payMoney, purchaseTime).forEach { dest.writeString(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoticePayFinishBean> {
        /**
         * A missing or null string read back becomes empty, so the rebuilt bean never holds null.
         * Reordering these reads, or the writes above, would swap fields.
         */
        override fun createFromParcel(source: Parcel) = NoticePayFinishBean(
            source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int) = arrayOfNulls<NoticePayFinishBean>(size)
    }
}
