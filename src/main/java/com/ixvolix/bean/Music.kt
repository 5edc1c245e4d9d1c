package com.ixvolix.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.IndexType
import java.io.Serializable

/**
 * A track of the play queue (one drama episode), stored in ObjectBox and handed to the player.
 * The fields, their order and types are fixed by MusicCursor/Music_ and the constructor is also
 * called positionally in this order. mid is the episode (series) id, albumId the drama id, uri
 * the audio address, coverSmall/coverBig the covers; type is "online" for streamed episodes.
 */
@Entity
data class Music(
    var type: String? = null,
    @Id var id: Long = 0,
    @Index(type = IndexType.HASH) var mid: String? = null,
    var userId: String? = null,
    var title: String? = null,
    var artist: String? = null,
    var album: String? = null,
    var artistId: String? = null,
    var albumId: String? = null,
    var trackNumber: Int = 0,
    var duration: Long = 0,
    var isLove: Boolean = false,
    var isOnline: Boolean = false,
    var uri: String? = null,
    var lyric: String? = null,
    var coverUri: String? = null,
    var coverBig: String? = null,
    var coverSmall: String? = null,
    var fileName: String? = null,
    var fileSize: Long = 0,
    var year: String? = null,
    var date: Long = 0,
    var isCp: Boolean = false,
    var isDl: Boolean = false,
    var collectId: String? = null,
    var quality: Int = 0,
    /** Listening permission of the episode (free, VIP, paid). */
    var listenPermission: Int = 0,
    /** True when the user may play the episode (free or bought). */
    var isAllowPlay: Boolean = false,
    var hq: Boolean = false,
    var sq: Boolean = false,
    var high: Boolean = false,
    var hasMv: Int = 0
) : Serializable
