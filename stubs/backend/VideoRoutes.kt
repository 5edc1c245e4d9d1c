// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the short videos (feed,
// detail, like, collect, share count, feeding and its rankings), seeded by seed-video.json. Likes,
// collections and feedings are kept per user; feeding spends the user's bean balance.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** The short-video state of one stand-in. */
class VideoState {
    val videos = LinkedHashMap<String, JsonObject>()
    /** user id -> ids of the videos that user likes / has collected */
    val liked = ConcurrentHashMap<String, MutableSet<String>>()
    val collected = ConcurrentHashMap<String, MutableSet<String>>()
    /** video id -> user id -> beans that user fed the video */
    val feeds = ConcurrentHashMap<String, MutableMap<String, Int>>()
}

private val videoStates = ConcurrentHashMap<BackendStandIn, VideoState>()

fun videoOf(standIn: BackendStandIn): VideoState = videoStates.getValue(standIn)

internal fun BackendStandIn.videoRoutes() {
    val state = VideoState().also { videoStates[this] = it }
    val data = seedOf("seed-video.json")
    // the seed's video addresses (media.example) are served here, so a video can be saved to the album
    data.getAsJsonArray("videos").forEach { state.videos[it.asJsonObject.get("videoId").asString] = it.asJsonObject.deepCopy().apply { addProperty("videoUrl", served(get("videoUrl").asString)) } }
    route("GET /media/video/*") { okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "video/mp4").setBody(okio.Buffer().write(ByteArray(2048) { it.toByte() })) }
    val account = accountOf(this)

    /** A video as the given user sees it, with its drama's name and cover. */
    fun row(v: JsonObject, user: String?): JsonObject = v.deepCopy().apply {
        val id = get("videoId").asString
        addProperty("isLike", user != null && state.liked[user]?.contains(id) == true)
        addProperty("isCollection", user != null && state.collected[user]?.contains(id) == true)
        addProperty("myFeedNum", user?.let { state.feeds[id]?.get(it) } ?: 0)
        dramas[get("dramaId").asString]?.let { add("dramaInfoVo", dramaRow(it.get("dramaId").asString)) }
    }
    fun toggle(sets: ConcurrentHashMap<String, MutableSet<String>>, call: BackendStandIn.Call, count: String): okhttp3.mockwebserver.MockResponse {
        val user = session(call)?.takeIf { it.isNotEmpty() } ?: return fail(500, "请先登录")
        val v = state.videos[call.query["videoId"]] ?: return fail(500, "视频不存在")
        val set = sets.getOrPut(user) { ConcurrentHashMap.newKeySet() }
        val on = set.add(v.get("videoId").asString) || !set.remove(v.get("videoId").asString)
        v.addProperty(count, v.get(count).asInt + if (on) 1 else -1)
        return ok(true)
    }

    route("GET /api/video/list") { call -> ok(page(state.videos.values.map { row(it, session(call)) }, call)) }
    route("GET /api/video/detail/*") { call ->
        state.videos[call.path.substringAfterLast('/')]?.let { ok(row(it, session(call))) } ?: fail(500, "视频不存在")
    }
    route("POST /api/video/like") { call -> toggle(state.liked, call, "likeNum") }
    route("POST /api/video/collection") { call -> toggle(state.collected, call, "collectionNum") }
    route("POST /api/video/updateShareNum") { call ->
        state.videos[call.query["videoId"]]?.let { it.addProperty("shareNum", it.get("shareNum").asInt + 1); ok(true) } ?: fail(500, "视频不存在")
    }
    route("GET /api/video/feedOptions") { ok(data.getAsJsonArray("feedOptions")) }
    route("POST /api/video/feed") { call ->
        val user = session(call)?.let { account.users[it] } ?: return@route fail(500, "请先登录")
        val v = state.videos[call.query["videoId"]] ?: return@route fail(500, "视频不存在")
        val num = call.query["feedNum"]?.toIntOrNull()?.takeIf { it > 0 } ?: return@route fail(500, "投食数量有误")
        val balance = user.get("bambooBeanBalance")?.asString?.toDoubleOrNull()?.toInt() ?: 0
        if (num > balance) return@route fail(500, "蛙币余额不足")
        user.addProperty("bambooBeanBalance", (balance - num).toString())
        v.addProperty("feedNum", v.get("feedNum").asInt + num)
        state.feeds.getOrPut(v.get("videoId").asString) { ConcurrentHashMap() }.merge(user.get("memberId").asString, num, Int::plus)
        ok(true)
    }
    // rankings: feeders by all they fed, videos by the beans fed to them
    route("GET /api/video/feedTop") {
        ok(state.feeds.values.flatMap { it.entries }.groupBy({ it.key }, { it.value }).map { (id, n) -> id to n.sum() }
            .sortedByDescending { it.second }
            .map { (id, n) -> mapOf("memberName" to (account.users[id]?.get("userName")?.asString ?: id), "avatar" to account.users[id]?.get("avatar")?.asString, "amount" to n) })
    }
    route("GET /api/video/videoTopVo") {
        ok(state.videos.values.filter { it.get("feedNum").asInt > 0 }.sortedByDescending { it.get("feedNum").asInt }
            .mapIndexed { i, v -> row(v, null).apply { addProperty("serialNumber", i + 1); addProperty("amount", v.get("feedNum").asInt) } })
    }
}
