// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the home and discovery screens.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** The home state of one stand-in: banner clicks counted by subject id, the coupons each user was alerted of, the users who saw today's updates. */
class HomeState {
    val clicks = ConcurrentHashMap<String, Int>()
    val alerted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val sawUpdates: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

private val homes = ConcurrentHashMap<BackendStandIn, HomeState>()

fun homeOf(standIn: BackendStandIn): HomeState = homes.getValue(standIn)

/** Every label of the label classes, by its id. */
private fun BackendStandIn.labels(): Map<String, JsonObject> =
    seed.getAsJsonArray("labelClasses").flatMap { it.asJsonObject.getAsJsonArray("labelInfoList") }
        .map { it.asJsonObject }.associateBy { it.get("labelId").asString }

/** [rows] sorted by the numeric field [field], most first unless isAsc asks otherwise. */
private fun byColumn(rows: List<JsonObject>, field: String?, call: BackendStandIn.Call): List<JsonObject> =
    if (field.isNullOrEmpty()) rows
    else rows.sortedBy { it.get(field)?.asString?.toDoubleOrNull() ?: 0.0 }
        .let { if (call.query["isAsc"] == "asc") it else it.reversed() }

internal fun BackendStandIn.homeRoutes() {
    val home = seedOf("seed-home.json")
    homes[this] = HomeState()
    // updates by day, "0" today and "-1" yesterday, as the schedule's date strip offers them
    val updates = home.getAsJsonObject("updates")
    fun day(offset: Int) = java.time.LocalDate.now().plusDays(offset.toLong())
    fun updatesOn(date: String) = updates.entrySet().firstOrNull { day(it.key.toInt()).toString() == date }?.value?.asJsonObject
    /** A list row with the home counters and, for a publishDate, that day's update flag. */
    fun withNums(row: JsonObject, id: String, nums: String, call: BackendStandIn.Call): JsonObject = row.deepCopy().apply {
        home.getAsJsonObject(nums).getAsJsonObject(id)?.entrySet()?.forEach { add(it.key, it.value) }
        call.query["publishDate"]?.let { updatesOn(it)?.get(id) }?.let { add("textFlag", it) }
    }
    val comics = seed.getAsJsonArray("comics").map { it.asJsonObject }.associateBy { it.get("dramaId").asString }
    val books = seed.getAsJsonArray("books").map { it.asJsonObject }.associateBy { it.get("bookId").asString }
    val subjects = (home.getAsJsonArray("subjects") + seed.getAsJsonArray("subjects")).map { it.asJsonObject }
    fun subject(s: JsonObject): JsonObject = s.deepCopy().apply {
        add("dramaInfoVoList", gson.toJsonTree(getAsJsonArray("dramaIds").map { dramaRow(it.asString) })); remove("dramaIds")
    }
    // the home rows: the shared seed's and the zone rows of this area
    // a rank row's charts, each with the dramas sorted by the chart's first field
    val ranks = seed.getAsJsonArray("ranks").map { it.asJsonObject }
    route("GET /api/index/data") { call ->
        ok((seed.getAsJsonArray("homeColumns") + home.getAsJsonArray("homeColumns")).map { c ->
            c.asJsonObject.deepCopy().apply {
                add("data", gson.toJsonTree(getAsJsonArray("dramaIds").map { dramaRow(it.asString) })); remove("dramaIds")
                remove("rankIds")?.asJsonArray?.let { ids -> add("ranksVos", gson.toJsonTree(ranks.filter { it.get("rankId") in ids }.map { r -> r.deepCopy().apply {
                    val field = getAsJsonArray("orderDataVos")[0].asJsonObject.get("field").asString
                    add("dramaInfoVos", gson.toJsonTree(dramas.keys.map { withNums(dramaRow(it), it, "dramaNums", call) }
                        .sortedByDescending { it.get(field)?.asString?.toDoubleOrNull() ?: 0.0 }))
                } })) }
            }
        })
    }
    // banners and zone subjects of one category ("0" drama home, "1" free, "2" member, "4" novel, "5" comic)
    route("GET /api/memberSubject/getList") { call ->
        ok(subjects.filter { (it.get("category")?.asString ?: "0") == (call.query["category"] ?: "0") }.map { subject(it) })
    }
    route("GET /api/memberSubject/getDetail/*") { call ->
        subjects.firstOrNull { it.get("subjectId").asString == call.path.substringAfterLast('/') }?.let { ok(subject(it)) }
            ?: fail(500, "专题不存在")
    }
    route("POST /api/memberSubject/addClickNum") { call ->
        val id = call.query["subjectId"].orEmpty()
        if (subjects.none { it.get("subjectId").asString == id }) fail(500, "专题不存在")
        else ok(true).also { homeOf(this).clicks.merge(id, 1, Int::plus) }
    }
    // the drama list with every filter the list screens send; dramaType "1" lists the comics
    val dramaList: (BackendStandIn.Call) -> okhttp3.mockwebserver.MockResponse = { call ->
        val q = call.query
        if (q["dramaType"] != "1" && q["publishDate"] == day(0).toString()) session(call)?.let { homeOf(this).sawUpdates.add(it) }
        val all = if (q["dramaType"] == "1") comics.map { withNums(it.value, it.key, "comicNums", call) }
        else dramas.keys.map { withNums(dramaRow(it), it, "dramaNums", call) }
        val label = q["labelIds"]?.takeIf { it.isNotEmpty() }?.let { labels()[it]?.get("labelName")?.asString ?: "" }
        val inSubject = q["subjectId"]?.let { id -> subjects.firstOrNull { it.get("subjectId").asString == id }?.getAsJsonArray("dramaIds")?.map { it.asString } ?: emptyList() }
        val rows = all.filter { d ->
            fun matches(param: String) = q[param].isNullOrEmpty() || d.get(param)?.asString == q[param]
            matches("classId") && matches("state") && matches("listenPermission") &&
                (q["name"].isNullOrEmpty() || d.get("name").asString.contains(q["name"]!!)) &&
                (label == null || d.getAsJsonArray("dramaLabelNameList")?.any { it.asString == label } == true) &&
                (inSubject == null || d.get("dramaId").asString in inSubject) &&
                (q["publishDate"].isNullOrEmpty() || d.has("textFlag"))
        }
        ok(page(byColumn(rows, q["orderByColumn"], call), call))
    }
    route("GET /api/drama/dramaList", dramaList)
    route("GET /api/drama/recommendList", dramaList)
    // the novel list: by name, category, status and update date
    route("GET /api/book/list") { call ->
        val q = call.query
        val rows = books.map { withNums(it.value, it.key, "bookNums", call) }.filter { b ->
            (q["bookName"].isNullOrEmpty() || b.get("bookName").asString.contains(q["bookName"]!!)) &&
                (q["categoryId"].isNullOrEmpty() || b.get("categoryId").asString == q["categoryId"]) &&
                (q["bookStatus"].isNullOrEmpty() || b.get("bookStatus").asString == q["bookStatus"]) &&
                (q["publishDate"].isNullOrEmpty() || b.has("textFlag"))
        }
        ok(page(byColumn(rows, q["orderByColumn"], call), call))
    }
    // the drama classes, as the dramas carry them
    route("GET /api/class/queryList") {
        ok(dramas.values.map { mapOf("classId" to it.get("classId").asString, "className" to it.get("className").asString) }.distinct())
    }
    // a chosen book album (the novel home's 精选), the whole list at once
    route("GET /api/book/queryByAlbumId/*") { call ->
        ok(home.getAsJsonObject("albums").getAsJsonArray(call.path.substringAfterLast('/'))?.map { books.getValue(it.asString) } ?: emptyList<Any>())
    }
    // a user's unused coupons, ending the given hours from now (users without any have none)
    fun couponsOf(user: String): List<JsonObject> = home.getAsJsonObject("coupons").getAsJsonArray(user)?.map { it.asJsonObject.deepCopy() }.orEmpty()
        .onEach { it.addProperty("endTime", java.time.LocalDateTime.now().plusHours(it.remove("endInHours").asLong).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) }
    route("GET /api/coupon/list") { call ->
        val mine = couponsOf(session(call).orEmpty())
            .filter { call.query["state"].isNullOrEmpty() || it.get("state").asString == call.query["state"] }
        ok(page(byColumn(mine, call.query["orderByColumn"], call), call))
    }
    // the user's unused coupons not alerted yet, each alerted once
    route("GET /api/coupon/newCouponAlert") { call ->
        val user = session(call).orEmpty()
        ok(couponsOf(user).filter { it.get("state").asString == "0" && homeOf(this).alerted.add(user + ":" + it.get("couponId").asString) })
    }
    // 1 while today's schedule has drama updates the user has not listed yet
    route("GET /api/drama/getDramaUpFlag") { call ->
        val today = updatesOn(day(0).toString())?.keySet().orEmpty().filter { it in dramas }
        ok(if (today.isNotEmpty() && session(call).orEmpty() !in homeOf(this).sawUpdates) 1 else 0)
    }
    // the update schedule's days
    route("GET /api/date/dateList") {
        ok(listOf(-1, 0).map { mapOf("date" to day(it).toString().substring(5), "week" to if (it == 0) "今天" else "昨天", "paramDate" to day(it).toString()) })
    }
    // novel and comic charts, each sorted by the field its rank's param names
    route("GET /api/rank/bookList") { call -> ok(page(byColumn(books.map { withNums(it.value, it.key, "bookNums", call) }, call.query["orderByColumn"], call), call)) }
    route("GET /api/rank/comicList") { call -> ok(page(byColumn(comics.map { withNums(it.value, it.key, "comicNums", call) }, call.query["orderByColumn"], call), call)) }
    // "more" on a home row: the row's dramas, page by page
    route("GET /api/index/columnDramaList") { call ->
        val column = (seed.getAsJsonArray("homeColumns") + home.getAsJsonArray("homeColumns")).map { it.asJsonObject }
            .firstOrNull { it.get("columnId").asString == call.query["columnId"] } ?: return@route fail(500, "栏目不存在")
        ok(page(column.getAsJsonArray("dramaIds").map { dramaRow(it.asString) }, call))
    }
    // search: the hot words and the hot dramas shown before anything is typed
    route("GET /api/hotSearch/queryList") {
        ok(seed.getAsJsonArray("hotSearchWords").map { mapOf("keyword" to it.asString) })
    }
    route("GET /api/hotSearch/v3/queryList") {
        ok(seed.getAsJsonArray("hotSearchDramaIds").map { dramaRow(it.asString) })
    }
    // rankings: the rank tabs, each pointing at a sorted drama list through its param
    route("GET /api/rank/list") { call ->
        ok((seed.getAsJsonArray("ranks") + home.getAsJsonArray("ranks")).filter { it.asJsonObject.get("type").asString == (call.query["type"] ?: "0") })
    }
    route("GET /api/drama/labelList") {
        ok(labels().values.map { mapOf("labelId" to it.get("labelId").asString, "labelName" to it.get("labelName").asString) })
    }
    route("GET /api/rank/dramaList") { call ->
        val field = call.query["orderByColumn"].orEmpty()
        val label = call.query["labelIds"]?.takeIf { it.isNotEmpty() }?.let { labels()[it]?.get("labelName")?.asString ?: "" }
        val rows = dramas.keys.map { withNums(dramaRow(it), it, "dramaNums", call) }
            .filter { d -> label == null || d.getAsJsonArray("dramaLabelNameList")?.any { it.asString == label } == true }
            .sortedByDescending { it.get(field)?.asString?.toLongOrNull() ?: 0L }
        ok(page(rows, call))
    }
}
