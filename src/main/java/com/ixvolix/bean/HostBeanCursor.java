/*
 * Writes HostBean entities to ObjectBox. put sends both URL strings and the id in a single native
 * collect call, then stores the id it gets back on the entity. Property ids are copied once from
 * HostBean_.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class HostBeanCursor extends Cursor<HostBean> {

    private final static HostBean_.HostBeanIdGetter ID_GETTER = HostBean_.__ID_GETTER;

    private final static int __ID_httpBaseUrl = HostBean_.httpBaseUrl.id;
    private final static int __ID_wsBaseUrl = HostBean_.wsBaseUrl.id;

    public HostBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HostBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HostBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HostBean entity) {
        String httpBaseUrl = entity.getHttpBaseUrl();
        // A null string sends property id 0, which leaves that slot unused, so the field is
        // skipped rather than written.
        int __id1 = httpBaseUrl != null ? __ID_httpBaseUrl : 0;
        String wsBaseUrl = entity.getWsBaseUrl();
        int __id2 = wsBaseUrl != null ? __ID_wsBaseUrl : 0;

        // Flag 3 marks the call as both the first and the last of the write; string slots 3, the
        // byte array and all numeric slots are passed as id 0 and are unused.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, httpBaseUrl, __id2, wsBaseUrl, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writes the stored id back, so an entity put with id 0 leaves holding its new id.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HostBean> {
        @Override
        public Cursor<HostBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HostBeanCursor(tx, cursor, boxStore);
        }
    }
}
