// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the user's collections page
// and the invite page. Collected dramas are the player routes' own (PlayerState.collected, toggled
// by POST /api/collect/saveOrCancel); collected subjects are kept here per user, newest first. The
// invite posters are listed from seed-collect.json and served as small images.
package backend

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

/** The collect state of one stand-in. */
class CollectState {
    /** user id -> collected subjectIds, newest first */
    val subjects = ConcurrentHashMap<String, MutableList<String>>()
}

/** A one-pixel PNG, what the poster addresses serve. */
private val POSTER = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")

private val collects = ConcurrentHashMap<BackendStandIn, CollectState>()

fun collectOf(standIn: BackendStandIn): CollectState = collects.getValue(standIn)

internal fun BackendStandIn.collectRoutes() {
    val state = CollectState().also { collects[this] = it }
    val data = seedOf("seed-collect.json")
    val player = playerOf(this)
    val subjects = (seedOf("seed-home.json").getAsJsonArray("subjects") + seed.getAsJsonArray("subjects"))
        .map { it.asJsonObject }.associateBy { it.get("subjectId").asString }
    fun mine(call: BackendStandIn.Call) = state.subjects.getOrPut(session(call)!!) { mutableListOf() }
    fun subjectRow(id: String) = subjects.getValue(id).deepCopy().apply {
        val dramaIds = getAsJsonArray("dramaIds").map { it.asString }.filter { it in dramas }
        add("dramaInfoVoList", gson.toJsonTree(dramaIds.map { dramaRow(it) })); remove("dramaIds")
        addProperty("firstCoverImgUrl", dramaIds.firstOrNull()?.let { dramas.getValue(it).get("coverImgUrl")?.asString } ?: "")
        addProperty("collectNum", state.subjects.values.count { id in it }.toString())
    }

    route("GET /api/collect/myList") { call ->
        ok(player.collected.getOrPut(session(call)!!) { mutableListOf() }.toList().map { dramaRow(it) })
    }
    route("GET /api/collect/mySubjectList") { call -> ok(mine(call).toList().map { subjectRow(it) }) }
    route("GET /api/collect/querySubject/*") { call -> ok(mapOf("state" to if (call.path.substringAfterLast('/') in mine(call)) 1 else 0)) }
    route("POST /api/collect/subjectSaveOrCancel") { call ->
        val id = call.query["subjectId"]?.takeIf { it in subjects } ?: return@route fail(500, "专题不存在")
        val list = mine(call)
        val collected = !list.remove(id)
        if (collected) list.add(0, id)
        ok(mapOf("state" to if (collected) 1 else 0))
    }

    val posters = data.getAsJsonArray("invitePosters").map { it.asString }
    route("GET /api/member/getInviteImgList") { ok(posters.map { "$baseUrl/$it" }) }
    posters.forEach { route("GET /$it") { MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(POSTER)) } }
}
