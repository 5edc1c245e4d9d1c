// Stand-in for the app's backend server (not available here): an in-process HTTP server on
// 127.0.0.1 (okhttp's MockWebServer) answering the endpoints of network/ApiKtService.kt that the
// app's jobs call, from in-memory state seeded by seed.json beside this file. Responses use the
// envelope that bean.ApiResponse / ApiPagerResponse read. Orders stay unpaid unless a test calls
// markPaid. The app is pointed at it by the setting HttpApiService.HOST_SETTING.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn private constructor(private val server: MockWebServer) {
    internal val gson = Gson()
    internal val seed: JsonObject = javaClass.getResourceAsStream("/backend/seed.json")!!.reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonObject }

    /** An area's own seed data, in the file of that name beside this one (areas keep their data apart). */
    internal fun seedOf(name: String): JsonObject = javaClass.getResourceAsStream("/backend/$name")!!.reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonObject }

    /** token -> the user id it belongs to ("" for a guest token). */
    val tokens = ConcurrentHashMap<String, String>()

    /** Every request path served, in order, so tests can see what the app asked for. */
    val served = java.util.Collections.synchronizedList(ArrayList<String>())

    /** Paths whose next answers fail with an HTTP 500 (a test's own call sets this). */
    val failing = ConcurrentHashMap.newKeySet<String>()

    val baseUrl: String get() = server.url("/").toString().removeSuffix("/")

    internal class Call(val request: RecordedRequest, val path: String, val query: Map<String, String>) {
        val token: String? get() = request.getHeader("Authorization")?.takeIf { it.isNotEmpty() }
    }

    private val routes = HashMap<String, (Call) -> MockResponse>()

    internal fun route(methodAndPath: String, handler: (Call) -> MockResponse) {
        routes[methodAndPath] = handler
    }

    internal fun ok(data: Any?): MockResponse = json(mapOf("code" to 200, "msg" to "操作成功", "data" to data))

    internal fun fail(code: Int, msg: String): MockResponse = json(mapOf("code" to code, "msg" to msg))

    internal fun json(body: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(gson.toJson(body))

    /** The user of a known token, or null when the token is missing or unknown. */
    internal fun session(call: Call): String? = call.token?.let { tokens[it] }

    init {
        route("GET /config/coco_fm_url.txt") { MockResponse().setBody(baseUrl) }
        route("GET /api/getToken") { call ->
            if (call.query["deviceCode"].isNullOrEmpty()) fail(500, "设备码不能为空")
            else ok(mapOf("token" to issue(""), "expiresIn" to 7200, "isNewUser" to false))
        }
        route("GET /api/refreshToken") { call ->
            val user = session(call)
            if (user.isNullOrEmpty()) fail(401, "登录已过期") else ok(mapOf("token" to issue(user), "expiresIn" to 7200))
        }
        route("GET /api/config/appConfig") { call ->
            ok(seed.getAsJsonObject("appConfig").deepCopy().apply {
                addProperty("wsUrl", baseUrl.replace("http://", "ws://") + "/ws")
                addProperty("h5", "$baseUrl/h5")
            })
        }
    }

    internal val dramas: Map<String, JsonObject> =
        seed.getAsJsonArray("dramas").map { it.asJsonObject }.associateBy { it.get("dramaId").asString }

    /** A drama without its episode list, as list rows carry it. */
    internal fun dramaRow(id: String): JsonObject =
        dramas.getValue(id).deepCopy().apply { remove("dramaSeriesList"); addProperty("dramaSeriesTotal", dramas.getValue(id).getAsJsonArray("dramaSeriesList").size().toString()) }

    /** The page the paging params (pageNum from 1, pageSize; 0 for all rows) ask for, in ApiPagerResponse's form. */
    internal fun page(all: List<Any>, call: Call): Map<String, Any> {
        val size = call.query["pageSize"]?.toIntOrNull()?.let { if (it <= 0) maxOf(all.size, 1) else it } ?: 10
        val num = call.query["pageNum"]?.toIntOrNull() ?: 1
        return mapOf("rows" to all.drop((num - 1) * size).take(size), "total" to all.size.toString())
    }

    private fun guestRoutes() {
        route("GET /api/index/bookData") {
            val books = seed.getAsJsonArray("books").associateBy { it.asJsonObject.get("bookId").asString }
            ok(seed.getAsJsonArray("bookColumns").map { c ->
                c.asJsonObject.deepCopy().apply { add("bookData", gson.toJsonTree(getAsJsonArray("bookIds").map { books.getValue(it.asString) })); remove("bookIds") }
            })
        }
        route("GET /api/index/comicsData") {
            val comics = seed.getAsJsonArray("comics").associateBy { it.asJsonObject.get("dramaId").asString }
            ok(seed.getAsJsonArray("comicColumns").map { c ->
                c.asJsonObject.deepCopy().apply { add("data", gson.toJsonTree(getAsJsonArray("comicIds").map { comics.getValue(it.asString) })); remove("comicIds") }
            })
        }
        route("GET /api/drama/getLabelClassList") { ok(seed.getAsJsonArray("labelClasses")) }
        route("GET /api/class/stateList") { ok(listOf(mapOf("state" to 0, "name" to "连载"), mapOf("state" to 1, "name" to "完结"))) }
        route("GET /api/drama/dramaDetail/*") { call ->
            dramas[call.path.substringAfterLast('/')]?.let { ok(dramaFor(session(call), it)) } ?: fail(500, "短剧不存在")
        }
    }

    init {
        guestRoutes()
        // each area's endpoints, in the files beside this one
        homeRoutes()
        accountRoutes()
        playerRoutes()
        dramaRoutes()
        contentRoutes()
        mineRoutes()
        walletRoutes()
        collectRoutes()
        videoRoutes()
    }

    internal fun issue(user: String): String = UUID.randomUUID().toString().also { tokens[it] = user }

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        // the app's own base address ends in /prod-api/; the config answer points at the root
        val path = url.encodedPath.removePrefix("/prod-api")
        served.add(path)
        if (path in failing) return MockResponse().setResponseCode(500)
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        val handler = routes["${request.method} $path"] ?: routes["${request.method} ${path.substringBeforeLast('/')}/*"]
            ?: return fail(404, "接口不存在: $path")
        val call = Call(request, path, query)
        // every api call but the token ones must carry a token this server issued
        if (path.startsWith("/api/") && !path.startsWith("/api/getToken") && session(call) == null) return fail(401, "未授权")
        return handler(call)
    }

    fun shutdown() = server.shutdown()

    /** The handler registered for [methodAndPath] so far, for a route that answers part of its calls. */
    internal fun routeOf(methodAndPath: String): ((Call) -> MockResponse)? = routes[methodAndPath]

    /** Answers [methodAndPath] with [mine] where it has an answer, else with the area registered before. */
    internal fun chain(methodAndPath: String, mine: (Call) -> MockResponse?) {
        val before = routeOf(methodAndPath)
        route(methodAndPath) { call -> mine(call) ?: before?.invoke(call) ?: fail(404, "接口不存在: ${call.path}") }
    }

    companion object {
        /** Starts a stand-in on 127.0.0.1 and returns it; its baseUrl is what the app's setting takes. */
        fun start(): BackendStandIn {
            val server = MockWebServer()
            lateinit var standIn: BackendStandIn
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = standIn.dispatch(request)
            }
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
            standIn = BackendStandIn(server)
            return standIn
        }
    }
}
