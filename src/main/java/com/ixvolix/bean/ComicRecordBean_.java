/*
 * Describes the ComicRecordBean entity to ObjectBox: its name, its model id, one Property per
 * field, and the id property. It also supplies the id getter and cursor factory that
 * ComicRecordBeanCursor uses. The cursor copies its property ids and id getter from these static
 * constants. ObjectBox reaches them through the EntityInfo methods, each of which only returns a
 * constant.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ComicRecordBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ComicRecordBean_ implements EntityInfo<ComicRecordBean> {

    public static final String __ENTITY_NAME = "ComicRecordBean";
    public static final int __ENTITY_ID = 8;
    public static final Class<ComicRecordBean> __ENTITY_CLASS = ComicRecordBean.class;
    public static final String __DB_NAME = "ComicRecordBean";

    public static final CursorFactory<ComicRecordBean> __CURSOR_FACTORY = new ComicRecordBeanCursor.Factory();

    static final ComicRecordBeanIdGetter __ID_GETTER = new ComicRecordBeanIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields initialize in textual order
     * and each Property receives __INSTANCE, which would be null if this line moved below them.
     */
    public final static ComicRecordBean_ __INSTANCE = new ComicRecordBean_();

    /**
     * The Property arguments are owner, ordinal, model property id, Java type and name. The id
     * property adds true to mark it as the id, plus its database name, giving ordinal 0 and
     * property id 1.
     */
    public final static Property<ComicRecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ComicRecordBean> comicId = new Property<>(__INSTANCE, 1, 2, String.class, "comicId");

    public final static Property<ComicRecordBean> comicName = new Property<>(__INSTANCE, 2, 5, String.class, "comicName");

    public final static Property<ComicRecordBean> comicDesc = new Property<>(__INSTANCE, 3, 6, String.class, "comicDesc");

    public final static Property<ComicRecordBean> comicPic = new Property<>(__INSTANCE, 4, 7, String.class, "comicPic");

    public final static Property<ComicRecordBean> userId = new Property<>(__INSTANCE, 5, 8, String.class, "userId");

    /**
     * comicChapterId sits at ordinal 6 but carries model id 3, and the cursor stores values under
     * the id, not the ordinal.
     */
    public final static Property<ComicRecordBean> comicChapterId = new Property<>(__INSTANCE, 6, 3, String.class, "comicChapterId");

    public final static Property<ComicRecordBean> comicChapterName = new Property<>(__INSTANCE, 7, 9, String.class, "comicChapterName");

    public final static Property<ComicRecordBean> comicChapterPage = new Property<>(__INSTANCE, 8, 4, int.class, "comicChapterPage");

    public final static Property<ComicRecordBean> createTime = new Property<>(__INSTANCE, 9, 10, long.class, "createTime");

    /**
     * The array order follows the ordinals, so index 8 holds comicChapterPage, which has ordinal 8
     * and property id 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ComicRecordBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        comicId,
        comicName,
        comicDesc,
        comicPic,
        userId,
        comicChapterId,
        comicChapterName,
        comicChapterPage,
        createTime
    };

    public final static Property<ComicRecordBean> __ID_PROPERTY = id;

    @Override
    public Class<ComicRecordBean> getEntityClass() {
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
    public Property<ComicRecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ComicRecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ComicRecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ComicRecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class ComicRecordBeanIdGetter implements IdGetter<ComicRecordBean> {
        @Override
        public long getId(ComicRecordBean object) {
            return object.getId();
        }
    }
}
