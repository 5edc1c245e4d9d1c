/*
 * Describes the BookRecordBean entity to ObjectBox: its name, its model id, one Property per
 * field, and which property is the id. It also supplies the id getter and cursor factory that
 * BookRecordBeanCursor relies on. The cursor reads its property ids and id getter from the static
 * constants here. ObjectBox reaches all of them through the EntityInfo methods, and each of those
 * methods only returns a constant.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BookRecordBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BookRecordBean_ implements EntityInfo<BookRecordBean> {

    public static final String __ENTITY_NAME = "BookRecordBean";
    public static final int __ENTITY_ID = 6;
    public static final Class<BookRecordBean> __ENTITY_CLASS = BookRecordBean.class;
    public static final String __DB_NAME = "BookRecordBean";

    public static final CursorFactory<BookRecordBean> __CURSOR_FACTORY = new BookRecordBeanCursor.Factory();

    static final BookRecordBeanIdGetter __ID_GETTER = new BookRecordBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields initialize in textual order
     * and each Property receives __INSTANCE, which would still be null if this line moved below
     * them.
     */
    public final static BookRecordBean_ __INSTANCE = new BookRecordBean_();

    /**
     * The Property arguments are owner, ordinal, model property id, Java type and name. The id
     * property also passes true to mark it as the id, plus its database name, so id has ordinal 0
     * and property id 1.
     */
    public final static Property<BookRecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BookRecordBean> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<BookRecordBean> bookId = new Property<>(__INSTANCE, 2, 3, String.class, "bookId");

    /**
     * Ordinal and property id differ: bookName sits at ordinal 3 but carries id 6, and the cursor
     * stores values under the id, not the ordinal.
     */
    public final static Property<BookRecordBean> bookName = new Property<>(__INSTANCE, 3, 6, String.class, "bookName");

    public final static Property<BookRecordBean> bookDesc = new Property<>(__INSTANCE, 4, 7, String.class, "bookDesc");

    public final static Property<BookRecordBean> bookPic = new Property<>(__INSTANCE, 5, 8, String.class, "bookPic");

    public final static Property<BookRecordBean> chapterName = new Property<>(__INSTANCE, 6, 9, String.class, "chapterName");

    public final static Property<BookRecordBean> chapter = new Property<>(__INSTANCE, 7, 4, int.class, "chapter");

    public final static Property<BookRecordBean> paragraphIndex = new Property<>(__INSTANCE, 8, 11, int.class, "paragraphIndex");

    public final static Property<BookRecordBean> chartIndex = new Property<>(__INSTANCE, 9, 12, int.class, "chartIndex");

    public final static Property<BookRecordBean> pagePos = new Property<>(__INSTANCE, 10, 5, int.class, "pagePos");

    public final static Property<BookRecordBean> createTime = new Property<>(__INSTANCE, 11, 10, long.class, "createTime");

    /**
     * The array order follows the ordinals, so index 7 holds chapter, which has ordinal 7 and
     * property id 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BookRecordBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        bookId,
        bookName,
        bookDesc,
        bookPic,
        chapterName,
        chapter,
        paragraphIndex,
        chartIndex,
        pagePos,
        createTime
    };

    public final static Property<BookRecordBean> __ID_PROPERTY = id;

    @Override
    public Class<BookRecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<BookRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BookRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BookRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BookRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class BookRecordBeanIdGetter implements IdGetter<BookRecordBean> {
        @Override
        public long getId(BookRecordBean object) {
            return object.getId();
        }
    }
}
