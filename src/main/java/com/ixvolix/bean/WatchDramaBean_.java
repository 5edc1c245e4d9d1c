/*
 * Static metadata for WatchDramaBean: names, entity id, id getter, cursor factory and one Property
 * per stored field, returned by the EntityInfo getters at the end. Static fields initialise in
 * textual order, so __INSTANCE has to precede the Property fields that receive it, and
 * __ALL_PROPERTIES has to follow them.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "WatchDramaBean". Can be used for QueryBuilder and for referencing DB names.
 * Also containing {@link EntityInfo} as static fields.
 */
public final class WatchDramaBean_ implements EntityInfo<WatchDramaBean> {

    public final static String __DB_NAME = "WatchDramaBean";

    /**
     * Same entity id as buildEntityWatchDramaBean in MyObjectBox.
     */
    public final static int __ENTITY_ID = 4;

    public final static String __ENTITY_NAME = "WatchDramaBean";

    public final static Class<WatchDramaBean> __ENTITY_CLASS = WatchDramaBean.class;

    public final static CursorFactory<WatchDramaBean> __CURSOR_FACTORY = new WatchDramaBeanCursor.Factory();

    final static WatchDramaBeanIdGetter __ID_GETTER = new WatchDramaBeanIdGetter();

    public final static WatchDramaBean_ __INSTANCE = new WatchDramaBean_();

    /**
     * Arguments are the owner, the position in __ALL_PROPERTIES, the property id from MyObjectBox,
     * the Java type and the name; true flags this one as the id property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> dramaId = new Property<>(__INSTANCE, 1, 2, String.class, "dramaId");

    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> userId = new Property<>(__INSTANCE, 2, 3, String.class, "userId");

    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> dramaSeriesId = new Property<>(__INSTANCE, 3, 4, String.class, "dramaSeriesId");

    /**
     * Position 4 but property id 6: positions follow declaration order here, while ids follow
     * MyObjectBox, so currentPlayTime with id 5 sits at position 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> name = new Property<>(__INSTANCE, 4, 6, String.class, "name");

    /**
     * Declared as Long, not long, so WatchDramaBeanCursor checks it for null before writing;
     * totalTime is the same.
     */
    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> currentPlayTime = new Property<>(__INSTANCE, 5, 5, Long.class, "currentPlayTime");

    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean> totalTime = new Property<>(__INSTANCE, 6, 7, Long.class, "totalTime");

    /**
     * Listed in position order, 0 to 6, and returned as is by getAllProperties().
     */
    @SuppressWarnings("unchecked")
    public final static Property<WatchDramaBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        dramaId,
        userId,
        dramaSeriesId,
        name,
        currentPlayTime,
        totalTime
    };

    public final static Property<WatchDramaBean> __ID_PROPERTY = id;

    /**
     * Reads id, which serves as the entity ID.
     */
    final static class WatchDramaBeanIdGetter implements IdGetter<WatchDramaBean> {
        /**
         * Returns the id field as held on the object; WatchDramaBeanCursor.getId delegates here.
         */
        @Override
        public long getId(WatchDramaBean entity) {
            return entity.getId();
        }
    }

    @Override
    public Class<WatchDramaBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<WatchDramaBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WatchDramaBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<WatchDramaBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<WatchDramaBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
