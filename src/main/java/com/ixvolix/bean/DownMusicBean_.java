/*
 * Describes the DownMusicBean entity to the ObjectBox library: its names, its numeric entity id,
 * one Property object per stored field and the factory that makes cursors for reading and writing
 * it. Each Property pairs an ordinal (its index in __ALL_PROPERTIES) with a property id, and the
 * cursor class looks those ids up when it writes an entity. The getters hand the same static
 * objects to ObjectBox, so the library and query code share one description of the entity. The id
 * field is the key property, and DownMusicBeanIdGetter reads its value from an entity.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DownMusicBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DownMusicBean_ implements EntityInfo<DownMusicBean> {

    public final static String __ENTITY_NAME = "DownMusicBean";

    /**
     * Numeric entity id; getEntityId returns the literal 1, so the two must be changed together.
     */
    public final static int __ENTITY_ID = 1;

    public final static Class<DownMusicBean> __ENTITY_CLASS = DownMusicBean.class;

    public final static String __DB_NAME = "DownMusicBean";

    /**
     * Shares one factory for every transaction; the library calls it to open DownMusicBeanCursor
     * instances.
     */
    public final static CursorFactory<DownMusicBean> __CURSOR_FACTORY = new DownMusicBeanCursor.Factory();
    @Internal
    final static DownMusicBeanIdGetter __ID_GETTER = new DownMusicBeanIdGetter();
    /**
     * Declared before the Property fields on purpose: static fields initialise in order, so each
     * Property below receives this instance and not null.
     */
    public final static DownMusicBean_ __INSTANCE = new DownMusicBean_();
    /**
     * type
     */
    public final static Property<DownMusicBean> type = new Property<>(__INSTANCE, 0, 1, String.class, "type");
    /**
     * id
     */
    public final static Property<DownMusicBean> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id", true, "id");
    /**
     * The second argument is the ordinal and the third is the property id, which here is always
     * the ordinal plus one; for mid that is 2 and 3.
     */
    public final static Property<DownMusicBean> mid = new Property<>(__INSTANCE, 2, 3, String.class, "mid");
    public final static Property<DownMusicBean> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");
    /**
     * 标题
     */
    public final static Property<DownMusicBean> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");
    /**
     * 歌手
     */
    public final static Property<DownMusicBean> artist = new Property<>(__INSTANCE, 5, 6, String.class, "artist");
    public final static Property<DownMusicBean> album = new Property<>(__INSTANCE, 6, 7, String.class, "album");
    public final static Property<DownMusicBean> artistId = new Property<>(__INSTANCE, 7, 8, String.class, "artistId");
    public final static Property<DownMusicBean> albumId = new Property<>(__INSTANCE, 8, 9, String.class, "albumId");
    public final static Property<DownMusicBean> trackNumber = new Property<>(__INSTANCE, 9, 10, Integer.TYPE, "trackNumber");
    /**
     * 时长
     */
    public final static Property<DownMusicBean> duration = new Property<>(__INSTANCE, 10, 11, Long.TYPE, "duration");
    public final static Property<DownMusicBean> isLove = new Property<>(__INSTANCE, 11, 12, Boolean.TYPE, "isLove");
    public final static Property<DownMusicBean> isOnline = new Property<>(__INSTANCE, 12, 13, Boolean.TYPE, "isOnline");
    public final static Property<DownMusicBean> uri = new Property<>(__INSTANCE, 13, 14, String.class, "uri");
    public final static Property<DownMusicBean> lyric = new Property<>(__INSTANCE, 14, 15, String.class, "lyric");
    public final static Property<DownMusicBean> coverUri = new Property<>(__INSTANCE, 15, 16, String.class, "coverUri");
    public final static Property<DownMusicBean> coverBig = new Property<>(__INSTANCE, 16, 17, String.class, "coverBig");
    public final static Property<DownMusicBean> coverSmall = new Property<>(__INSTANCE, 17, 18, String.class, "coverSmall");
    /**
     * 文件名
     */
    public final static Property<DownMusicBean> fileName = new Property<>(__INSTANCE, 18, 19, String.class, "fileName");
    /**
     * 文件大小
     */
    public final static Property<DownMusicBean> fileSize = new Property<>(__INSTANCE, 19, 20, Long.TYPE, "fileSize");
    public final static Property<DownMusicBean> year = new Property<>(__INSTANCE, 20, 21, String.class, "year");
    public final static Property<DownMusicBean> date = new Property<>(__INSTANCE, 21, 22, Long.TYPE, "date");
    public final static Property<DownMusicBean> isCp = new Property<>(__INSTANCE, 22, 23, Boolean.TYPE, "isCp");
    public final static Property<DownMusicBean> isDl = new Property<>(__INSTANCE, 23, 24, Boolean.TYPE, "isDl");
    public final static Property<DownMusicBean> collectId = new Property<>(__INSTANCE, 24, 25, String.class, "collectId");
    public final static Property<DownMusicBean> quality = new Property<>(__INSTANCE, 25, 26, Integer.TYPE, "quality");
    public final static Property<DownMusicBean> listenPermission = new Property<>(__INSTANCE, 26, 27, Integer.TYPE, "listenPermission");
    /**
     * downStatus has no counterpart in Music_, so from here on the ids differ between the two
     * entities: isAllowPlay is 29 here but 28 in Music_.
     */
    public final static Property<DownMusicBean> downStatus = new Property<>(__INSTANCE, 27, 28, Integer.TYPE, "downStatus");
    public final static Property<DownMusicBean> isAllowPlay = new Property<>(__INSTANCE, 28, 29, Boolean.TYPE, "isAllowPlay");
    public final static Property<DownMusicBean> hq = new Property<>(__INSTANCE, 29, 30, Boolean.TYPE, "hq");
    public final static Property<DownMusicBean> sq = new Property<>(__INSTANCE, 30, 31, Boolean.TYPE, "sq");
    public final static Property<DownMusicBean> high = new Property<>(__INSTANCE, 31, 32, Boolean.TYPE, "high");
    public final static Property<DownMusicBean> hasMv = new Property<>(__INSTANCE, 32, 33, Integer.TYPE, "hasMv");
    /**
     * The array order must follow the ordinals, because the ordinal of each Property is its index
     * here; for example, type at 0, id at 1 and hasMv at 32 give 33 entries.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DownMusicBean>[] __ALL_PROPERTIES = new Property[]{
            type,
            id,
            mid,
            userId,
            title,
            artist,
            album,
            artistId,
            albumId,
            trackNumber,
            duration,
            isLove,
            isOnline,
            uri,
            lyric,
            coverUri,
            coverBig,
            coverSmall,
            fileName,
            fileSize,
            year,
            date,
            isCp,
            isDl,
            collectId,
            quality,
            listenPermission,
            downStatus,
            isAllowPlay,
            hq,
            sq,
            high,
            hasMv
    };
    /**
     * id is the one Property built with the key flag set to true, which is why it serves as the id
     * property.
     */
    public final static Property<DownMusicBean> __ID_PROPERTY = id;

    @Override
    public Class<DownMusicBean> getEntityClass() {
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
    public Property<DownMusicBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownMusicBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownMusicBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownMusicBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the literal rather than __ENTITY_ID, so the value is kept in two places that must
     * agree.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Internal
    static final class DownMusicBeanIdGetter implements IdGetter<DownMusicBean> {
        /**
         * Reads the key through the entity's own getter; the cursor calls this to find out which
         * record an object belongs to.
         */
        @Override
        public long getId(DownMusicBean object) {
            return object.getId();
        }
    }

}
