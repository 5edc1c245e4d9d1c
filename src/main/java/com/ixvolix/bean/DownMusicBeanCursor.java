/*
 * Writes DownMusicBean objects into ObjectBox by splitting its 32 non-id properties across six
 * native collect calls on the same cursor. Four calls carry four strings each, two carry numbers
 * and flags, and the last carries four booleans. Only the first call passes PUT_FLAG_FIRST, and
 * only the last passes PUT_FLAG_COMPLETE with the entity's id, getting the stored id back. The
 * calls in between pass id 0 and flag 0, so changing their order or flags breaks the single put.
 * Property ids are cached from DownMusicBean_ when the class loads.
 */
package com.ixvolix.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor to write to and read from {@link DownMusicBean} entities.
 */
@SuppressWarnings("unused")
public final class DownMusicBeanCursor extends Cursor<DownMusicBean> {

    private static final DownMusicBean_.DownMusicBeanIdGetter ID_GETTER = DownMusicBean_.__ID_GETTER;

    @SuppressWarnings("unchecked")
    public DownMusicBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // The cursor is bound to the DownMusicBean_ info singleton, which supplies the entity's
        // property metadata.
        super(tx, cursor, DownMusicBean_.__INSTANCE, boxStore);
    }

    // Property ids for ObjectBox

	private static final int __ID_type = DownMusicBean_.type.id;
	/**
	 * Together with __ID_type above, these 32 ids cover every property except id, and each is used
	 * in exactly one collect call in put.
	 */
	private static final int __ID_mid = DownMusicBean_.mid.id;
	private static final int __ID_userId = DownMusicBean_.userId.id;
	private static final int __ID_title = DownMusicBean_.title.id;
	private static final int __ID_artist = DownMusicBean_.artist.id;
	private static final int __ID_album = DownMusicBean_.album.id;
	private static final int __ID_artistId = DownMusicBean_.artistId.id;
	private static final int __ID_albumId = DownMusicBean_.albumId.id;
	private static final int __ID_trackNumber = DownMusicBean_.trackNumber.id;
	private static final int __ID_duration = DownMusicBean_.duration.id;
	private static final int __ID_isLove = DownMusicBean_.isLove.id;
	private static final int __ID_isOnline = DownMusicBean_.isOnline.id;
	private static final int __ID_uri = DownMusicBean_.uri.id;
	private static final int __ID_lyric = DownMusicBean_.lyric.id;
	private static final int __ID_coverUri = DownMusicBean_.coverUri.id;
	private static final int __ID_coverBig = DownMusicBean_.coverBig.id;
	private static final int __ID_coverSmall = DownMusicBean_.coverSmall.id;
	private static final int __ID_fileName = DownMusicBean_.fileName.id;
	private static final int __ID_fileSize = DownMusicBean_.fileSize.id;
	private static final int __ID_year = DownMusicBean_.year.id;
	private static final int __ID_date = DownMusicBean_.date.id;
	private static final int __ID_isCp = DownMusicBean_.isCp.id;
	private static final int __ID_isDl = DownMusicBean_.isDl.id;
	private static final int __ID_collectId = DownMusicBean_.collectId.id;
	private static final int __ID_quality = DownMusicBean_.quality.id;
	private static final int __ID_listenPermission = DownMusicBean_.listenPermission.id;
	private static final int __ID_downStatus = DownMusicBean_.downStatus.id;
	private static final int __ID_isAllowPlay = DownMusicBean_.isAllowPlay.id;
	private static final int __ID_hq = DownMusicBean_.hq.id;
	private static final int __ID_sq = DownMusicBean_.sq.id;
	private static final int __ID_high = DownMusicBean_.high.id;
	private static final int __ID_hasMv = DownMusicBean_.hasMv.id;

    @Override
    public long getId(DownMusicBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity which has been put.
     */
    @Override
    public long put(DownMusicBean entity) {
				String type = entity.getType();
		// A null string gets id 0, which makes the native call skip that slot, so the property
		// stays unset; a null title, for example, is sent as (0, null).
		int __id1 = type != null ? __ID_type : 0;
        String mid = entity.getMid();
		int __id2 = mid != null ? __ID_mid : 0;
        String userId = entity.getUserId();
		int __id3 = userId != null ? __ID_userId : 0;
        String title = entity.getTitle();
		int __id4 = title != null ? __ID_title : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, PUT_FLAG_FIRST,
				__id1, type, __id2, mid, __id3, userId, __id4, title);

        // Strings go four per call because collect400000 takes exactly four id/value pairs. The
        // flag here is 0 since the put is already open and not yet complete.
        String artist = entity.getArtist();
		int __id5 = artist != null ? __ID_artist : 0;
        String album = entity.getAlbum();
		int __id6 = album != null ? __ID_album : 0;
        String artistId = entity.getArtistId();
		int __id7 = artistId != null ? __ID_artistId : 0;
        String albumId = entity.getAlbumId();
		int __id8 = albumId != null ? __ID_albumId : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, 0,
				__id5, artist, __id6, album, __id7, artistId, __id8, albumId);

        String uri = entity.getUri();
		int __id9 = uri != null ? __ID_uri : 0;
        String lyric = entity.getLyric();
		int __id10 = lyric != null ? __ID_lyric : 0;
        String coverUri = entity.getCoverUri();
		int __id11 = coverUri != null ? __ID_coverUri : 0;
        String coverBig = entity.getCoverBig();
		int __id12 = coverBig != null ? __ID_coverBig : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, 0,
				__id9, uri, __id10, lyric, __id11, coverUri, __id12, coverBig);

        // collectId is the sixteenth and last string. The two numeric calls that follow fill their
        // string slots with (0, null). Booleans travel as numbers, true as 1 and false as 0:
        // isLove, isAllowPlay, hq, sq and high go as longs, and isOnline, isCp and isDl go as
        // ints.
        String coverSmall = entity.getCoverSmall();
		int __id13 = coverSmall != null ? __ID_coverSmall : 0;
        String fileName = entity.getFileName();
		int __id14 = fileName != null ? __ID_fileName : 0;
        String year = entity.getYear();
		int __id15 = year != null ? __ID_year : 0;
        String collectId = entity.getCollectId();
		int __id16 = collectId != null ? __ID_collectId : 0;

		// Collect four String properties in a single JNI call.
		collect400000(cursor,0, 0,
				__id13, coverSmall, __id14, fileName, __id15, year, __id16, collectId);

		// Collect three long and three int values in a single JNI call.
		collect313311(cursor,0, 0,
				0, null, 0, null, 0, null, 0, null,
						__ID_duration, entity.getDuration(),
				__ID_fileSize, entity.getFileSize(),
				__ID_date, entity.getDate(),
			__ID_trackNumber, entity.getTrackNumber(),
			__ID_quality, entity.getQuality(),
			__ID_listenPermission, entity.getListenPermission(),
			0, 0.0F,
			0, 0.0);

		// Collect three long and three int values in a single JNI call.
		collect313311(cursor,0, 0,
				0, null, 0, null, 0, null, 0, null,
						__ID_downStatus, entity.getDownStatus(),
				__ID_hasMv, entity.getHasMv(),
				__ID_isLove, entity.isLove() ? 1L : 0L,
				__ID_isOnline, entity.isOnline() ? 1 : 0,
				__ID_isCp, entity.isCp() ? 1 : 0,
				__ID_isDl, entity.isDl() ? 1 : 0,
			0, 0.0F,
			0, 0.0);

		// Collect four boolean values in a single JNI call and complete the put.
		long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__ID_isAllowPlay, entity.isAllowPlay()?1L:0L,
				__ID_hq, entity.getHq()?1L:0L,
				__ID_sq, entity.getSq()?1L:0L,
				__ID_high, entity.getHigh()?1L:0L);
        // Writing back the id returned by the completing call makes a later put of the same object
        // update that record; when getId() was 0 on entry, ObjectBox assigns a new id.
        entity.setId(__assignedId);
        return __assignedId;
    }
	/**
	 * Lets ObjectBox build this cursor for the transaction and native cursor handle it opened; the
	 * constructor binds each instance to DownMusicBean_.__INSTANCE.
	 */
	static final class Factory implements CursorFactory<DownMusicBean> {
		@Override
		public Cursor<DownMusicBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new DownMusicBeanCursor(tx, cursor, boxStore);
		}
	}

}
