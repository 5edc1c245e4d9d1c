// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the novel, comic and
// article screens. Books and comics come from seed.json, their chapters, pages and articles from
// seed-novelcomic.json. It keeps collections, comments and orders per user; a chapter a user has
// no paid order for stays locked. Orders are placed unpaid; only a test's call to markPaid pays one.
// Endpoints that novels and comics share with dramas answer for book and comic ids and hand every
// other call on to the route registered before them.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.MockResponse

/** The content state of one stand-in. */
class ContentState {
    /** user id -> ids of the books and comics the user collected */
    val collects = ConcurrentHashMap<String, MutableSet<String>>()
    /** comment id -> the comment, in DramaCommentBean's fields plus "target" (book, comic, chapter id) */
    val comments = ConcurrentHashMap<String, JsonObject>()
    /** order id -> user, the ordered id (chapter, book or comic) and "paid" */
    val orders = ConcurrentHashMap<String, JsonObject>()
    internal val ids = AtomicInteger(900)

    /** Pays an order, as the payment service would report it. */
    fun markPaid(orderId: String) { orders.getValue(orderId).addProperty("paid", true) }
}

private val contents = ConcurrentHashMap<BackendStandIn, ContentState>()

fun contentOf(standIn: BackendStandIn): ContentState = contents.getValue(standIn)

