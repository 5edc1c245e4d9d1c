/*
 * Writes WatchDramaBean objects to the store in two native calls per put. The first call sends the
 * four strings, the second sends the id and the two nullable Long times, and the assigned id is
 * then written back to the object. Property ids are cached from WatchDramaBean_ at class load, and
 * WatchDramaBean_.__CURSOR_FACTORY creates instances through Factory.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WatchDramaBeanCursor extends Cursor<WatchDramaBean> {
    private final static WatchDramaBean_.WatchDramaBeanIdGetter ID_GETTER = WatchDramaBean_.__ID_GETTER;

    private final static int __ID_dramaId = WatchDramaBean_.dramaId.id;
    private final static int __ID_userId = WatchDramaBean_.userId.id;
    private final static int __ID_dramaSeriesId = WatchDramaBean_.dramaSeriesId.id;
    private final static int __ID_name = WatchDramaBean_.name.id;
    private final static int __ID_currentPlayTime = WatchDramaBean_.currentPlayTime.id;
    private final static int __ID_totalTime = WatchDramaBean_.totalTime.id;

    public WatchDramaBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WatchDramaBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WatchDramaBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID (same value as id)
     */
    @Override
    public final long put(WatchDramaBean entity) {
        String dramaId = entity.getDramaId();
        // Each nullable value gets property id 0 when null, which omits it from the record; the
        // variable suffixes match property ids, e.g. name is 6.
        int __id1 = dramaId != null ? __ID_dramaId : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String dramaSeriesId = entity.getDramaSeriesId();
        int __id3 = dramaSeriesId != null ? __ID_dramaSeriesId : 0;
        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;

        // PUT_FLAG_FIRST with id 0 opens the record; the id goes only into the later call, which
        // has to follow to finish the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, dramaId,
                __id2, userId,
                __id3, dramaSeriesId,
                __id6, name);

        Long currentPlayTime = entity.getCurrentPlayTime();
        int __id5 = currentPlayTime != null ? __ID_currentPlayTime : 0;
        Long totalTime = entity.getTotalTime();
        int __id7 = totalTime != null ? __ID_totalTime : 0;

        // Unboxing happens only when the slot id is non-zero, so a null Long is sent as 0 in slot
        // 0 instead of throwing NullPointerException.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? currentPlayTime : 0,
                __id7, __id7 != 0 ? totalTime : 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<WatchDramaBean> {
        @Override
        public Cursor<WatchDramaBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WatchDramaBeanCursor(tx, cursor, boxStore);
        }
    }
}
