/*
 * Search history entry that can travel through a Parcel: writeToParcel writes its four fields, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in the same
 * order.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

data class SearchHistoryBean(
    var tabId: Long = 0,
    var keyWord: String? = "",
    var type: String? = "",
    var createDateTime: Long =System.currentTimeMillis()
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order of long, string, string, long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tabId)
        parcel.writeString(keyWord)
        parcel.writeString(type)
        parcel.writeLong(createDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchHistoryBean> {
        override fun createFromParcel(parcel: Parcel): SearchHistoryBean {
            return SearchHistoryBean(parcel)
        }

        override fun newArray(size: Int): Array<SearchHistoryBean?> {
            return arrayOfNulls(size)
        }
    }

}
