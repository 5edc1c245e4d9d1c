/*
 * Describes the HostBean entity to ObjectBox: an id key and two URL strings, together with the
 * cursor factory and id getter. HostBeanCursor reads the property ids of httpBaseUrl and wsBaseUrl
 * from here when it writes an entity. The getters return these same static objects.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HostBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HostBean_ implements EntityInfo<HostBean> {

    public final static String __ENTITY_NAME = "HostBean";

    /**
     * Entity id 5; getEntityId repeats the number as a literal, so keep the two in step.
     */
    public final static int __ENTITY_ID = 5;

    public final static Class<HostBean> __ENTITY_CLASS = HostBean.class;

    public final static String __DB_NAME = "HostBean";

    public final static CursorFactory<HostBean> __CURSOR_FACTORY = new HostBeanCursor.Factory();
    @Internal
    final static HostBeanIdGetter __ID_GETTER = new HostBeanIdGetter();
    /**
     * Must stay above the Property fields so that they are built with this instance rather than
     * null.
     */
    public final static HostBean_ __INSTANCE = new HostBean_();
    /**
     * Ordinal 0 and property id 1; the true flag marks it as the key.
     */
    public final static Property<HostBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public final static Property<HostBean> httpBaseUrl = new Property<>(__INSTANCE, 1, 2, String.class, "httpBaseUrl");
    public final static Property<HostBean> wsBaseUrl = new Property<>(__INSTANCE, 2, 3, String.class, "wsBaseUrl");
    /**
     * Order must match the ordinals 0, 1 and 2 given to the three properties above.
     */
    @Internal
    @SuppressWarnings("unchecked")
    public final static Property<HostBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            httpBaseUrl,
            wsBaseUrl
    };
    public final static Property<HostBean> __ID_PROPERTY = id;

    @Override
    public Class<HostBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HostBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HostBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HostBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HostBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Hard-coded copy of __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 5;
    }

    @Internal
    static final class HostBeanIdGetter implements IdGetter<HostBean> {
        @Override
        public long getId(HostBean object) {
            return object.getId();
        }
    }

}
