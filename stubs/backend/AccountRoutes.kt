// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the account screens.
package backend

internal fun BackendStandIn.accountRoutes() {
}
