/*
 * Exposes top-level webSocket and wsManager, each read from WebSocketUtils.INSTANCE on first
 * access and then cached for all later reads.
 */
package com.ixvolix.network.websocket

import kotlin.LazyThreadSafetyMode
import okhttp3.WebSocket

/**
 * SYNCHRONIZED makes concurrent first reads run the initializer once and share its result.
 */
private val webSocketDelegate = lazy(
    mode = LazyThreadSafetyMode.SYNCHRONIZED,
    initializer = { WebSocketUtils.INSTANCE.webSocket }
)

private val wsManagerDelegate = lazy(
    mode = LazyThreadSafetyMode.SYNCHRONIZED,
    initializer = { WebSocketUtils.INSTANCE.wsManager }
)

val webSocket: WebSocket
    get() = webSocketDelegate.value

val wsManager: SocketManager
    get() = wsManagerDelegate.value
