/*
 * Writes SearchHistoryBean objects to the store with one native collect call per put and writes
 * the stored id back into tabId. Its property ids and id getter come from SearchHistoryBean_, and
 * SearchHistoryBean_.__CURSOR_FACTORY creates an instance through Factory for each transaction.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryBeanCursor extends Cursor<SearchHistoryBean> {
    private final static SearchHistoryBean_.SearchHistoryBeanIdGetter ID_GETTER = SearchHistoryBean_.__ID_GETTER;

    private final static int __ID_keyWord = SearchHistoryBean_.keyWord.id;
    private final static int __ID_type = SearchHistoryBean_.type.id;
    private final static int __ID_createDateTime = SearchHistoryBean_.createDateTime.id;

    public SearchHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHistoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as tabId)
     */
    @Override
    public final long put(SearchHistoryBean entity) {
        String keyWord = entity.getKeyWord();
        // A null string gets property id 0, which leaves that value out of the record instead of
        // storing it; type is handled the same way.
        int __id2 = keyWord != null ? __ID_keyWord : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;

        // Single complete put: first and complete flags combined
        long __assignedId = collect313311(cursor, entity.getTabId(), 3,
                __id2, keyWord,
                __id3, type,
                0, null, 0, null, __ID_createDateTime, entity.getCreateDateTime(),
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Copies the id returned by the store into tabId, so the object and the return value
        // agree.
        entity.setTabId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SearchHistoryBean> {
        @Override
        public Cursor<SearchHistoryBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryBeanCursor(tx, cursor, boxStore);
        }
    }
}
