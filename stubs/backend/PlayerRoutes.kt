// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the player and listen screens.
package backend

internal fun BackendStandIn.playerRoutes() {
}
