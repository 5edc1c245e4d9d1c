/*
 * Holds one book's listing data and moves it between Android components as a Parcelable. The
 * secondary constructor reads the fields back in exactly the order that writeToParcel writes them,
 * so the two must always change together. CREATOR wraps that constructor so the framework can
 * rebuild an instance when a parcel is unpacked.
 */
package com.ixvolix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Nullable string fields default to an empty string. A null written to the parcel still comes back
 * as null, not as that default.
 */
data class BookListBean(
        var id: Long = 0,
        val authorName: String? = "",
        val bookDesc: String? = "",
        val bookId: String? = "",
        val bookName: String? = "",
        val bookStatus: Int = 0,
        val categoryId: String? = "",
        val categoryName: String? = "",
        val commentCount: Int = 0,
        val indexTotal: Int = 0,
        val isVip: Int = 0,
        var lastIndexId: String? = "",
        var lastIndexName: String? = "",
        val lastIndexUpdateTime: String? = "",
        val picUrl: String? = "",
        val status: Int = 0,
        val visitCount: Int = 0,
        val wordCount: Int = 0,
        var isUpdate: Boolean = true,
        var isCollect: Boolean =false,
        var isLocal: Boolean = false,
        var isAllowPlay:Boolean = false,
        var updated:String? = "",
        var lastRead:String? = "",
        var fullTextUrl:String? = "",
        var word:String? = "",
        var textFlag:String? = "", //文品付费类型
        var listenPermission:Int = 1, //听书权限
        var coverLabelNameList:ArrayList<CoverLabelName>? = null,
        var bookChapters: List<NovelCatalogueBean>? = null
) : Parcelable {
        /**
         * Each read takes the next value in sequence. Adding, removing or reordering a field here
         * without the same change in writeToParcel shifts every later value onto the wrong
         * property. The two list fields pass CoverLabelName and NovelCatalogueBean in as their
         * Creators.
         */
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createTypedArrayList(CoverLabelName),
                parcel.createTypedArrayList(NovelCatalogueBean)) {
                        //生成一个构造函数来解析Parcel对象
        }
        //下来实现Parcelable接口所要实现的方法,包含writeToParcel和describeContents
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                //在这里定义具体写入Parcel对象的方法
                parcel.writeLong(id)
                // Strings may be null; writeString records that, and readString returns null for
                // it.
                parcel.writeString(authorName)
                parcel.writeString(bookDesc)
                parcel.writeString(bookId)
                parcel.writeString(bookName)
                parcel.writeInt(bookStatus)
                parcel.writeString(categoryId)
                parcel.writeString(categoryName)
                parcel.writeInt(commentCount)
                parcel.writeInt(indexTotal)
                parcel.writeInt(isVip)
                parcel.writeString(lastIndexId)
                parcel.writeString(lastIndexName)
                parcel.writeString(lastIndexUpdateTime)
                parcel.writeString(picUrl)
                parcel.writeInt(status)
                parcel.writeInt(visitCount)
                parcel.writeInt(wordCount)
                // Booleans travel as one byte, 1 for true and 0 for false. The constructor treats
                // any non-zero byte as true.
                parcel.writeByte(if (isUpdate) 1 else 0)
                parcel.writeByte(if (isCollect) 1 else 0)
                parcel.writeByte(if (isLocal) 1 else 0)
                parcel.writeByte(if (isAllowPlay) 1 else 0)
                parcel.writeString(updated)
                parcel.writeString(lastRead)
                parcel.writeString(fullTextUrl)
                parcel.writeString(word)
                parcel.writeString(textFlag)
                parcel.writeInt(listenPermission)
                // A null list is written as a marker, so createTypedArrayList returns null for it.
                // bookChapters is declared as a List but is read back as an ArrayList.
                parcel.writeTypedList(coverLabelNameList)
                parcel.writeTypedList(bookChapters)

        }
        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The companion must be named CREATOR because the Android framework looks up that name to
         * rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<BookListBean> {
                override fun createFromParcel(parcel: Parcel): BookListBean {
                        return BookListBean(parcel)
                }

                /**
                 * Returns an array of nulls of the requested size, used when the framework unpacks
                 * an array of these objects.
                 */
                override fun newArray(size: Int): Array<BookListBean?> {
                        return arrayOfNulls(size)
                }
        }
}
