/*
 * Writes ComicRecordBean objects into ObjectBox. put pairs each getter's value with a property id
 * cached from ComicRecordBean_ and passes them to native collect calls. The first call sends four
 * strings with PUT_FLAG_FIRST. The second sends the other three strings, createTime and
 * comicChapterPage with PUT_FLAG_COMPLETE and returns the stored id. ObjectBox creates instances
 * through the nested Factory that ComicRecordBean_ exposes, one per transaction and native cursor
 * handle.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write to and read from {@link ComicRecordBean} entities.
 */
@SuppressWarnings("unused")
public final class ComicRecordBeanCursor extends Cursor<ComicRecordBean> {

    private static final ComicRecordBean_.ComicRecordBeanIdGetter ID_GETTER = ComicRecordBean_.__ID_GETTER;

    @SuppressWarnings("unchecked")
    public ComicRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ComicRecordBean_.__INSTANCE, boxStore);
    }

    // Property ids for ObjectBox

	private static final int __ID_comicId = ComicRecordBean_.comicId.id;
	/**
	 * These are ComicRecordBean_'s model property ids, not ordinals, so comicChapterId resolves to
	 * 3 and createTime to 10.
	 */
	private static final int __ID_comicName = ComicRecordBean_.comicName.id;
	private static final int __ID_comicDesc = ComicRecordBean_.comicDesc.id;
	private static final int __ID_comicPic = ComicRecordBean_.comicPic.id;
	private static final int __ID_userId = ComicRecordBean_.userId.id;
	private static final int __ID_comicChapterId = ComicRecordBean_.comicChapterId.id;
	private static final int __ID_comicChapterName = ComicRecordBean_.comicChapterName.id;
	private static final int __ID_comicChapterPage = ComicRecordBean_.comicChapterPage.id;
	private static final int __ID_createTime = ComicRecordBean_.createTime.id;

    @Override
    public long getId(ComicRecordBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity which has been put.
     */
    @Override
    public long put(ComicRecordBean entity) {
				String comicId = entity.getComicId();
		// A null string yields id 0, so that slot is skipped and the property stays unset; a null
		// comicDesc, for example, is sent as (0, null).
		int __id1 = comicId != null ? __ID_comicId : 0;
        String comicName = entity.getComicName();
		int __id2 = comicName != null ? __ID_comicName : 0;
        String comicDesc = entity.getComicDesc();
		int __id3 = comicDesc != null ? __ID_comicDesc : 0;
        String comicPic = entity.getComicPic();
		int __id4 = comicPic != null ? __ID_comicPic : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, PUT_FLAG_FIRST,
				__id1, comicId, __id2, comicName, __id3, comicDesc, __id4, comicPic);

        // These three strings go to the completing call, which has three String slots for them.
        // The (0, ...) pairs after the two numeric values fill slots this entity has no value for.
        String userId = entity.getUserId();
		int __id5 = userId != null ? __ID_userId : 0;
        String comicChapterId = entity.getComicChapterId();
		int __id6 = comicChapterId != null ? __ID_comicChapterId : 0;
        String comicChapterName = entity.getComicChapterName();
		int __id7 = comicChapterName != null ? __ID_comicChapterName : 0;

		// Collect the remaining String and long properties and complete the put.
		long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__id5, userId, __id6, comicChapterId, __id7, comicChapterName,
						0, null,
						__ID_createTime, entity.getCreateTime(),
				__ID_comicChapterPage, entity.getComicChapterPage(),
			0, 0L,
			0, 0,
			0, 0,
			0, 0,
			0, 0.0F,
			0, 0.0);

        // The completing call gets entity.getId() and returns the stored id. Writing that id back
        // makes a later put of the same object update that record; an id of 0 on entry makes
        // ObjectBox assign a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
	static final class Factory implements CursorFactory<ComicRecordBean> {
		@Override
		public Cursor<ComicRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ComicRecordBeanCursor(tx, cursor, boxStore);
		}
	}

}
