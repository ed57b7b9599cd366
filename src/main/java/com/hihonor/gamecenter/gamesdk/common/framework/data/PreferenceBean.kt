/*
 * Carries a key, up to five typed values and five typed defaults across a parcel. Each slot is
 * written with writeValue, which records a type tag before the value and stores null as a tag of
 * its own. Empty slots therefore come back as null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcel
import android.os.Parcelable

/** One stored preference: its key, and the value or default of its one type. */
data class PreferenceBean(
    val key: String,
    val valueLong: Long? = null,
    val valueString: String? = null,
    val valueInt: Int? = null,
    val valueBoolean: Boolean? = null,
    val valueFloat: Float? = null,
    val defaultLong: Long? = null,
    val defaultString: String? = null,
    val defaultInt: Int? = null,
    val defaultBoolean: Boolean? = null,
    val defaultFloat: Float? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // The ten slots go in a fixed order, and createFromParcel must read them back slot for
        // slot. A shift makes a cast fail or fills the wrong field.
        listOf(valueLong, valueString, valueInt, valueBoolean, valueFloat,
            defaultLong, defaultString, defaultInt, defaultBoolean, defaultFloat).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PreferenceBean> {
        override fun createFromParcel(source: Parcel): PreferenceBean {
            val loader = PreferenceBean::class.java.classLoader
            // A null key read back becomes an empty string.
            return PreferenceBean(
                source.readString() ?: "",
                source.readValue(loader) as Long?, source.readValue(loader) as String?,
                source.readValue(loader) as Int?, source.readValue(loader) as Boolean?,
                source.readValue(loader) as Float?,
                source.readValue(loader) as Long?, source.readValue(loader) as String?,
                source.readValue(loader) as Int?, source.readValue(loader) as Boolean?,
                source.readValue(loader) as Float?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PreferenceBean>(size)
    }
}