internal fun BackendStandIn.contentRoutes() {
    val state = ContentState().also { contents[this] = it }
    val data = seedOf("seed-novelcomic.json")
    val books = seed.getAsJsonArray("books").map { it.asJsonObject }.associateBy { it.get("bookId").asString }
    val comics = seed.getAsJsonArray("comics").map { it.asJsonObject }.associateBy { it.get("dramaId").asString }
    fun chaptersOf(bookId: String) = data.getAsJsonObject("bookChapters").getAsJsonArray(bookId)?.map { it.asJsonObject }.orEmpty()
    fun episodesOf(comicId: String) = data.getAsJsonObject("comicChapters").getAsJsonArray(comicId)?.map { it.asJsonObject }.orEmpty()
    val bookOfChapter = books.keys.flatMap { b -> chaptersOf(b).map { it.get("indexId").asString to b } }.toMap()
    val comicOfEpisode = comics.keys.flatMap { c -> episodesOf(c).map { it.get("dramaSeriesId").asString to c } }.toMap()
    // the bean balance of the seeded users, which the buy popups compare with a price
    data.getAsJsonObject("beanBalances").entrySet().forEach { (id, balance) ->
        accountOf(this).users[id]?.takeIf { !it.has("bambooBeanBalance") }?.add("bambooBeanBalance", balance)
    }
    // member info carries a balance for every caller, a guest's or a new user's being 0
    val memberInfo = routeOf("GET /api/member/getMemberInfo")!!
    route("GET /api/member/getMemberInfo") { call ->
        val answer = JsonParser.parseString(memberInfo(call).getBody()!!.readUtf8()).asJsonObject
        answer.getAsJsonObject("data")?.takeIf { !it.has("bambooBeanBalance") }?.addProperty("bambooBeanBalance", "0")
        json(answer)
    }
    // every comic row, wherever listed, carries its state's word and its chapter count
    comics.forEach { (id, c) ->
        c.addProperty("stateFlag", if (c.get("state").asString == "0") "连载中" else "已完结")
        c.addProperty("dramaSeriesTotal", episodesOf(id).size.toString())
    }
    // each comic page as a plain PNG in a colour of its own; dramaSeriesDetail hands out the
    // addresses of an open chapter only
    comics.keys.forEach { comicId ->
        episodesOf(comicId).forEach { e ->
            route("GET /comic/$comicId/${e.get("dramaSeriesId").asString}/*") { call ->
                val n = call.path.substringAfterLast('/').removeSuffix(".jpg").toIntOrNull()?.takeIf { it in 1..e.get("pages").asInt }
                    ?: return@route fail(404, "图片不存在")
                val img = BufferedImage(360, 540, BufferedImage.TYPE_INT_RGB)
                img.createGraphics().apply { color = Color.getHSBColor(n / 7f, 0.4f, 0.9f); fillRect(0, 0, 360, 540) }.dispose()
                MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(okio.Buffer().write(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()))
            }
        }
    }

    fun user(call: BackendStandIn.Call) = session(call).orEmpty()
    data.getAsJsonArray("comments").forEach { c ->
        state.comments[c.asJsonObject.get("commentId").asString] = c.asJsonObject.deepCopy().apply { add("likedBy", com.google.gson.JsonArray()) }
    }
    fun paid(user: String, id: String) = user.isNotEmpty() &&
        state.orders.values.any { it.get("user").asString == user && it.get("id").asString == id && it.get("paid").asBoolean }
    fun bookChapterOpen(user: String, c: JsonObject) =
        c.get("isVip").asInt == 0 || paid(user, c.get("indexId").asString) || paid(user, bookOfChapter.getValue(c.get("indexId").asString))
    fun episodeOpen(user: String, e: JsonObject) =
        e.get("listenPermission").asInt == 0 || paid(user, e.get("dramaSeriesId").asString) || paid(user, comicOfEpisode.getValue(e.get("dramaSeriesId").asString))
    fun collected(user: String, id: String) = state.collects[user]?.contains(id) == true
    fun book(id: String, call: BackendStandIn.Call) = books.getValue(id).deepCopy().apply {
        addProperty("fullTextUrl", "$baseUrl/book/text/$id.txt?token=${call.token}")
        addProperty("isCollect", collected(user(call), id))
        addProperty("listenPermission", get("isVip").asInt)
        addProperty("status", get("bookStatus").asInt)
        addProperty("picUrl", "")
    }
    fun episode(e: JsonObject, comicId: String, user: String) = e.deepCopy().apply {
        remove("pages"); addProperty("dramaId", comicId); addProperty("isAllowPlay", episodeOpen(user, e))
    }
    fun comic(id: String, user: String) = comics.getValue(id).deepCopy().apply {
        addProperty("comicsCover", "")
        addProperty("listenPermission", if (episodesOf(id).any { it.get("listenPermission").asInt > 0 }) 1 else 0)
        add("dramaLabelNameList", gson.toJsonTree(listOf(get("className").asString)))
        add("dramaSeriesList", gson.toJsonTree(episodesOf(id).map { episode(it, id, user) }))
    }
    /** Hands a call this area does not answer on to the route registered before it. */
    fun placeOrder(call: BackendStandIn.Call, id: String): MockResponse {
        val u = user(call)
        if (u.isEmpty()) return fail(401, "请先登录")
        val orderId = state.ids.incrementAndGet().toString()
        state.orders[orderId] = JsonObject().apply { addProperty("user", u); addProperty("id", id); addProperty("paid", false) }
        return ok(mapOf("isUnlock" to false, "orderId" to orderId))
    }

    // ---- novels ----
    route("GET /api/book/categoryList") {
        ok(books.values.map { it.get("categoryId").asString to it.get("categoryName").asString }.distinct()
            .mapIndexed { i, (id, name) -> mapOf("categoryId" to id, "name" to name, "sortNum" to i) })
    }
    chain("GET /api/book/list") { call ->
        val q = call.query
        if (!q["publishDate"].isNullOrEmpty()) return@chain null
        val rows = books.keys.map { book(it, call) }.filter { b ->
            fun matches(param: String, field: String) = q[param].isNullOrEmpty() || b.get(field).asString == q[param]
            matches("categoryId", "categoryId") && matches("bookStatus", "bookStatus") && matches("listenPermission", "listenPermission") &&
                (q["bookName"].isNullOrEmpty() || b.get("bookName").asString.contains(q["bookName"]!!))
        }.sortedByDescending { b -> q["orderByColumn"]?.let { b.get(it)?.asString?.toLongOrNull() } ?: 0L }
        ok(page(rows, call))
    }
    route("GET /api/book/detail/*") { call ->
        val id = call.path.substringAfterLast('/')
        if (id !in books) return@route fail(500, "小说不存在")
        ok(book(id, call))
    }
    route("GET /api/book/getIndex/*") { call ->
        val id = call.path.substringAfterLast('/')
        ok(chaptersOf(id).mapIndexed { i, c ->
            mapOf("bookId" to id, "indexId" to c.get("indexId").asString, "indexName" to c.get("indexName").asString,
                "indexNum" to i + 1, "isVip" to c.get("isVip").asInt, "isAllowPlay" to bookChapterOpen(user(call), c))
        })
    }
    // the book's whole text, as a signed download address: a locked chapter gives its title only
    route("GET /book/text/*") { call ->
        val u = call.query["token"]?.let { tokens[it] }.orEmpty()
        MockResponse().setHeader("Content-Type", "text/plain;charset=utf-8").setBody(
            chaptersOf(call.path.substringAfterLast('/').removeSuffix(".txt")).joinToString("\n") { c ->
                c.get("indexName").asString + "\n" +
                    if (bookChapterOpen(u, c)) (1..12).joinToString("\n") { "　　" + c.get("text").asString + "（$it）" } else "　　本章需购买后阅读"
            })
    }
    route("GET /api/book/getPrice/*") { call ->
        val c = bookOfChapter[call.path.substringAfterLast('/')]?.let { b -> chaptersOf(b).first { it.get("indexId").asString == call.path.substringAfterLast('/') } }
            ?: return@route fail(500, "章节不存在")
        ok(mapOf("currentEpisodePrice" to c.get("price").asString, "expirationDate" to "",
            "allEpisodePrice" to data.getAsJsonObject("bookPrices").get(bookOfChapter.getValue(c.get("indexId").asString)).asString))
    }
    route("POST /api/book/placeOrder") { call ->
        val id = call.query["indexId"].takeUnless { it.isNullOrEmpty() } ?: call.query["bookId"].orEmpty()
        if (id !in bookOfChapter && id !in books) fail(500, "商品不存在") else placeOrder(call, id)
    }
    route("POST /api/book/addCollect") { call ->
        val u = user(call)
        if (u.isEmpty()) fail(401, "请先登录") else ok(state.collects.getOrPut(u) { ConcurrentHashMap.newKeySet() }.add(call.query["bookId"].orEmpty()))
    }
    route("POST /api/book/deleteCollect") { call -> ok(state.collects[user(call)]?.remove(call.query["bookId"]) == true) }

    // ---- comics ----
    chain("GET /api/drama/dramaDetail/*") { call ->
        call.path.substringAfterLast('/').takeIf { it in comics }?.let { ok(comic(it, user(call))) }
    }
    chain("GET /api/drama/dramaSeriesDetail/*") { call ->
        val id = call.path.substringAfterLast('/')
        val comicId = comicOfEpisode[id] ?: return@chain null
        val e = episodesOf(comicId).first { it.get("dramaSeriesId").asString == id }
        val open = episodeOpen(user(call), e)
        ok(episode(e, comicId, user(call)).apply {
            add("dramaSeriesImgVos", gson.toJsonTree(if (!open) emptyList() else (1..e.get("pages").asInt).map {
                mapOf("orderNum" to it, "imgName" to "$baseUrl/comic/$comicId/$id/$it.jpg")
            }))
        })
    }
    chain("GET /api/drama/getPrice/*") { call ->
        val id = call.path.substringAfterLast('/')
        val comicId = comicOfEpisode[id] ?: return@chain null
        ok(mapOf("currentEpisodePrice" to episodesOf(comicId).first { it.get("dramaSeriesId").asString == id }.get("price").asString,
            "allEpisodePrice" to data.getAsJsonObject("comicPrices").get(comicId).asString, "expirationDate" to ""))
    }
    chain("POST /api/drama/placeOrder") { call ->
        (call.query["dramaSeriesId"].takeUnless { it.isNullOrEmpty() } ?: call.query["dramaId"].orEmpty())
            .takeIf { it in comicOfEpisode || it in comics }?.let { placeOrder(call, it) }
    }
    chain("GET /api/drama/dramaList") { call ->
        // a subject's comics, a day's updates and the sorted lists are the home area's, which keeps their dates and counts
        val q = call.query
        if (q["dramaType"] != "1" || listOf("subjectId", "publishDate", "orderByColumn").any { !q[it].isNullOrEmpty() }) return@chain null
        ok(page(comics.keys.map { comic(it, user(call)).apply { remove("dramaSeriesList") } }.filter { c ->
            (q["name"].isNullOrEmpty() || c.get("name").asString.contains(q["name"]!!)) &&
                (q["state"].isNullOrEmpty() || c.get("state").asString == q["state"]) &&
                (q["listenPermission"].isNullOrEmpty() || c.get("listenPermission").asString == q["listenPermission"]) &&
                (q["classId"].isNullOrEmpty() || c.get("className").asString == q["classId"])
        }, call))
    }
    // the comic classes (type 1), named by the comics' own class names; the drama classes are the home area's
    chain("GET /api/class/queryList") { call ->
        if (call.query["type"] != "1") null
        else ok(comics.values.map { it.get("className").asString }.distinct().map { mapOf("classId" to it, "className" to it) })
    }
    chain("GET /api/collect/query/*") { call ->
        call.path.substringAfterLast('/').takeIf { it in comics }?.let { ok(mapOf("state" to if (collected(user(call), it)) 1 else 0)) }
    }
    chain("POST /api/collect/saveOrCancel") { call ->
        val id = call.query["dramaId"]?.takeIf { it in comics } ?: return@chain null
        val u = user(call)
        if (u.isEmpty()) return@chain fail(401, "请先登录")
        val set = state.collects.getOrPut(u) { ConcurrentHashMap.newKeySet() }
        ok(mapOf("state" to if (set.remove(id)) 0 else { set.add(id); 1 }))
    }

    // ---- comments on books, chapters and comics ----
    fun targetOf(q: Map<String, String>) = listOf("indexId", "dramaSeriesId", "bookId", "dramaId").firstNotNullOfOrNull { k ->
        q[k]?.takeIf { it.isNotEmpty() && (it in books || it in comics || it in bookOfChapter || it in comicOfEpisode) }
    }
    chain("GET /api/drama/dramaCommentList") { call ->
        val target = targetOf(call.query) ?: return@chain null
        val rows = state.comments.values.filter { it.get("target").asString == target || it.get("parent")?.asString == target }
            .sortedByDescending { if (call.query["orderMethod"] == "1") it.get("commentId").asLong else it.get("likeCount").asLong }
            .map { it.deepCopy().apply { addProperty("isLink", if (getAsJsonArray("likedBy").any { l -> l.asString == user(call) }) 1 else 0); remove("likedBy") } }
        ok(page(rows, call))
    }
    chain("POST /api/drama/addComment") { call ->
        val target = targetOf(call.query) ?: return@chain null
        val u = user(call)
        if (u.isEmpty()) return@chain fail(401, "请先登录")
        val c = JsonObject().apply {
            addProperty("commentId", state.ids.incrementAndGet().toString()); addProperty("memberId", u)
            addProperty("userName", accountOf(this@contentRoutes).users[u]?.get("userName")?.asString ?: u)
            addProperty("content", call.query["content"].orEmpty()); addProperty("likeCount", 0); addProperty("target", target)
            addProperty("parent", bookOfChapter[target] ?: comicOfEpisode[target] ?: target)
            add("likedBy", com.google.gson.JsonArray())
        }
        state.comments[c.get("commentId").asString] = c
        ok(c.deepCopy().apply { remove("likedBy") })
    }
    chain("POST /api/drama/commentLike") { call ->
        val c = state.comments[call.query["commentId"]] ?: return@chain null
        val u = user(call)
        val liked = c.getAsJsonArray("likedBy")
        val was = liked.any { it.asString == u }
        if (was) liked.remove(liked.indexOfFirst { it.asString == u }) else liked.add(u)
        c.addProperty("likeCount", c.get("likeCount").asInt + if (was) -1 else 1)
        ok(if (was) 0 else 1)
    }
    chain("POST /api/drama/deleteComment/*") { call ->
        val c = state.comments[call.path.substringAfterLast('/')] ?: return@chain null
        if (c.get("memberId").asString != user(call)) fail(500, "只能删除自己的评论")
        else ok(state.comments.remove(c.get("commentId").asString) != null)
    }

    // ---- articles ----
    val articles = data.getAsJsonArray("articles").map { it.asJsonObject }
    route("GET /api/article/list") { call ->
        ok(page(articles.filter { call.query["type"].isNullOrEmpty() || it.get("type").asString == call.query["type"] }, call))
    }
    route("GET /api/article/detail/*") { call ->
        articles.firstOrNull { it.get("articleId").asString == call.path.substringAfterLast('/') }?.let { ok(it) } ?: fail(500, "文章不存在")
    }
    route("POST /api/article/updateShareNum/") { call ->
        val a = articles.firstOrNull { it.get("articleId").asString == call.query["articleId"] } ?: return@route fail(500, "文章不存在")
        a.addProperty("shareNum", (a.get("shareNum").asInt + 1).toString())
        ok(true)
    }
}
