/*
 * Writes one possibly null string to the parcel and reads it back from the same single slot, so a
 * null message stays null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/** A text answer. */
class MessageStringBean(val message: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "MessageStringBean($message)"

    /**
     * Named CREATOR so that Android's parcel reader finds the static creator it requires.
     */
    companion object CREATOR : Parcelable.Creator<MessageStringBean> {
        override fun createFromParcel(source: Parcel) = MessageStringBean(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<MessageStringBean>(size)
    }
}
