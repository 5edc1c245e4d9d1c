package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A file attached to an episode (RadioDramaSeriesBean.fileList); the code reads no field of it
 * yet. Parcelable because it travels inside RadioDramaSeriesBean.
 */
class FileBean() : Parcelable {
    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileBean> {
        override fun createFromParcel(parcel: Parcel): FileBean {
            return FileBean(parcel)
        }

        override fun newArray(size: Int): Array<FileBean?> {
            return arrayOfNulls(size)
        }
    }
}
