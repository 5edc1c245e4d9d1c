// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the mine tab, coupons, orders, invites, sign-in and buying VIP and beans.
package backend

internal fun BackendStandIn.mineRoutes() {
}
