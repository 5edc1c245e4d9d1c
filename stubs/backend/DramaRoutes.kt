// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the drama detail and play screens.
// Per user it keeps subscriptions, liked dramas, liked comments, the chosen playback line and the
// episodes unlocked by paid orders; it stores comments (seeded from seed-dramadetail.json) with their
// replies, and the danmaku of each episode. Orders are created unpaid; a test's own call to
// markDramaOrderPaid pays one from the user's bean balance and unlocks what it bought.
// An episode's audio address goes only to a user who may play it (free, paid or by membership),
// on the line the user chose; covers and share posters are plain generated pictures.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse

/** The drama screens' state of one stand-in. */
class DramaState {
    /** commentId -> comment, in DramaCommentBean's fields plus dramaId, dramaSeriesId, parentId, seq */
    val comments = ConcurrentHashMap<String, JsonObject>()
    /** commentId -> users who liked it */
    val commentLikes = ConcurrentHashMap<String, MutableSet<String>>()
    /** user -> subscribed dramaIds */
    val subscribed = ConcurrentHashMap<String, MutableSet<String>>()
    /** user -> liked dramaIds */
    val likedDramas = ConcurrentHashMap<String, MutableSet<String>>()
    /** user -> dramaSeriesIds unlocked by paid orders */
    val unlocked = ConcurrentHashMap<String, MutableSet<String>>()
    /** orderId -> order: user, dramaId, dramaSeriesId, beans, paid */
    val orders = ConcurrentHashMap<String, JsonObject>()
    /** dramaSeriesId -> its danmaku, in BarrageBean's fields */
    val barrages = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** user -> chosen playback line */
    val lines = ConcurrentHashMap<String, String>()
    /** lineId -> where that line serves the episodes' audio */
    internal val lineDomains = LinkedHashMap<String, String>()
    internal val seq = AtomicInteger(1000)
}

private val dramaStates = ConcurrentHashMap<BackendStandIn, DramaState>()

fun dramaOf(standIn: BackendStandIn): DramaState = dramaStates.getValue(standIn)

/**
 * A test's own call: pays order [orderId] from its user's bean balance (bambooBeanBalance of the
 * account) and unlocks the episode, or every locked episode of the drama, it bought.
 */
fun BackendStandIn.markDramaOrderPaid(orderId: String) {
    val order = dramaOf(this).orders.getValue(orderId)
    val user = order.get("user").asString
    accountOf(this).users[user]?.let { u ->
        val balance = u.get("bambooBeanBalance")?.asString?.toDoubleOrNull() ?: 0.0
        u.addProperty("bambooBeanBalance", (balance - order.get("beans").asDouble).toInt().toString())
    }
    order.addProperty("paid", true)
    val drama = dramas.getValue(order.get("dramaId").asString)
    val seriesId = order.get("dramaSeriesId").asString
    dramaOf(this).unlocked.getOrPut(user) { ConcurrentHashMap.newKeySet() }.addAll(
        drama.getAsJsonArray("dramaSeriesList").map { it.asJsonObject.get("dramaSeriesId").asString }
            .filter { seriesId.isEmpty() || it == seriesId })
    if (seriesId.isEmpty()) playerOf(this).bought.getOrPut(user) { mutableListOf() }.add(drama.get("dramaId").asString)
}

/**
 * Whether [user] may play episode [s]: a free one (isAllowPlay in the seed), one a paid order
 * unlocked, or by membership (VIP, memberIdentity 2, hears listenPermission 1; SVIP, 3, also 2).
 */
internal fun BackendStandIn.mayPlay(user: String?, s: JsonObject): Boolean = s.get("isAllowPlay").asBoolean || user != null &&
    (s.get("dramaSeriesId").asString in dramaOf(this).unlocked[user].orEmpty() ||
        s.get("listenPermission").asInt in 1 until (accountOf(this).users[user]?.get("memberIdentity")?.asInt ?: 1))

/** Episode [s] as [user] gets it: its audio address on their line (spareUrl on another) only when they may play it. */
internal fun BackendStandIn.episodeFor(user: String?, s: JsonObject): JsonObject = s.deepCopy().apply {
    val domains = dramaOf(this@episodeFor).lineDomains
    val path = remove("url").asString.substringAfter("/media")
    addProperty("isAllowPlay", mayPlay(user, s))
    if (!get("isAllowPlay").asBoolean) return@apply
    val line = dramaOf(this@episodeFor).lines[user ?: ""] ?: "1"
    addProperty("url", domains.getValue(line) + path)
    addProperty("spareUrl", domains.getValue(domains.keys.firstOrNull { it != line } ?: line) + path)
}

