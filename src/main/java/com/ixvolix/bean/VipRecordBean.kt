package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A purchase record (VIP product or bamboo beans). tradeState "0" is unpaid, "1" paid; payMethod
 * "zhudou" means paid with bamboo beans, price then counts in yuan (x100 beans). Parcelable
 * because the record list hands it to the detail screen. payUrl and pullUpType reopen an unpaid
 * order's payment.
 */
data class VipRecordBean(
    var orderId: String? = null,
    var productName: String? = "",
    var remark: String? = "",
    var price: String? = null,
    var payMethod: String? = null,
    var tradeState: String? = null,
    var createTime: String? = null,
    var payUrl: String? = null,
    var pullUpType: String? = null
) : Parcelable {
    /**
     * Reads the nine strings in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(productName)
        parcel.writeString(remark)
        parcel.writeString(price)
        parcel.writeString(payMethod)
        parcel.writeString(tradeState)
        parcel.writeString(createTime)
        parcel.writeString(payUrl)
        parcel.writeString(pullUpType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipRecordBean> {
        override fun createFromParcel(parcel: Parcel): VipRecordBean {
            return VipRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<VipRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
