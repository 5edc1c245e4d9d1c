// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the home and discovery screens.
package backend

internal fun BackendStandIn.homeRoutes() {
}
