package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One page image of a comic chapter: its address (imgName) and its page number (orderNum, which
 * may start at 0). Parcelable because it travels inside RadioDramaSeriesBean.
 */
data class DramaSeriesImgVos(
    var imgName: String? = null,
    var orderNum: Int? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: imgName, then orderNum as a nullable Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgName)
        parcel.writeValue(orderNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DramaSeriesImgVos> {
        override fun createFromParcel(parcel: Parcel): DramaSeriesImgVos {
            return DramaSeriesImgVos(parcel)
        }

        override fun newArray(size: Int): Array<DramaSeriesImgVos?> {
            return arrayOfNulls(size)
        }
    }
}
