/*
 * Static metadata for SearchHistoryBean: names, entity id, id getter, cursor factory and one
 * Property per stored field, which the EntityInfo getters at the end return unchanged. Static
 * fields initialise top to bottom, so __INSTANCE must come before the Property fields that take it
 * as their owner, and __ALL_PROPERTIES must come after them or it would hold nulls.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistoryBean". Can be used for QueryBuilder and for referencing DB names.
 * Also containing {@link EntityInfo} as static fields.
 */
public final class SearchHistoryBean_ implements EntityInfo<SearchHistoryBean> {

    public final static String __DB_NAME = "SearchHistoryBean";

    /**
     * Must equal the entity id given to SearchHistoryBean in MyObjectBox.
     */
    public final static int __ENTITY_ID = 3;

    public final static String __ENTITY_NAME = "SearchHistoryBean";

    public final static Class<SearchHistoryBean> __ENTITY_CLASS = SearchHistoryBean.class;

    public final static CursorFactory<SearchHistoryBean> __CURSOR_FACTORY = new SearchHistoryBeanCursor.Factory();

    final static SearchHistoryBeanIdGetter __ID_GETTER = new SearchHistoryBeanIdGetter();

    public final static SearchHistoryBean_ __INSTANCE = new SearchHistoryBean_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third the property id from
     * MyObjectBox; true marks tabId as the id property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean> tabId = new Property<>(__INSTANCE, 0, 1, long.class, "tabId", true, "tabId");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean> keyWord = new Property<>(__INSTANCE, 1, 2, String.class, "keyWord");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean> type = new Property<>(__INSTANCE, 2, 3, String.class, "type");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean> createDateTime = new Property<>(__INSTANCE, 3, 4, long.class, "createDateTime");

    /**
     * Ordered by the position argument of each Property, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SearchHistoryBean>[] __ALL_PROPERTIES = new Property[]{
        tabId,
        keyWord,
        type,
        createDateTime
    };

    public final static Property<SearchHistoryBean> __ID_PROPERTY = tabId;

    /**
     * Reads tabId, which serves as the entity ID.
     */
    final static class SearchHistoryBeanIdGetter implements IdGetter<SearchHistoryBean> {
        /**
         * SearchHistoryBeanCursor calls this through its cached ID_GETTER.
         */
        @Override
        public long getId(SearchHistoryBean entity) {
            return entity.getTabId();
        }
    }

    @Override
    public Class<SearchHistoryBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SearchHistoryBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistoryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the same Factory instance each time; the factory makes a new cursor per call.
     */
    @Override
    public CursorFactory<SearchHistoryBean> getCursorFactory() {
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
