/*
 * Holds one episode of a radio drama as a Kotlin data class and moves it between Android
 * components as a Parcelable. The parcel constructor and writeToParcel form a pair: writeToParcel
 * writes the fields in a fixed order, and the constructor reads them back in that same order. The
 * CREATOR companion lets Android rebuild instances, and arrays of them, from a Parcel.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *   广播剧集数
 */
data class RadioDramaSeriesBean(
    var id: String? = "",
    var dramaSeriesId: String? = "",  //广播剧集数id
    var name: String? = "",//集数名称
    var dramaId: String? = "",//广播剧集id
    var synopsis: String? = "",//集数简介
    var orderNum: String? = "",//排序号
    var isRelease: String? = "",//是否发行
    var resourceId: String? = "",
    var originalName: String? = "",
    var url: String? = "",
    var spareUrl: String? = "",  //备用url
    var m3u8: String? = "",
    var localURl:String? = "",//本地路径
    var subtitleFileUrl: String? = "", //字幕文件路径
    var coverImgUrl: String? = "",
    var isPlay: Boolean = false,
    var isCacheLocal: Boolean = false,
    var downStatus: Int = 0,
    var listenPermission: Int = 0, // 0 可以收听 非0 不可收听
    var dramaInfoVo: RadioDramaBean? = null,
    var fileList: ArrayList<FileBean>? = null,
    var dramaSeriesImgVos: ArrayList<DramaSeriesImgVos>? = null,
    var isAllowPlay: Boolean = false,
    var price: String? = ""
) : Parcelable {
    /**
     * Reads 24 values in exactly the order that writeToParcel writes them, so any added, removed
     * or reordered field must change both methods in step. A null string written out comes back as
     * null, not as the "" default.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(RadioDramaBean::class.java.classLoader),
        parcel.createTypedArrayList(FileBean),
        parcel.createTypedArrayList(DramaSeriesImgVos),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    ) {
    }

    /**
     * Booleans go out as a single byte, 1 or 0. The constructor maps any nonzero byte back to
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(dramaSeriesId)
        parcel.writeString(name)
        parcel.writeString(dramaId)
        parcel.writeString(synopsis)
        parcel.writeString(orderNum)
        parcel.writeString(isRelease)
        parcel.writeString(resourceId)
        parcel.writeString(originalName)
        parcel.writeString(url)
        parcel.writeString(spareUrl)
        parcel.writeString(m3u8)
        parcel.writeString(localURl)
        parcel.writeString(subtitleFileUrl)
        parcel.writeString(coverImgUrl)
        parcel.writeByte(if (isPlay) 1 else 0)
        parcel.writeByte(if (isCacheLocal) 1 else 0)
        parcel.writeInt(downStatus)
        parcel.writeInt(listenPermission)
        // The nested drama bean is read back with RadioDramaBean's own class loader, so that type
        // must be Parcelable.
        parcel.writeParcelable(dramaInfoVo, flags)
        // A null list is written as a -1 length, which createTypedArrayList turns back into null
        // rather than an empty list.
        parcel.writeTypedList(fileList)

        parcel.writeTypedList(dramaSeriesImgVos)

        parcel.writeByte(if (isAllowPlay) 1 else 0)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<RadioDramaSeriesBean> {
        override fun createFromParcel(parcel: Parcel): RadioDramaSeriesBean {
            return RadioDramaSeriesBean(parcel)
        }

        override fun newArray(size: Int): Array<RadioDramaSeriesBean?> {
            return arrayOfNulls(size)
        }
    }
}