/** Drama [drama] as user [user] sees it: the episodes as [episodeFor] gives them; like and collect counts. */
internal fun BackendStandIn.dramaFor(user: String?, drama: JsonObject): JsonObject = drama.deepCopy().apply {
    val state = dramaOf(this@dramaFor)
    val id = get("dramaId").asString
    add("dramaSeriesList", JsonArray().also { a -> getAsJsonArray("dramaSeriesList").forEach { a.add(episodeFor(user, it.asJsonObject)) } })
    addProperty("dramaSeriesTotal", getAsJsonArray("dramaSeriesList").size().toString())
    addProperty("dramaLikeNum", state.likedDramas.values.count { id in it }.toString())
    addProperty("collectNum", playerOf(this@dramaFor).collected.values.count { id in it }.toString())
}

/** The seed's hosts (http://<name>.example) are served by this stand-in under /<name>. */
internal fun BackendStandIn.served(url: String) = url.replace(Regex("^http://(\\w+)\\.example"), "$baseUrl/$1")

/** A plain picture of [w] x [h] in one colour that tells [name] apart, as the image host serves it (PNG). */
private fun plainPicture(name: String, w: Int, h: Int): MockResponse {
    val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    val rgb = 0x406080 + (name.hashCode() and 0x3F3F3F)
    for (x in 0 until w) for (y in 0 until h) image.setRGB(x, y, rgb)
    val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png))
}

