/*
 * Holds one radio drama record as mutable, nullable fields, mostly strings defaulting to empty,
 * and lets Android pass it between components through a Parcel. The secondary constructor reads
 * values in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor. Nested lists are written and read through the Parcelable support of
 * CoverLabelName, RadioDramaSeriesBean and RankInfoBean.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * lists. Counts such as playNum and dramaLikeNum are kept as strings; dramaLikeNum and collectNum
 * default to "0" rather than "".
 */
data class RadioDramaBean(
    var dramaId: String? = "",
    var name: String? = "",
    var synopsis: String? = "",
    var coverImgUrl: String? = "",
    var memberId: String? = "",
    var memberName: String? = "",
    var avatar: String? = "",
    var realityReleaseUser: String? = "",
    var playNum: String? = "",
    var releaseTime: String? = "",
    var isRelease: String? = "",
    var state: String? = "",
    var posterImage: String? = "",
    var classId: String? = "",
    var isHot: String? = "",
    var className: String? = "",
    var dramaLabelNameList: ArrayList<String>? = null,
    var dramaLabelList: ArrayList<String>? = null,
    var coverLabelNameList: ArrayList<CoverLabelName>? = null,
    var dramaSeriesList: ArrayList<RadioDramaSeriesBean>? = null,
    var rankInfo: ArrayList<RankInfoBean>? = null,
    var dataIndex: String? = "",
    var updateTime: String? = "",
    var dramaSeriesTotal: String? = "",
    var stateFlag: String? = "",
    var isSubtitleFile: String? = "",
    var lastUpdate: String? = "",
    var textFlag: String? = "",
    var comicsCover: String? = "",
    var comicsCoverBase64: String? = "",
    var dramaLikeNum: String? = "0",
    var collectNum: String? = "0",
    var listenPermission: Int = 0,
    var dramaType: Int = 0
) : Parcelable {
    /**
     * Each read must match the type and position of the matching write in writeToParcel, or every
     * later value shifts. A null string or list written out comes back as null, not as the
     * constructor default.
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
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(CoverLabelName.CREATOR),
        parcel.createTypedArrayList(RadioDramaSeriesBean.CREATOR),
        parcel.createTypedArrayList(RankInfoBean.CREATOR),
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
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Any new field must be written here and read in the constructor at the same position. The
     * flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dramaId)
        parcel.writeString(name)
        parcel.writeString(synopsis)
        parcel.writeString(coverImgUrl)
        parcel.writeString(memberId)
        parcel.writeString(memberName)
        parcel.writeString(avatar)
        parcel.writeString(realityReleaseUser)
        parcel.writeString(playNum)
        parcel.writeString(releaseTime)
        parcel.writeString(isRelease)
        parcel.writeString(state)
        parcel.writeString(posterImage)
        parcel.writeString(classId)
        parcel.writeString(isHot)
        parcel.writeString(className)
        parcel.writeStringList(dramaLabelNameList)
        parcel.writeStringList(dramaLabelList)
        // Each element is written through its own writeToParcel. A null list is recorded so that
        // createTypedArrayList returns null for it.
        parcel.writeTypedList(coverLabelNameList)
        parcel.writeTypedList(dramaSeriesList)
        parcel.writeTypedList(rankInfo)
        parcel.writeString(dataIndex)
        parcel.writeString(updateTime)
        parcel.writeString(dramaSeriesTotal)
        parcel.writeString(stateFlag)
        parcel.writeString(isSubtitleFile)
        parcel.writeString(lastUpdate)
        parcel.writeString(textFlag)
        parcel.writeString(comicsCover)
        parcel.writeString(comicsCoverBase64)
        parcel.writeString(dramaLikeNum)
        parcel.writeString(collectNum)
        // The two Int fields are non-null, so they are written last with writeInt and read back
        // with readInt.
        parcel.writeInt(listenPermission)
        parcel.writeInt(dramaType)
    }

    /**
     * Returning 0 declares that no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<RadioDramaBean> {
        override fun createFromParcel(parcel: Parcel): RadioDramaBean {
            return RadioDramaBean(parcel)
        }

        /**
         * Returns an array of size nulls that the framework fills with unparcelled items.
         */
        override fun newArray(size: Int): Array<RadioDramaBean?> {
            return arrayOfNulls(size)
        }
    }

}
