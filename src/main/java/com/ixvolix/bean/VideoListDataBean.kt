/*
 * A video list entry that carries counters and like/collection flags and can be passed between
 * Android components as a Parcelable. The parcel constructor reads fields in the same order that
 * writeToParcel writes them. feedNum and myFeedNum are declared in the class body, so data-class
 * equals, hashCode and copy ignore them.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

data class VideoListDataBean(
    val videoId: String? = "",
    val videoFileId: String? = "",
    val dramaId: String? = "",
    val title: String? = "",
    var likeNum: Int,
    var commentNum: Int,
    var shareNum: Int,
    var collectionNum: Int,
    val videoUrl: String? = "",
    val shareLink: String? = "",
    var isLike: Boolean,
    var isCollection: Boolean,
    val dramaInfoVo: RadioDramaBean? = null
) : Parcelable {
    /** Beans fed to the video in all and by the current user; the feed's video pages show them (not parcelled). */
    var feedNum: Int = 0
    var myFeedNum: Int = 0

    /**
     * Reads must follow the write order exactly. Swapping two reads would misassign fields of the
     * same type, or misread bytes across types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(RadioDramaBean::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(videoFileId)
        parcel.writeString(dramaId)
        parcel.writeString(title)
        parcel.writeInt(likeNum)
        parcel.writeInt(commentNum)
        parcel.writeInt(shareNum)
        parcel.writeInt(collectionNum)
        parcel.writeString(videoUrl)
        parcel.writeString(shareLink)
        // Each boolean is stored as a single byte. The constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isLike) 1 else 0)
        parcel.writeByte(if (isCollection) 1 else 0)
        // A null dramaInfoVo is written as a null marker, which readParcelable returns as null.
        parcel.writeParcelable(dramaInfoVo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    /**
     * The platform finds the creator through a static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<VideoListDataBean> {
        override fun createFromParcel(parcel: Parcel): VideoListDataBean {
            return VideoListDataBean(parcel)
        }

        /**
         * The caller fills the slots of this all-null array.
         */
        override fun newArray(size: Int): Array<VideoListDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
