/*
 * Writes BookRecordBean objects into ObjectBox. put reads each getter, pairs every value with its
 * property id cached from BookRecordBean_, and sends them to native collect calls in two steps.
 * The first step opens the put, and the second completes it and returns the stored id. ObjectBox
 * gets instances through the nested Factory, which BookRecordBean_ exposes as its cursor factory,
 * so each cursor is bound to one transaction and native cursor handle.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write to and read from {@link BookRecordBean} entities.
 */
@SuppressWarnings("unused")
public final class BookRecordBeanCursor extends Cursor<BookRecordBean> {

    private static final BookRecordBean_.BookRecordBeanIdGetter ID_GETTER = BookRecordBean_.__ID_GETTER;

    @SuppressWarnings("unchecked")
    public BookRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookRecordBean_.__INSTANCE, boxStore);
    }

    // Property ids for ObjectBox

	private static final int __ID_userId = BookRecordBean_.userId.id;
	/**
	 * Like the userId id above, each constant is the model property id, the third Property
	 * constructor argument in BookRecordBean_, so bookName resolves to 6 and chapter to 4. Each is
	 * read once when the class initializes.
	 */
	private static final int __ID_bookId = BookRecordBean_.bookId.id;
	private static final int __ID_bookName = BookRecordBean_.bookName.id;
	private static final int __ID_bookDesc = BookRecordBean_.bookDesc.id;
	private static final int __ID_bookPic = BookRecordBean_.bookPic.id;
	private static final int __ID_chapterName = BookRecordBean_.chapterName.id;
	private static final int __ID_chapter = BookRecordBean_.chapter.id;
	private static final int __ID_paragraphIndex = BookRecordBean_.paragraphIndex.id;
	private static final int __ID_chartIndex = BookRecordBean_.chartIndex.id;
	private static final int __ID_pagePos = BookRecordBean_.pagePos.id;
	private static final int __ID_createTime = BookRecordBean_.createTime.id;

    @Override
    public long getId(BookRecordBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity which has been put.
     */
    @Override
    public long put(BookRecordBean entity) {
				String userId = entity.getUserId();
		// A null string gets id 0, which makes the collect call skip that slot, so the property is
		// left unset instead of failing; a missing bookDesc, for example, is sent as (0, null).
		int __id1 = userId != null ? __ID_userId : 0;
        String bookId = entity.getBookId();
		int __id2 = bookId != null ? __ID_bookId : 0;
        String bookName = entity.getBookName();
		int __id3 = bookName != null ? __ID_bookName : 0;
        String bookDesc = entity.getBookDesc();
		int __id4 = bookDesc != null ? __ID_bookDesc : 0;
        String bookPic = entity.getBookPic();
		int __id5 = bookPic != null ? __ID_bookPic : 0;
        String chapterName = entity.getChapterName();
		int __id6 = chapterName != null ? __ID_chapterName : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, PUT_FLAG_FIRST,
				__id1, userId, __id2, bookId, __id3, bookName, __id4, bookDesc);

		// Collect the remaining String, long and int properties and complete the put.
		long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__id5, bookPic, __id6, chapterName,
				0, null, 0, null,
						__ID_createTime, entity.getCreateTime(),
				__ID_chapter, entity.getChapter(),
				__ID_paragraphIndex, entity.getParagraphIndex(),
				__ID_chartIndex, entity.getChartIndex(),
				__ID_pagePos, entity.getPagePos(),
				0, 0,
				0, 0.0F,
				0, 0.0);

        // The first collect must carry PUT_FLAG_FIRST and the second PUT_FLAG_COMPLETE with
        // entity.getId(). The (0, ...) pairs fill slots with no value. Writing the returned id
        // back makes a later put of the same object update that record; when getId() was 0,
        // ObjectBox assigns a fresh id.
        entity.setId(__assignedId);
        return __assignedId;
    }
	static final class Factory implements CursorFactory<BookRecordBean> {
		@Override
		public Cursor<BookRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new BookRecordBeanCursor(tx, cursor, boxStore);
		}
	}

}
