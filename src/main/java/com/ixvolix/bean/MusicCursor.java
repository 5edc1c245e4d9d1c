/*
 * Writes Music entities to ObjectBox by sending their fields through a chain of native collect
 * calls on one cursor handle. The first call is flagged as the start of the write and the last as
 * its end; only the last carries the entity's id and returns the stored id. Strings go four at a
 * time, and numbers and booleans go in fixed-size groups. Property ids are taken once from Music_,
 * so Music_ and this class must describe the same fields.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MusicCursor extends Cursor<Music> {

    private final static Music_.MusicIdGetter ID_GETTER = Music_.__ID_GETTER;

    /**
     * Caches the property ids from Music_ so that put does not read a Property object for every
     * field.
     */
    private final static int __ID_type = Music_.type.id;
    private final static int __ID_mid = Music_.mid.id;
    private final static int __ID_userId = Music_.userId.id;
    private final static int __ID_title = Music_.title.id;
    private final static int __ID_artist = Music_.artist.id;
    private final static int __ID_album = Music_.album.id;
    private final static int __ID_artistId = Music_.artistId.id;
    private final static int __ID_albumId = Music_.albumId.id;
    private final static int __ID_trackNumber = Music_.trackNumber.id;
    private final static int __ID_duration = Music_.duration.id;
    private final static int __ID_isLove = Music_.isLove.id;
    private final static int __ID_isOnline = Music_.isOnline.id;
    private final static int __ID_uri = Music_.uri.id;
    private final static int __ID_lyric = Music_.lyric.id;
    private final static int __ID_coverUri = Music_.coverUri.id;
    private final static int __ID_coverBig = Music_.coverBig.id;
    private final static int __ID_coverSmall = Music_.coverSmall.id;
    private final static int __ID_fileName = Music_.fileName.id;
    private final static int __ID_fileSize = Music_.fileSize.id;
    private final static int __ID_year = Music_.year.id;
    private final static int __ID_date = Music_.date.id;
    private final static int __ID_isCp = Music_.isCp.id;
    private final static int __ID_isDl = Music_.isDl.id;
    private final static int __ID_collectId = Music_.collectId.id;
    private final static int __ID_quality = Music_.quality.id;
    private final static int __ID_listenPermission = Music_.listenPermission.id;
    private final static int __ID_isAllowPlay = Music_.isAllowPlay.id;
    private final static int __ID_hq = Music_.hq.id;
    private final static int __ID_sq = Music_.sq.id;
    private final static int __ID_high = Music_.high.id;
    private final static int __ID_hasMv = Music_.hasMv.id;

    /**
     * Binds the cursor to Music_.__INSTANCE, so the library resolves properties through that
     * description.
     */
    public MusicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Music_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Music entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Music entity) {
        String type = entity.getType();
        // A null string sends id 0 and its slot is skipped; the same pattern holds for every
        // string below.
        int __id1 = type != null ? __ID_type : 0;
        String mid = entity.getMid();
        int __id2 = mid != null ? __ID_mid : 0;
        String userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;

        // Flag 1 opens the write; the key argument is 0 because the id is sent only in the final
        // call.
        collect400000(cursor, 0, 1, __id1, type, __id2, mid, __id3, userId, __id4, title);

        String artist = entity.getArtist();
        int __id5 = artist != null ? __ID_artist : 0;
        String album = entity.getAlbum();
        int __id6 = album != null ? __ID_album : 0;
        String artistId = entity.getArtistId();
        int __id7 = artistId != null ? __ID_artistId : 0;
        String albumId = entity.getAlbumId();
        int __id8 = albumId != null ? __ID_albumId : 0;

        // Flag 0 marks a middle call that only adds fields to the pending write.
        collect400000(cursor, 0, 0, __id5, artist, __id6, album, __id7, artistId, __id8, albumId);

        String uri = entity.getUri();
        int __id9 = uri != null ? __ID_uri : 0;
        String lyric = entity.getLyric();
        int __id10 = lyric != null ? __ID_lyric : 0;
        String coverUri = entity.getCoverUri();
        int __id11 = coverUri != null ? __ID_coverUri : 0;
        String coverBig = entity.getCoverBig();
        int __id12 = coverBig != null ? __ID_coverBig : 0;

        collect400000(cursor, 0, 0, __id9, uri, __id10, lyric, __id11, coverUri, __id12, coverBig);

        String coverSmall = entity.getCoverSmall();
        int __id13 = coverSmall != null ? __ID_coverSmall : 0;
        String fileName = entity.getFileName();
        int __id14 = fileName != null ? __ID_fileName : 0;
        String year = entity.getYear();
        int __id15 = year != null ? __ID_year : 0;
        String collectId = entity.getCollectId();
        int __id16 = collectId != null ? __ID_collectId : 0;

        collect400000(cursor, 0, 0, __id13, coverSmall, __id14, fileName, __id15, year, __id16, collectId);

        // Sends three long slots (duration, fileSize, date) and three int slots (trackNumber,
        // quality, listenPermission); the string and byte array slots are unused.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_duration, entity.getDuration(), __ID_fileSize, entity.getFileSize(), __ID_date, entity.getDate(), __ID_trackNumber, entity.getTrackNumber(), __ID_quality, entity.getQuality(), __ID_listenPermission, entity.getListenPermission(), 0, 0, 0, 0);
        // hasMv and the first two booleans use the long slots and the next three use the int
        // slots; booleans go as 1 or 0, so isLove true sends 1.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_hasMv, entity.getHasMv(), __ID_isLove, entity.isLove() ? 1 : 0, __ID_isOnline, entity.isOnline() ? 1 : 0, __ID_isCp, entity.isCp() ? 1 : 0, __ID_isDl, entity.isDl() ? 1 : 0, __ID_isAllowPlay, entity.isAllowPlay() ? 1 : 0, 0, 0, 0, 0);

        // Flag 2 ends the write and passes the entity id. The first three of the four long slots
        // hold hq, sq and high as 1 or 0, and the fourth is unused. The call returns the id under
        // which the record is stored.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_hq, entity.getHq() ? 1 : 0, __ID_sq, entity.getSq() ? 1 : 0, __ID_high, entity.getHigh() ? 1 : 0, 0, 0);
        // Writes the stored id back to the entity, so a later put updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Music> {
        @Override
        public Cursor<Music> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MusicCursor(tx, cursor, boxStore);
        }
    }
}
