/*
 * Carries a label's id, name and color, and implements Parcelable so it can be passed between
 * Android components.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

data class CoverLabelName(
    var labelId: String? = "",
    var labelName: String? = "",
    var color: String? = ""
) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them. Changing either
     * order would silently swap fields. The properties are nullable because readString can return
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelId)
        parcel.writeString(labelName)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel. newArray returns an array
     * of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CoverLabelName> {
        override fun createFromParcel(parcel: Parcel): CoverLabelName {
            return CoverLabelName(parcel)
        }

        override fun newArray(size: Int): Array<CoverLabelName?> {
            return arrayOfNulls(size)
        }
    }
}
