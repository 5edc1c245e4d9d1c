// Part of the backend stand-in (see BackendStandIn.kt): the endpoints the other drama play screens
// (DramaSeriesPlayActivity, DramaSeriesPlay2Activity, DramaSeriesPlay3Activity, NewDramaPlayActivity)
// call when they open an episode.
package backend

internal fun BackendStandIn.dramaPlayRoutes() {
    // one episode of the seeded dramas, with its drama as dramaInfoVo
    route("GET /api/drama/dramaSeriesDetail/*") { call ->
        val id = call.path.substringAfterLast('/')
        val drama = dramas.values.firstOrNull { d ->
            d.getAsJsonArray("dramaSeriesList").any { it.asJsonObject.get("dramaSeriesId").asString == id }
        } ?: return@route fail(500, "剧集不存在")
        val series = drama.getAsJsonArray("dramaSeriesList").map { it.asJsonObject }
            .first { it.get("dramaSeriesId").asString == id }.deepCopy()
        series.add("dramaInfoVo", dramaRow(drama.get("dramaId").asString))
        ok(series)
    }
}
