/*
 * Holds one index entry of a book, with its text and start and end positions, and makes it
 * Parcelable so Android can pass it between components. writeToParcel writes the eleven fields in
 * a fixed order and the Parcel constructor reads them back in that same order, so both lists must
 * change together.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

data class NovelCatalogueBean(
    val bookId:String? = "",
    val content:String? = "",
    val indexId:String? = "",
    val indexName:String? = "",
    val isAllowPlay:Boolean = false,
    var word:String? = "",
    val indexNum:Int? = 0,
    val isVip:Int? = 0,
    val wordCount:Int? = 0,
    var startPos:Int? = 0,
    var endPos:Int? = 0
):Parcelable{
    /**
     * The reads must follow writeToParcel's order exactly. Null Ints never survive a round trip:
     * they are written as 0 and read back as 0, so a null startPos arrives as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookId)
        parcel.writeString(content)
        parcel.writeString(indexId)
        parcel.writeString(indexName)
        // The Boolean travels as a byte. The constructor treats any nonzero byte as true.
        parcel.writeByte(if (isAllowPlay) 1 else 0)
        parcel.writeString(word)
        parcel.writeInt(indexNum ?: 0)
        parcel.writeInt(isVip ?: 0)
        parcel.writeInt(wordCount ?: 0)
        parcel.writeInt(startPos ?: 0)
        parcel.writeInt(endPos ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object, which must be named CREATOR, to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NovelCatalogueBean> {
        override fun createFromParcel(parcel: Parcel): NovelCatalogueBean {
            return NovelCatalogueBean(parcel)
        }

        override fun newArray(size: Int): Array<NovelCatalogueBean?> {
            return arrayOfNulls(size)
        }
    }
}
