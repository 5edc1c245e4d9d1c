/*
 * Carries a rank entry's id, title and index, and makes it Parcelable by writing the three strings
 * and reading them back through the Creator.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

data class RankInfoBean (val rankId: String, val title: String, val index: String) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel wrote them; a null string becomes the literal
     * text "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(rankId)
        parcel.writeString(title)
        parcel.writeString(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RankInfoBean> {
        override fun createFromParcel(parcel: Parcel): RankInfoBean {
            return RankInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RankInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
