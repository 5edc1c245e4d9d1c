// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the novel and comic screens.
package backend

internal fun BackendStandIn.contentRoutes() {
}
