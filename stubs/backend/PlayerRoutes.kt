// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the player and listen screens.
// Per user it keeps the play history (the last episode of each drama, newest first), the play list,
// the collected dramas and the bought dramas (a test's own call adds to bought), and answers the
// free listening time left until the user's free time runs out. The Listen tab's novel and comic
// favourites and purchases follow the content area's collections and paid orders. It also serves the episodes' audio (a few bytes of an MP3 file).
package backend

import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

/** The player state of one stand-in, per user id. */
class PlayerState {
    /** user -> dramaId -> the last episode played, newest drama first */
    val history = ConcurrentHashMap<String, LinkedHashMap<String, String>>()
    /** user -> the dramaIds whose episodes make the play list */
    val playList = ConcurrentHashMap<String, MutableList<String>>()
    /** user -> collected dramaIds, newest first */
    val collected = ConcurrentHashMap<String, MutableList<String>>()
    /** user -> bought dramaIds */
    val bought = ConcurrentHashMap<String, MutableList<String>>()
    /** user -> when their free listening time runs out (ms since the epoch); half an hour from the first ask */
    val freeUntil = ConcurrentHashMap<String, Long>()
}

/** A few bytes of an MP3 file (an ID3 header and a silent frame), as the media host serves them. */
private val AUDIO = byteArrayOf(0x49, 0x44, 0x33, 3, 0, 0, 0, 0, 0, 0, 0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64) + ByteArray(400)

private val players = ConcurrentHashMap<BackendStandIn, PlayerState>()

fun playerOf(standIn: BackendStandIn): PlayerState = players.getValue(standIn)

