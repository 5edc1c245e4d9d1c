// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the drama detail and play screens.
package backend

internal fun BackendStandIn.dramaRoutes() {
}
