/*
 * Stores a reading position (chapter number plus paragraphIndex, chartIndex and pagePos) with book
 * details and a creation time that defaults to now, and makes it Parcelable so it can pass between
 * Android components. The parcel constructor and writeToParcel must handle the twelve fields in
 * the same order and with the same types.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 书籍阅读记录
 */
data class BookRecordBean(
    var id: Long = 0L,
    var userId: String? = null,

    var bookId: String? = null,
    var bookName: String? = "",
    var bookDesc: String? = "",
    var bookPic: String? = "",

    var chapterName: String? = "",
    var chapter: Int = 1,
    var paragraphIndex: Int = 0,
    var chartIndex: Int = 0,
    var pagePos: Int = 1,

    var createTime: Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    /**
     * Nullable strings survive the round trip, since writeString accepts null and readString
     * returns it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(bookId)
        parcel.writeString(bookName)
        parcel.writeString(bookDesc)
        parcel.writeString(bookPic)
        parcel.writeString(chapterName)
        parcel.writeInt(chapter)
        parcel.writeInt(paragraphIndex)
        parcel.writeInt(chartIndex)
        parcel.writeInt(pagePos)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookRecordBean> {
        override fun createFromParcel(parcel: Parcel): BookRecordBean {
            return BookRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<BookRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