internal fun BackendStandIn.playerRoutes() {
    val state = PlayerState().also { players[this] = it }
    fun series(seriesId: String?) = dramas.values.flatMap { it.getAsJsonArray("dramaSeriesList") }
        .map { it.asJsonObject }.firstOrNull { it.get("dramaSeriesId").asString == seriesId }
    fun <T> of(map: ConcurrentHashMap<String, T>, call: BackendStandIn.Call, new: () -> T): T = map.getOrPut(session(call)!!, new)

    // novels and comics: their collections and orders are the content area's (ContentRoutes)
    val books = seed.getAsJsonArray("books").map { it.asJsonObject }.associateBy { it.get("bookId").asString }
    val comics = seed.getAsJsonArray("comics").map { it.asJsonObject }.associateBy { it.get("dramaId").asString }
    val novelComic = seedOf("seed-novelcomic.json")
    /** chapter or comic episode id -> its book or comic id */
    val partOf = novelComic.getAsJsonObject("bookChapters").entrySet().flatMap { (b, cs) -> cs.asJsonArray.map { it.asJsonObject.get("indexId").asString to b } }.toMap() +
        novelComic.getAsJsonObject("comicChapters").entrySet().flatMap { (c, es) -> es.asJsonArray.map { it.asJsonObject.get("dramaSeriesId").asString to c } }
    fun comicRow(id: String) = comics.getValue(id).deepCopy().apply {
        addProperty("comicsCover", "")
        addProperty("stateFlag", if (get("state").asString == "0") "连载中" else "已完结")
        addProperty("dramaSeriesTotal", novelComic.getAsJsonObject("comicChapters").getAsJsonArray(id).size().toString())
    }
    /** The ids of [of] (books or comics) the user collected. */
    fun collectedOf(call: BackendStandIn.Call, of: Map<String, Any>) = contentOf(this).collects[session(call)].orEmpty().filter { it in of }
    /** The ids of [of] (books or comics) the user has a paid order for, for the whole or a part of it. */
    fun boughtOf(call: BackendStandIn.Call, of: Map<String, Any>) = contentOf(this).orders.values
        .filter { it.get("user").asString == session(call) && it.get("paid").asBoolean }
        .map { it.get("id").asString.let { id -> partOf[id] ?: id } }.filter { it in of }.distinct()

    route("POST /api/playRecord/add") { call ->
        val s = series(call.query["dramaSeriesId"]) ?: return@route fail(500, "剧集不存在")
        val dramaId = s.get("dramaId").asString
        of(state.history, call) { LinkedHashMap() }.let { synchronized(it) { it.remove(dramaId); it[dramaId] = s.get("dramaSeriesId").asString } }
        ok(true)
    }
    route("GET /api/playRecord/v3/pageQuery") { call ->
        val records = of(state.history, call) { LinkedHashMap() }.let { synchronized(it) { it.entries.reversed() } }
        ok(page(records.map { (dramaId, seriesId) ->
            dramaRow(dramaId).apply {
                addProperty("id", dramaId)
                addProperty("dramaSeriesId", seriesId)
                add("lastDramaSeries", series(seriesId)?.let { episodeFor(session(call), it) })
            }
        }, call))
    }
    route("POST /api/playRecord/delete") { call ->
        of(state.history, call) { LinkedHashMap() }.let { synchronized(it) { it.remove(call.query["id"]) } }
        ok(true)
    }
    route("POST /api/playRecord/clearAll") { call -> of(state.history, call) { LinkedHashMap() }.let { synchronized(it) { it.clear() } }; ok(true) }


    route("POST /api/playList/add") { call ->
        val dramaId = call.query["dramaId"]?.takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        val list = of(state.playList, call) { mutableListOf() }
        if (call.query["clearBeforeData"] == "1") list.clear()
        if (dramaId !in list) list.add(dramaId)
        ok(true)
    }
    route("GET /api/playList/query") { call ->
        ok(of(state.playList, call) { mutableListOf() }.flatMap { dramas.getValue(it).getAsJsonArray("dramaSeriesList").map { s -> episodeFor(session(call), s.asJsonObject) } })
    }
    route("POST /api/playList/clearAll") { call -> of(state.playList, call) { mutableListOf() }.clear(); ok(true) }

    route("GET /api/collect/query/*") { call ->
        ok(mapOf("state" to if (call.path.substringAfterLast('/') in of(state.collected, call) { mutableListOf() }) 1 else 0))
    }
    route("POST /api/collect/saveOrCancel") { call ->
        val dramaId = call.query["dramaId"]?.takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        val list = of(state.collected, call) { mutableListOf() }
        val collected = !list.remove(dramaId)
        if (collected) list.add(0, dramaId)
        ok(mapOf("state" to if (collected) 1 else 0))
    }
    route("GET /api/collect/pageList") { call ->
        // dramaType 1: the comics the user collected, as the content area keeps them
        if (call.query["dramaType"] == "1") return@route ok(page(collectedOf(call, comics).map { mapOf("dramaId" to it, "dramaInfoVo" to comicRow(it)) }, call))
        ok(page(of(state.collected, call) { mutableListOf() }.map { mapOf("dramaId" to it, "dramaInfoVo" to dramaRow(it)) }, call))
    }
    route("GET /api/drama/buyDramaList") { call ->
        ok(page(of(state.bought, call) { mutableListOf() }.map { mapOf("dramaId" to it, "dramaInfoVo" to dramaRow(it)) }, call))
    }
    route("GET /api/drama/buyComicsList") { call ->
        ok(page(boughtOf(call, comics).map { mapOf("dramaId" to it, "dramaInfoVo" to comicRow(it)) }, call))
    }
    route("GET /api/book/collectHistoryList") { call ->
        ok(collectedOf(call, books).map { id ->
            val last = novelComic.getAsJsonObject("bookChapters").getAsJsonArray(id).last().asJsonObject
            books.getValue(id).deepCopy().apply { addProperty("picUrl", ""); add("indexId", last.get("indexId")); add("indexName", last.get("indexName")) }
        })
    }
    route("GET /api/book/queryBugBookListPageList") { call ->
        ok(page(boughtOf(call, books).map { books.getValue(it).deepCopy().apply { addProperty("picUrl", "") } }, call))
    }

    // the seed's episode addresses (media.example) are served here, so episodes can be downloaded
    dramas.values.flatMap { it.getAsJsonArray("dramaSeriesList") }.map { it.asJsonObject }.forEach {
        it.addProperty("url", served(it.get("url").asString))
    }
    dramas.keys.forEach { route("GET /media/$it/*") { MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(okio.Buffer().write(AUDIO)) } }

    route("GET /api/member/freeDuration") { call ->
        val until = of(state.freeUntil, call) { System.currentTimeMillis() + 1_800_000L }
        ok(mapOf("freeDuration" to maxOf(0L, (until - System.currentTimeMillis()) / 1000), "memberIdentity" to (accountOf(this).users[session(call)]?.get("memberIdentity")?.asInt ?: 1)))
    }
}
