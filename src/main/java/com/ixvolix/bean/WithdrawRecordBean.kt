package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A withdrawal of invite commission. state "0" pending review, "1" paid out, "2" failed (remark
 * gives the reason). Parcelable because the list hands it to the result screen.
 */
data class WithdrawRecordBean(
    var state: String = "",
    var withdrawMoney: String = "",
    var account: String = "",
    var remark: String = "",
    var icon: String = "",
    var createTime: String = ""
) : Parcelable {
    /**
     * Reads the six strings in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeString(withdrawMoney)
        parcel.writeString(account)
        parcel.writeString(remark)
        parcel.writeString(icon)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawRecordBean> {
        override fun createFromParcel(parcel: Parcel): WithdrawRecordBean {
            return WithdrawRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
