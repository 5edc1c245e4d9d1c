package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of the points shop. price is a number in text; productType "1" is a physical good
 * (needs an address), "0" a virtual one (needs a phone number). Parcelable because the detail
 * screen hands it to the order screen in an Intent.
 */
data class IntegralProductBean(
    var productId: String? = null,
    var productName: String? = null,
    var productType: String? = null,
    var price: String? = null,
    var coverImgUrlStr: String? = null,
    var synopsis: String? = null,
    var stockNum: Int = 0
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: six strings, then stockNum.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(productType)
        parcel.writeString(price)
        parcel.writeString(coverImgUrlStr)
        parcel.writeString(synopsis)
        parcel.writeInt(stockNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegralProductBean> {
        override fun createFromParcel(parcel: Parcel): IntegralProductBean {
            return IntegralProductBean(parcel)
        }

        override fun newArray(size: Int): Array<IntegralProductBean?> {
            return arrayOfNulls(size)
        }
    }
}
