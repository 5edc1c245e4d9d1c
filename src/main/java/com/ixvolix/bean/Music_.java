/*
 * Describes the Music entity to ObjectBox: its names, entity id, one Property for each of its 32
 * fields, and the factory and id getter the library uses. MusicCursor reads each Property's id
 * from here when it writes an entity, and query code can use the same fields. The fields mirror
 * DownMusicBean_ except for downStatus, so ordinals and ids after listenPermission are one lower
 * here.
 */
package com.ixvolix.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Music_ implements EntityInfo<Music> {

    public final static String __ENTITY_NAME = "Music";

    /**
     * Entity id 2, repeated as a literal in getEntityId.
     */
    public final static int __ENTITY_ID = 2;

    public final static Class<Music> __ENTITY_CLASS = Music.class;

    public final static String __DB_NAME = "Music";

    /**
     * One shared factory; the library calls it to build a MusicCursor for each transaction that
     * needs one.
     */
    public final static CursorFactory<Music> __CURSOR_FACTORY = new MusicCursor.Factory();
    @Internal
    final static MusicIdGetter __ID_GETTER = new MusicIdGetter();
    /**
     * Must precede the Property fields, since static initialisation runs top to bottom and each
     * Property keeps this reference.
     */
    public final static Music_ __INSTANCE = new Music_();
    /**
     * type
     */
    public final static Property<Music> type = new Property<>(__INSTANCE, 0, 1, String.class, "type");
    /**
     * id
     */
    public final static Property<Music> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id", true, "id");
    /**
     * Ordinal then property id; throughout this class the id is the ordinal plus one, so mid is at
     * 2 and 3.
     */
    public final static Property<Music> mid = new Property<>(__INSTANCE, 2, 3, String.class, "mid");
    public final static Property<Music> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");
    /**
     * 标题
     */
    public final static Property<Music> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");
    /**
     * 歌手
     */
    public final static Property<Music> artist = new Property<>(__INSTANCE, 5, 6, String.class, "artist");
    public final static Property<Music> album = new Property<>(__INSTANCE, 6, 7, String.class, "album");
    public final static Property<Music> artistId = new Property<>(__INSTANCE, 7, 8, String.class, "artistId");
    public final static Property<Music> albumId = new Property<>(__INSTANCE, 8, 9, String.class, "albumId");
    public final static Property<Music> trackNumber = new Property<>(__INSTANCE, 9, 10, Integer.TYPE, "trackNumber");
    /**
     * 时长
     */
    public final static Property<Music> duration = new Property<>(__INSTANCE, 10, 11, Long.TYPE, "duration");
    public final static Property<Music> isLove = new Property<>(__INSTANCE, 11, 12, Boolean.TYPE, "isLove");
    public final static Property<Music> isOnline = new Property<>(__INSTANCE, 12, 13, Boolean.TYPE, "isOnline");
    public final static Property<Music> uri = new Property<>(__INSTANCE, 13, 14, String.class, "uri");
    public final static Property<Music> lyric = new Property<>(__INSTANCE, 14, 15, String.class, "lyric");
    public final static Property<Music> coverUri = new Property<>(__INSTANCE, 15, 16, String.class, "coverUri");
    public final static Property<Music> coverBig = new Property<>(__INSTANCE, 16, 17, String.class, "coverBig");
    public final static Property<Music> coverSmall = new Property<>(__INSTANCE, 17, 18, String.class, "coverSmall");
    /**
     * 文件名
     */
    public final static Property<Music> fileName = new Property<>(__INSTANCE, 18, 19, String.class, "fileName");
    /**
     * 文件大小
     */
    public final static Property<Music> fileSize = new Property<>(__INSTANCE, 19, 20, Long.TYPE, "fileSize");
    public final static Property<Music> year = new Property<>(__INSTANCE, 20, 21, String.class, "year");
    public final static Property<Music> date = new Property<>(__INSTANCE, 21, 22, Long.TYPE, "date");
    public final static Property<Music> isCp = new Property<>(__INSTANCE, 22, 23, Boolean.TYPE, "isCp");
    public final static Property<Music> isDl = new Property<>(__INSTANCE, 23, 24, Boolean.TYPE, "isDl");
    public final static Property<Music> collectId = new Property<>(__INSTANCE, 24, 25, String.class, "collectId");
    public final static Property<Music> quality = new Property<>(__INSTANCE, 25, 26, Integer.TYPE, "quality");
    public final static Property<Music> listenPermission = new Property<>(__INSTANCE, 26, 27, Integer.TYPE, "listenPermission");
    /**
     * Ordinal 27 and id 28 follow straight after listenPermission, because this entity has no
     * downStatus field.
     */
    public final static Property<Music> isAllowPlay = new Property<>(__INSTANCE, 27, 28, Boolean.TYPE, "isAllowPlay");
    public final static Property<Music> hq = new Property<>(__INSTANCE, 28, 29, Boolean.TYPE, "hq");
    public final static Property<Music> sq = new Property<>(__INSTANCE, 29, 30, Boolean.TYPE, "sq");
    public final static Property<Music> high = new Property<>(__INSTANCE, 30, 31, Boolean.TYPE, "high");
    /**
     * hasMv is stored as an int, unlike the boolean flags around it, and MusicCursor writes it
     * into a long slot.
     */
    public final static Property<Music> hasMv = new Property<>(__INSTANCE, 31, 32, Integer.TYPE, "hasMv");
    /**
     * Index order must equal the ordinals above, from type at 0 to hasMv at 31, giving 32 entries.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Music>[] __ALL_PROPERTIES = new Property[]{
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
            isAllowPlay,
            hq,
            sq,
            high,
            hasMv
    };
    /**
     * id is the only Property built with the key flag, so it is the id property.
     */
    public final static Property<Music> __ID_PROPERTY = id;

    @Override
    public Class<Music> getEntityClass() {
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
    public Property<Music>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Music> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Music> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Music> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Literal copy of __ENTITY_ID; changing one without the other would give the library two
     * different ids for this entity.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * MusicCursor.getId goes through this getter, which simply returns the entity's id field.
     */
    @Internal
    static final class MusicIdGetter implements IdGetter<Music> {
        @Override
        public long getId(Music object) {
            return object.getId();
        }
    }

}