internal fun BackendStandIn.dramaRoutes() {
    val state = DramaState().also { dramaStates[this] = it }
    val users = accountOf(this).users
    fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    fun seriesOf(seriesId: String?): JsonObject? = dramas.values.flatMap { it.getAsJsonArray("dramaSeriesList") }
        .map { it.asJsonObject }.firstOrNull { it.get("dramaSeriesId").asString == seriesId }
    /** Adds [item] to the set of [key] or takes it out: 1 when it is in now, else 0. */
    fun <T> toggle(map: ConcurrentHashMap<String, MutableSet<T>>, key: String, item: T): Int {
        val set = map.getOrPut(key) { ConcurrentHashMap.newKeySet() }
        return if (set.remove(item)) 0 else { set.add(item); 1 }
    }
    /** A comment as [user] sees it: their like flag, its replies (oldest first) and reply count. */
    fun view(c: JsonObject, user: String?): JsonObject = c.deepCopy().apply {
        val id = get("commentId").asString
        addProperty("isLink", if (user != null && user in state.commentLikes[id].orEmpty()) 1 else 0)
        addProperty("likeCount", state.commentLikes[id]?.size ?: 0)
        val replies = state.comments.values.filter { it.get("parentId")?.asString == id }.sortedBy { it.get("seq").asInt }
        add("replyList", JsonArray().also { a -> replies.forEach { r -> a.add(view(r, user)) } })
        addProperty("replyNum", replies.size)
    }
    fun store(c: JsonObject) {
        if (!c.has("seq")) c.addProperty("seq", state.seq.incrementAndGet())
        state.comments[c.get("commentId").asString] = c
        c.getAsJsonArray("likedBy")?.forEach { state.commentLikes.getOrPut(c.get("commentId").asString) { ConcurrentHashMap.newKeySet() }.add(it.asString) }
        c.remove("likedBy")
    }
    val data = seedOf("seed-dramadetail.json")
    data.getAsJsonArray("cdnLines").forEach { l ->
        val domain = served(l.asJsonObject.get("lineDomain").asString).also { l.asJsonObject.addProperty("lineDomain", it) }
        state.lineDomains[l.asJsonObject.get("lineId").asString] = domain
        // each line serves the same audio as the media host
        dramas.keys.forEach { id -> route("GET ${domain.removePrefix(baseUrl)}/$id/*", routeOf("GET /media/$id/*")!!) }
    }
    dramas.values.forEach { it.addProperty("coverImgUrl", served(it.get("coverImgUrl").asString)) }
    route("GET /media/cover/*") { call -> plainPicture(call.path, 300, 400) }
    route("GET /poster/*") { call -> plainPicture(call.path, 600, 1000) }
    data.getAsJsonArray("comments").forEach { store(it.asJsonObject.deepCopy()) }
    data.getAsJsonArray("barrages").forEach { b ->
        state.barrages.getOrPut(b.asJsonObject.get("dramaSeriesId").asString) { mutableListOf() }.add(b.asJsonObject.deepCopy())
    }

    route("GET /api/drama/dramaSeriesDetail/*") { call ->
        val s = seriesOf(call.path.substringAfterLast('/')) ?: return@route fail(500, "剧集不存在")
        val drama = dramaFor(session(call), dramas.getValue(s.get("dramaId").asString))
        ok(drama.getAsJsonArray("dramaSeriesList").map { it.asJsonObject }.first { it.get("dramaSeriesId") == s.get("dramaSeriesId") }
            .deepCopy().apply { add("dramaInfoVo", dramaRow(s.get("dramaId").asString)) })
    }
    chain("GET /api/drama/recommendList") { call ->
        if (call.query["dramaId"].isNullOrEmpty()) null else ok(page(dramas.keys.filter { it != call.query["dramaId"] }.map { dramaRow(it) }, call))
    }

    // comments: by drama (dramaId) or by episode (dramaSeriesId); orderMethod 0 most liked first, 1 newest first
    route("GET /api/drama/dramaCommentList") { call ->
        val q = call.query
        val user = session(call)
        val top = state.comments.values.filter { c ->
            !c.has("parentId") && (q["dramaId"].isNullOrEmpty() || c.get("dramaId").asString == q["dramaId"]) &&
                (q["dramaSeriesId"].isNullOrEmpty() || c.get("dramaSeriesId").asString == q["dramaSeriesId"])
        }.map { view(it, user) }
        ok(page(if (q["orderMethod"] == "1") top.sortedByDescending { it.get("seq").asInt }
            else top.sortedWith(compareByDescending<JsonObject> { it.get("likeCount").asInt }.thenByDescending { it.get("seq").asInt }), call))
    }
    route("GET /api/drama/dramaCommentDetail/*") { call ->
        state.comments[call.path.substringAfterLast('/')]?.let { ok(view(it, session(call))) } ?: fail(500, "评论不存在")
    }
    fun post(call: BackendStandIn.Call, series: JsonObject, parent: JsonObject?): JsonObject {
        val user = session(call)!!
        val c = JsonObject().apply {
            addProperty("commentId", "c" + state.seq.incrementAndGet())
            addProperty("memberId", user)
            addProperty("userName", users[user]?.get("userName")?.asString ?: "听友$user")
            addProperty("avatar", "")
            addProperty("content", call.query["content"])
            addProperty("createTime", now())
            addProperty("dramaId", series.get("dramaId").asString)
            addProperty("dramaSeriesId", series.get("dramaSeriesId").asString)
            if (parent != null) {
                addProperty("parentId", parent.get("commentId").asString)
                addProperty("replyLevel", "2")
                addProperty("replyMemberUsername", parent.get("userName").asString)
            }
        }
        store(c)
        return view(c, user)
    }
    route("POST /api/drama/addComment") { call ->
        val series = seriesOf(call.query["dramaSeriesId"]) ?: return@route fail(500, "剧集不存在")
        if (call.query["content"].isNullOrBlank()) return@route fail(500, "评论内容不能为空")
        ok(post(call, series, null))
    }
    route("POST /api/drama/replyComment") { call ->
        val parent = state.comments[call.query["replyCommentId"]] ?: return@route fail(500, "评论不存在")
        if (call.query["content"].isNullOrBlank()) return@route fail(500, "回复内容不能为空")
        // a reply to a reply joins the thread of its top comment
        val top = parent.get("parentId")?.let { state.comments[it.asString] } ?: parent
        ok(post(call, seriesOf(parent.get("dramaSeriesId").asString)!!, top))
    }
    route("POST /api/drama/commentLike") { call ->
        val id = call.query["commentId"]?.takeIf { state.comments.containsKey(it) } ?: return@route fail(500, "评论不存在")
        ok(toggle(state.commentLikes, id, session(call)!!))
    }
    route("POST /api/drama/deleteComment/*") { call ->
        val c = state.comments[call.path.substringAfterLast('/')] ?: return@route fail(500, "评论不存在")
        if (c.get("memberId").asString != session(call)) return@route fail(500, "只能删除自己的评论")
        state.comments.values.removeIf { it.get("parentId")?.asString == c.get("commentId").asString }
        state.comments.remove(c.get("commentId").asString)
        ok(true)
    }

    route("GET /api/subscribe/query/*") { call ->
        ok(mapOf("state" to if (call.path.substringAfterLast('/') in state.subscribed[session(call)!!].orEmpty()) 1 else 0))
    }
    route("POST /api/subscribe/saveOrCancel") { call ->
        val dramaId = call.query["dramaId"]?.takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        ok(mapOf("state" to toggle(state.subscribed, session(call)!!, dramaId)))
    }
    route("GET /api/drama/query/*") { call ->
        ok(mapOf("state" to if (call.path.substringAfterLast('/') in state.likedDramas[session(call)!!].orEmpty()) 1 else 0))
    }
    route("POST /api/drama/likeDrama") { call ->
        val dramaId = call.query["dramaId"]?.takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        ok(toggle(state.likedDramas, session(call)!!, dramaId))
    }
    route("GET /api/drama/generatePosterImage/*") { call ->
        val dramaId = call.path.substringAfterLast('/').takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        ok(mapOf("url" to "$baseUrl/poster/$dramaId.png", "shareDramaUrl" to "$baseUrl/share?dramaId="))
    }

    // prices: an episode costs its "price"; the whole drama the sum of its locked episodes
    route("GET /api/drama/getPrice/*") { call ->
        val s = seriesOf(call.path.substringAfterLast('/')) ?: return@route fail(500, "剧集不存在")
        val all = dramas.getValue(s.get("dramaId").asString).getAsJsonArray("dramaSeriesList").map { it.asJsonObject }
            .filter { !it.get("isAllowPlay").asBoolean }.sumOf { it.get("price").asString.toDouble() }
        ok(mapOf("currentEpisodePrice" to s.get("price").asString, "allEpisodePrice" to all.toString(), "expirationDate" to ""))
    }
    // an order for one episode (dramaSeriesId) or the whole drama (dramaId); it stays unpaid
    route("POST /api/drama/placeOrder") { call ->
        val s = seriesOf(call.query["dramaSeriesId"])
        val dramaId = s?.get("dramaId")?.asString ?: call.query["dramaId"]?.takeIf { it in dramas } ?: return@route fail(500, "短剧不存在")
        val locked = dramas.getValue(dramaId).getAsJsonArray("dramaSeriesList").map { it.asJsonObject }.filter { !it.get("isAllowPlay").asBoolean }
        val beans = (s?.let { listOf(it) } ?: locked).sumOf { it.get("price").asString.toDouble() } * 100
        val balance = users[session(call)]?.get("bambooBeanBalance")?.asString?.toDoubleOrNull() ?: 0.0
        if (balance < beans) return@route fail(500, "金币不足，请先充值")
        val orderId = "o" + state.seq.incrementAndGet()
        state.orders[orderId] = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("user", session(call))
            addProperty("dramaId", dramaId)
            addProperty("dramaSeriesId", s?.get("dramaSeriesId")?.asString ?: "")
            addProperty("beans", beans)
            addProperty("paid", false)
        }
        ok(mapOf("isUnlock" to false))
    }

    route("GET /api/bulletScreen/get/*") { call -> ok(state.barrages[call.path.substringAfterLast('/')].orEmpty()) }
    route("POST /api/bulletScreen/send") { call ->
        val s = seriesOf(call.query["dramaSeriesId"]) ?: return@route fail(500, "剧集不存在")
        if (call.query["content"].isNullOrBlank()) return@route fail(500, "弹幕内容不能为空")
        val user = session(call)!!
        state.barrages.getOrPut(s.get("dramaSeriesId").asString) { mutableListOf() }.add(JsonObject().apply {
            addProperty("id", "b" + state.seq.incrementAndGet())
            addProperty("content", call.query["content"])
            addProperty("memberId", user)
            addProperty("dramaId", s.get("dramaId").asString)
            addProperty("bulletScreenTime", call.query["bulletScreenTime"]?.toIntOrNull() ?: 0)
            addProperty("memberIdentity", users[user]?.get("memberIdentity")?.asInt ?: 1)
        })
        ok(true)
    }

    route("GET /api/cdn/selectList") { call ->
        ok(data.getAsJsonArray("cdnLines").map { l -> l.asJsonObject.deepCopy().apply {
            addProperty("isChoose", get("lineId").asString == (state.lines[session(call)!!] ?: "1"))
        } })
    }
    route("POST /api/cdn/switchCdn") { call ->
        val lineId = call.query["lineId"]?.takeIf { id -> data.getAsJsonArray("cdnLines").any { it.asJsonObject.get("lineId").asString == id } }
            ?: return@route fail(500, "线路不存在")
        state.lines[session(call)!!] = lineId
        ok(true)
    }
}
