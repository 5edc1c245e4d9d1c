// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the home and discovery screens.
package backend

import com.google.gson.JsonObject

/** Every label of the label classes, by its id. */
private fun BackendStandIn.labels(): Map<String, JsonObject> =
    seed.getAsJsonArray("labelClasses").flatMap { it.asJsonObject.getAsJsonArray("labelInfoList") }
        .map { it.asJsonObject }.associateBy { it.get("labelId").asString }

internal fun BackendStandIn.homeRoutes() {
    // "more" on a home row: the row's dramas, page by page
    route("GET /api/index/columnDramaList") { call ->
        val column = seed.getAsJsonArray("homeColumns").map { it.asJsonObject }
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
        ok(seed.getAsJsonArray("ranks").filter { it.asJsonObject.get("type").asString == (call.query["type"] ?: "0") })
    }
    route("GET /api/drama/labelList") {
        ok(labels().values.map { mapOf("labelId" to it.get("labelId").asString, "labelName" to it.get("labelName").asString) })
    }
    route("GET /api/rank/dramaList") { call ->
        val field = call.query["orderByColumn"].orEmpty()
        val label = call.query["labelIds"]?.takeIf { it.isNotEmpty() }?.let { labels()[it]?.get("labelName")?.asString ?: "" }
        val rows = dramas.keys.map { dramaRow(it) }
            .filter { d -> label == null || d.getAsJsonArray("dramaLabelNameList")?.any { it.asString == label } == true }
            .sortedByDescending { it.get(field)?.asString?.toLongOrNull() ?: 0L }
        ok(page(rows, call))
    }
}
