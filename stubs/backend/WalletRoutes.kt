// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the wallet, points mall, welfare records, messages, feedback and articles.
package backend

internal fun BackendStandIn.walletRoutes() {
}
