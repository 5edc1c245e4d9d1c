// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the wallet, points mall, welfare records, messages, feedback and articles.
// Balances live on the account users (accountOf), which this file seeds with seed-wallet.json's
// users; exchanges, withdrawals, orders and redeemed codes change them. Withdrawals need the SMS
// code last sent to the user's phone (AccountState.sentCodes). A session whose user is not an
// account user gets a plain failure (500), never a 401, which would log the app out.
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse

/** The wallet, mall and message state of one stand-in. */
class WalletState {
    val commissions = CopyOnWriteArrayList<JsonObject>()
    val withdrawals = CopyOnWriteArrayList<JsonObject>()
    val integralLogs = CopyOnWriteArrayList<JsonObject>()
    val orders = CopyOnWriteArrayList<JsonObject>()
    /** redeem code -> what it gives (name) and the beans it adds; a used code is removed */
    val cards = ConcurrentHashMap<String, Pair<String, Int>>()
    val configs = ConcurrentHashMap<String, String>()
    val messages = CopyOnWriteArrayList<JsonObject>()
    /** user id -> ids of the notices that user has read */
    val readNotices = ConcurrentHashMap<String, MutableSet<String>>()
    val feedbacks = CopyOnWriteArrayList<JsonObject>()
    /** user id -> the server's side of that user's open websockets */
    val sockets = ConcurrentHashMap<String, MutableList<okhttp3.WebSocket>>()
    /** heartbeats (the byte 0x0A) received on the websockets */
    val heartbeats = java.util.concurrent.atomic.AtomicInteger()

    /** Customer service answers feedback [id]: the reply is stored unseen and its owner is told over the websocket. */
    fun replyToFeedback(id: String, text: String) {
        val f = feedbacks.first { it.get("id").asString == id }
        f.getAsJsonArray("replyVoList").add(JsonObject().apply {
            addProperty("id", "$id${f.getAsJsonArray("replyVoList").size() + 1}"); addProperty("memberId", "0")
            addProperty("problemFeedbackId", id); addProperty("replyContent", text); add("fileList", com.google.gson.JsonArray())
            addProperty("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        })
        f.addProperty("badge", 1); f.addProperty("isRead", 0)
        sockets[f.get("memberId").asString].orEmpty().forEach { it.send("{\"type\":\"feedbackReply\",\"id\":\"$id\"}") }
    }
}

private val wallets = ConcurrentHashMap<BackendStandIn, WalletState>()

fun walletOf(standIn: BackendStandIn): WalletState = wallets.getValue(standIn)

internal fun BackendStandIn.walletRoutes() {
    val state = WalletState().also { wallets[this] = it }
    val data = seedOf("seed-wallet.json")
    val account = accountOf(this)
    data.getAsJsonArray("users").forEach { u ->
        val id = u.asJsonObject.get("memberId").asString
        account.users[id] = u.asJsonObject.deepCopy().apply { remove("addresses") }
        u.asJsonObject.getAsJsonArray("addresses")?.forEach { a ->
            account.addresses.getOrPut(id) { LinkedHashMap() }[a.asJsonObject.get("addrId").asString] = a.asJsonObject.deepCopy()
        }
    }
    data.getAsJsonArray("commissions").forEach { state.commissions.add(it.asJsonObject.deepCopy()) }
    data.getAsJsonArray("withdrawals").forEach { state.withdrawals.add(it.asJsonObject.deepCopy()) }
    data.getAsJsonArray("integralLogs").forEach { state.integralLogs.add(it.asJsonObject.deepCopy()) }
    data.getAsJsonObject("cards").entrySet().forEach { state.cards[it.key] = "${it.value.asString}竹豆" to it.value.asInt }
    data.getAsJsonObject("configs").entrySet().forEach { state.configs[it.key] = it.value.asString }
    val products = data.getAsJsonArray("products").map { it.asJsonObject }.associateBy { it.get("productId").asString }
    // the seed's pictures are served here, as the drama covers are
    products.values.forEach { it.addProperty("coverImgUrlStr", served(it.get("coverImgUrlStr").asString)) }

    fun user(call: BackendStandIn.Call): JsonObject? = session(call)?.let { account.users[it] }
    fun amount(u: JsonObject, field: String) = BigDecimal(u.get(field)?.asString ?: "0")
    fun now(): String = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    fun mine(list: List<JsonObject>, u: JsonObject) = list.filter { it.get("memberId").asString == u.get("memberId").asString }.reversed()
    fun log(list: MutableList<JsonObject>, u: JsonObject, vararg fields: Pair<String, Any>) = list.add(JsonObject().apply {
        addProperty("memberId", u.get("memberId").asString); addProperty("createTime", now())
        fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    // the promotion centre: channels, what is left to claim, materials (a downloaded one is used)
    route("GET /api/popularize/accountTypeList") { ok(data.getAsJsonArray("accountTypes")) }
    // what is left to claim: the SVIP days of the user's unclaimed invite gifts (giveVip/fastReceive claims them)
    route("GET /api/popularize/getAvailableGold") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        ok(mapOf("goldNum" to 0, "svipNum" to mineOf(this).invites[u.get("memberId").asString].orEmpty().filter { it.get("status").asInt == 0 }.sumOf { it.get("dayNum").asInt }))
    }
    val materials = data.getAsJsonArray("materials").map { it.asJsonObject }
    route("GET /api/popularize/videoList") { call ->
        ok(page(materials.map { it.deepCopy().apply { addProperty("resultVideoUrl", "$baseUrl/material/${get("image").asString}"); remove("image") } }, call))
    }
    route("GET /material/*") { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(okio.Buffer().write(ByteArray(2048) { it.toByte() })) }
    route("POST /api/popularize/updateVideo") { call ->
        val m = materials.firstOrNull { it.get("id").asString == call.query["id"] } ?: return@route fail(500, "素材不存在")
        m.addProperty("isDownload", 1)
        ok(true)
    }
    // the lucky draw, its prizes by type (0 sign-in, 1 top-up) and given in turn; beans won are added.
    // Without an order: one draw a day for a user who signed in today; with one: one draw per paid order.
    val prizes = data.getAsJsonArray("lotteryPrizes").map { it.asJsonObject }
    val signed = mineOf(this).signed
    /** user id -> the day of that user's sign-in draw; order id -> the user who drew on it */
    val drawn = ConcurrentHashMap<String, String>()
    route("GET /api/lottery/list") { call -> ok(prizes.filter { it.get("type").asString == call.query["type"] }) }
    route("POST /api/lottery/start") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val id = u.get("memberId").asString
        val orderId = call.query["orderId"].orEmpty()
        if (orderId.isEmpty()) {
            val today = java.time.LocalDate.now().toString()
            if (today !in signed[id].orEmpty()) return@route fail(500, "签到后才能抽奖")
            if (drawn.put(id, today) == today) return@route fail(500, "今日已抽奖")
        } else {
            val order = mineOf(this).orders[orderId]
            if (order?.get("memberId")?.asString != id || order.get("tradeState").asInt != 1) return@route fail(500, "订单未支付")
            if (drawn.putIfAbsent(orderId, id) != null) return@route fail(500, "该订单已抽奖")
        }
        val pool = prizes.filter { it.get("type").asString == if (orderId.isEmpty()) "0" else "1" }
        val prize = pool[(drawn.size - 1) % pool.size]
        u.addProperty("bambooBeanBalance", (amount(u, "bambooBeanBalance") + BigDecimal(prize.get("prizeNum").asInt)).toPlainString())
        ok(prize)
    }
    // the websocket, at the config's address (/ws/) and at the code's own one pointed here (/):
    // a token of a logged-in user opens it, any other answers 401
    val socket: (BackendStandIn.Call) -> MockResponse = socket@{ call ->
        val u = call.query["token"]?.let { tokens[it] }
        if (u.isNullOrEmpty()) return@socket MockResponse().setResponseCode(401)
        MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) {
                state.sockets.getOrPut(u) { CopyOnWriteArrayList() }.add(webSocket)
            }
            override fun onMessage(webSocket: okhttp3.WebSocket, bytes: okio.ByteString) {
                if (bytes == okio.ByteString.of(0x0A)) state.heartbeats.incrementAndGet()
            }
            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                state.sockets[u]?.remove(webSocket); webSocket.close(1000, null)
            }
        })
    }
    route("GET /ws/", socket)
    route("GET /", socket)
    // web pages the app's screens open (rules, activity pages); the site's root (appConfig.h5) is a
    // one-page app showing the agreement its hash route names (#/pages/protocol/user, privacy, minors)
    val agreements = mapOf("user" to "用户协议", "privacy" to "隐私政策", "minors" to "未成年保护政策")
    route("GET /h5/*") { call ->
        val name = call.path.substringAfterLast('/')
        MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody(if (name.isNotEmpty()) "<html><body><h3>$name</h3></body></html>"
            else "<html><body>" + agreements.entries.joinToString("") { (k, v) -> "<div id=\"$k\" hidden><h3>$v</h3><p>使用本应用即表示您同意本$v。</p></div>" } +
                "<script>var p=document.getElementById(location.hash.split('/').pop());if(p)p.hidden=false</script></body></html>")
    }
    chain("GET /api/config/queryConfig") { call -> state.configs[call.query["configKey"]]?.let { ok(it) } }
    data.getAsJsonObject("rules").entrySet().forEach { (path, html) -> route("GET /api/$path") { ok(html.asString) } }

    // commission: records, exchange for beans (1 yuan = 100 beans), withdrawal
    route("GET /api/commission/list") { call -> user(call)?.let { ok(page(mine(state.commissions, it), call)) } ?: fail(500, "请先登录") }
    route("GET /api/commission/bankList") { ok(data.getAsJsonArray("banks").map { mapOf("bankName" to it.asString) }) }
    route("GET /api/commission/memberWithdrawList") { call -> user(call)?.let { ok(mine(state.withdrawals, it)) } ?: fail(500, "请先登录") }
    route("POST /api/commission/commissionExchangeBambooBean") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val yuan = call.query["commissionAmount"]?.toBigDecimalOrNull()
        when {
            yuan == null || yuan.signum() <= 0 -> fail(500, "兑换金额有误")
            yuan > amount(u, "commissionBalance") -> fail(500, "佣金余额不足")
            else -> {
                u.addProperty("commissionBalance", (amount(u, "commissionBalance") - yuan).toPlainString())
                u.addProperty("bambooBeanBalance", (amount(u, "bambooBeanBalance") + yuan * BigDecimal(100)).toPlainString())
                log(state.commissions, u, "remark" to "兑换竹豆", "money" to yuan.toPlainString(), "incomeType" to "1", "unfreezeState" to "1")
                ok(true)
            }
        }
    }
    route("POST /api/commission/withdrawMoney") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val q = call.query
        val money = q["withdrawMoney"]?.toBigDecimalOrNull()
        val phone = u.get("phonenumber")?.asString
        when {
            money == null || money < BigDecimal(state.configs["minimum_withdrawal_limit"] ?: "0") -> fail(500, "提现金额不能低于最低限额")
            money > amount(u, "commissionBalance") -> fail(500, "佣金余额不足")
            phone == null || q["code"].isNullOrEmpty() || !account.sentCodes.remove(phone, q["code"]) -> fail(500, "验证码错误")
            else -> {
                u.addProperty("commissionBalance", (amount(u, "commissionBalance") - money).toPlainString())
                log(state.withdrawals, u, "state" to "0", "withdrawMoney" to money.toPlainString(),
                    "account" to "${q["bankName"]} ${q["account"]} ${q["fullName"]}", "remark" to "提现审核中")
                log(state.commissions, u, "remark" to "佣金提现", "money" to money.toPlainString(), "incomeType" to "1", "unfreezeState" to "1")
                ok(true)
            }
        }
    }

    // points: records, balance, exchange for beans (100 points = 1 bean)
    route("GET /api/integralLog/list") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val type = call.query["incomeType"].orEmpty()
        ok(page(mine(state.integralLogs, u).filter { type.isEmpty() || it.get("incomeType").asString == type }, call))
    }
    route("GET /api/integralLog/queryIntegralAmount") { call -> user(call)?.let { ok(mapOf("integralAmount" to amount(it, "integralAmount").toPlainString())) } ?: fail(500, "请先登录") }
    route("POST /api/integralLog/exchange") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val points = call.query["integralAmount"]?.toIntOrNull()
        when {
            points == null || points <= 0 || points % 100 != 0 -> fail(500, "兑换积分有误")
            BigDecimal(points) > amount(u, "integralAmount") -> fail(500, "积分不足")
            else -> {
                u.addProperty("integralAmount", (amount(u, "integralAmount") - BigDecimal(points)).toPlainString())
                u.addProperty("bambooBeanBalance", (amount(u, "bambooBeanBalance") + BigDecimal(points / 100)).toPlainString())
                log(state.integralLogs, u, "remark" to "兑换竹豆", "amount" to points.toString(), "incomeType" to "1")
                ok(true)
            }
        }
    }

    // points mall: products are paid with bamboo beans; a virtual product's order carries a card key
    route("GET /api/integral/bannerList") { ok(data.getAsJsonArray("banners")) }
    route("GET /api/integral/productList") { call -> ok(page(products.values.toList(), call)) }
    route("GET /api/integral/productDetail/*") { call -> products[call.path.substringAfterLast('/')]?.let { ok(it) } ?: fail(500, "商品不存在") }
    route("POST /api/integral/placeOrder") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val q = call.query
        val p = products[q["productId"]] ?: return@route fail(500, "商品不存在")
        val num = q["productNum"]?.toIntOrNull() ?: 0
        val cost = BigDecimal(p.get("price").asString) * BigDecimal(num)
        val addr = q["addrId"]?.let { account.addresses[u.get("memberId").asString]?.get(it) }
        when {
            num <= 0 || num > p.get("stockNum").asInt -> fail(500, "库存不足")
            p.get("productType").asString == "1" && addr == null -> fail(500, "收货地址不能为空")
            p.get("productType").asString != "1" && q["phonenumber"].isNullOrEmpty() -> fail(500, "手机号码不能为空")
            cost > amount(u, "bambooBeanBalance") -> fail(500, "竹豆余额不足")
            else -> {
                u.addProperty("bambooBeanBalance", (amount(u, "bambooBeanBalance") - cost).toPlainString())
                p.addProperty("stockNum", p.get("stockNum").asInt - num)
                val virtual = p.get("productType").asString != "1"
                log(state.orders, u, "orderId" to (800 + state.orders.size + 1).toString(), "productId" to p.get("productId").asString,
                    "productName" to p.get("productName").asString, "coverImgUrlStr" to p.get("coverImgUrlStr").asString,
                    "price" to cost.toPlainString(), "productType" to p.get("productType").asString, "productNum" to num,
                    "state" to if (virtual) "1" else "0",
                    "phonenumber" to (if (virtual) q["phonenumber"]!! else addr!!.get("phonenumber").asString),
                    "fullName" to (addr?.get("fullName")?.asString ?: ""),
                    "addr" to (addr?.let { a -> listOf("province", "city", "area", "detailAddr").joinToString("") { a.get(it).asString } } ?: ""),
                    "cardKey" to if (virtual) "CK${System.nanoTime() % 100000000}".also { state.cards[it] = p.get("productName").asString to (p.get("bambooBeanNum")?.asInt ?: 0) } else "")
                ok(true)
            }
        }
    }
    route("GET /api/integral/queryOrderList") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val s = call.query["state"].orEmpty()
        ok(page(mine(state.orders, u).filter { s.isEmpty() || it.get("state").asString == s }, call))
    }
    route("GET /api/integral/queryOrderDetail/*") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        mine(state.orders, u).firstOrNull { it.get("orderId").asString == call.path.substringAfterLast('/') }?.let { ok(it) } ?: fail(500, "订单不存在")
    }

    // redeem codes: query tells what a code gives, start uses it up
    route("GET /api/exchange/query/*") { call ->
        state.cards[call.path.substringAfterLast('/')]?.let { ok(it.first) } ?: fail(500, "兑换码不存在或已使用")
    }
    route("POST /api/exchange/startExchange") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val card = call.query["cardKey"]?.let { state.cards.remove(it) } ?: return@route fail(500, "兑换码不存在或已使用")
        u.addProperty("bambooBeanBalance", (amount(u, "bambooBeanBalance") + BigDecimal(card.second)).toPlainString())
        // an order's card key, once used, completes its order
        state.orders.firstOrNull { it.get("cardKey").asString == call.query["cardKey"] }?.addProperty("state", "2")
        ok(true)
    }

    // message centre: categories with unread counts; listing a type marks its messages read
    data.getAsJsonArray("messages").forEach { state.messages.add(it.asJsonObject.deepCopy()) }
    data.getAsJsonArray("feedbacks").forEach { state.feedbacks.add(it.asJsonObject.deepCopy()) }
    val notices = data.getAsJsonArray("notices").map { it.asJsonObject }
    fun unreadNotices(u: JsonObject) = notices.count { it.get("noticeId").asString !in state.readNotices[u.get("memberId").asString].orEmpty() }
    fun msgsOf(u: JsonObject, type: Int) = state.messages.filter { it.get("memberId").asString == u.get("memberId").asString && it.get("msgType").asInt == type }
    route("GET /api/stationMsg/classList") { call ->
        val u = user(call) ?: return@route ok(emptyList<Any>())
        ok(data.getAsJsonArray("msgClasses").map { c ->
            val type = c.asJsonObject.get("msgType").asInt
            val msgs = msgsOf(u, type).reversed()
            c.asJsonObject.deepCopy().apply {
                addProperty("icon", "")
                addProperty("unreadCount", if (type == 6) unreadNotices(u) else msgs.count { it.get("isLook").asInt == 0 })
                add("lastMsg", gson.toJsonTree(msgs.take(1)))
            }
        })
    }
    route("GET /api/stationMsg/list") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val type = call.query["msgType"]?.toIntOrNull()
        if (type == null) {
            ok(page(data.getAsJsonArray("stationMsgs").map { it.asJsonObject }.filter { it.get("memberId").asString == u.get("memberId").asString }, call))
        } else {
            val rows = msgsOf(u, type).reversed().map { it.deepCopy() }
            msgsOf(u, type).forEach { it.addProperty("isLook", 1) }
            ok(page(rows, call))
        }
    }
    route("GET /api/stationMsg/get/*") { call ->
        data.getAsJsonArray("stationMsgs").map { it.asJsonObject }.firstOrNull { it.get("msgId").asString == call.path.substringAfterLast('/') }
            ?.let { ok(it) } ?: fail(500, "消息不存在")
    }

    // platform notices: types, pages, a notice (reading it marks it read), all read
    route("GET /api/notice/noticeTypeList") { ok(data.getAsJsonArray("noticeTypes")) }
    route("GET /api/notice/list") { call ->
        val read = user(call)?.let { state.readNotices[it.get("memberId").asString] }.orEmpty()
        val type = call.query["noticeType"].orEmpty()
        ok(page(notices.filter { type.isEmpty() || it.get("noticeType").asString == type }
            .map { n -> n.deepCopy().apply { addProperty("isRead", (n.get("noticeId").asString in read).toString()) } }, call))
    }
    route("GET /api/notice/indexList") { ok(notices) }
    route("GET /api/notice/notice/*") { call ->
        val n = notices.firstOrNull { it.get("noticeId").asString == call.path.substringAfterLast('/') } ?: return@route fail(500, "公告不存在")
        user(call)?.let { state.readNotices.getOrPut(it.get("memberId").asString) { ConcurrentHashMap.newKeySet() }.add(n.get("noticeId").asString) }
        ok(n)
    }
    route("POST /api/notice/allRead") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        state.readNotices.getOrPut(u.get("memberId").asString) { ConcurrentHashMap.newKeySet() }.addAll(notices.map { it.get("noticeId").asString })
        ok(true)
    }
    route("GET /api/notice/getNotReadNum") { call -> ok(user(call)?.let { unreadNotices(it) } ?: 0) }

    // feedback and drama requests (problemClass "0"): classes, threads, add, detail, reply, delete, uploads
    fun feedbacksOf(u: JsonObject) = state.feedbacks.filter { it.get("memberId").asString == u.get("memberId").asString }
    route("GET /api/problemFeedback/problemClassList") { ok(data.getAsJsonArray("problemClasses")) }
    route("GET /api/problemFeedback/list") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val cls = call.query["problemClass"].orEmpty()
        ok(page(feedbacksOf(u).filter { cls.isEmpty() || it.get("problemClass").asString == cls }.reversed(), call))
    }
    route("GET /api/problemFeedback/detail/*") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val f = feedbacksOf(u).firstOrNull { it.get("id").asString == call.path.substringAfterLast('/') } ?: return@route fail(500, "反馈不存在")
        f.addProperty("isRead", 1); f.addProperty("badge", 0)
        ok(f)
    }
    route("POST /api/problemFeedback/add") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val q = call.query
        if (q["detailContent"].isNullOrBlank()) return@route fail(500, "请输入反馈内容")
        val imgs = q["ossIds"].orEmpty().split(',').filter { it.isNotEmpty() }.map { "$baseUrl/oss/$it.png" }
        state.feedbacks.add(JsonObject().apply {
            addProperty("id", (600 + state.feedbacks.size + 1).toString()); addProperty("memberId", u.get("memberId").asString)
            addProperty("title", q["title"].orEmpty()); addProperty("detailContent", q["detailContent"]); addProperty("problemClass", q["problemClass"].orEmpty())
            addProperty("fileType", q["fileType"] ?: "0"); add("imgList", gson.toJsonTree(imgs)); addProperty("createTime", now())
            addProperty("isRead", 1); addProperty("badge", 0); addProperty("state", 1); add("replyVoList", gson.toJsonTree(emptyList<Any>()))
            // a drama request names the drama in its text
            addProperty("dramaName", q["detailContent"]); addProperty("dataType", q["dataType"]?.toIntOrNull() ?: 0)
            addProperty("planState", 0); addProperty("planStateStr", "待处理"); addProperty("dramaId", "")
        })
        ok(true)
    }
    route("POST /api/problemFeedback/replyContent") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val f = feedbacksOf(u).firstOrNull { it.get("id").asString == call.query["id"] } ?: return@route fail(500, "反馈不存在")
        val files = call.query["ossIds"].orEmpty().split(',').filter { it.isNotEmpty() }.map { "$baseUrl/oss/$it.png" }
        if (call.query["replyContent"].isNullOrEmpty() && files.isEmpty()) return@route fail(500, "请输入消息")
        f.getAsJsonArray("replyVoList").add(JsonObject().apply {
            addProperty("id", "${f.get("id").asString}${f.getAsJsonArray("replyVoList").size() + 1}"); addProperty("memberId", u.get("memberId").asString)
            addProperty("problemFeedbackId", f.get("id").asString); addProperty("replyContent", call.query["replyContent"].orEmpty())
            add("fileList", gson.toJsonTree(files)); addProperty("createTime", now())
        })
        ok(true)
    }
    route("POST /api/problemFeedback/delete/*") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        ok(state.feedbacks.removeIf { it.get("memberId").asString == u.get("memberId").asString && it.get("id").asString == call.path.substringAfterLast('/') })
    }
    route("GET /api/problemFeedback/badge") { call ->
        val mine = user(call)?.let { feedbacksOf(it) }.orEmpty()
        ok(mapOf("problemCount" to mine.count { it.get("problemClass").asString != "0" && it.get("badge").asInt == 1 },
            "seekDramaCount" to mine.count { it.get("problemClass").asString == "0" && it.get("badge").asInt == 1 }))
    }
    // a novel request: a listed book of that name (state 1) or none (state 0)
    route("GET /api/book/checkBook") { call ->
        val name = call.query["bookName"].orEmpty()
        seed.getAsJsonArray("books").map { it.asJsonObject }.firstOrNull { name.isNotEmpty() && it.get("bookName").asString.contains(name) }
            ?.let { ok(mapOf("state" to 1, "bookId" to it.get("bookId").asString, "bookName" to it.get("bookName").asString)) }
            ?: ok(mapOf("state" to 0, "bookId" to "", "bookName" to name))
    }
    // each uploaded part is kept with its own type (the account routes serve it under /oss/)
    route("POST /api/oss/upload") { call ->
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val part = if (call.request.bodySize <= 0 || boundary.isEmpty()) null else okhttp3.MultipartReader(call.request.body.clone(), boundary).nextPart()
        if (part == null) return@route fail(500, "文件为空")
        val id = "oss${System.nanoTime() % 1000000}"
        accountOf(this).files[id] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
        ok(mapOf("ossId" to id))
    }

    // daily sign-in, into the mine routes' signed days: one a day, 10 points each; the sign that
    // completes a week in a row offers the lucky draw (its page), while today's draw is still open
    route("POST /api/sign/sign") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val id = u.get("memberId").asString
        val today = java.time.LocalDate.now().toString()
        if (!signed.getOrPut(id) { ConcurrentHashMap.newKeySet() }.add(today)) return@route fail(500, "今日已签到")
        u.addProperty("integralAmount", (amount(u, "integralAmount") + BigDecimal(10)).toPlainString())
        log(state.integralLogs, u, "remark" to "每日签到", "amount" to "10", "incomeType" to "0")
        val lottery = mineOf(this).streak(id) % 7 == 0 && drawn[id] != today
        ok(mapOf("lottery" to lottery, "isSuccess" to true, "lotteryUrl" to if (lottery) "$baseUrl/h5/lottery.html" else "", "integralAmount" to 10))
    }

    // the replies the user has not seen yet, as notifications, the newest first
    chain("GET /api/problemFeedback/getMsg") { call ->
        val u = user(call) ?: return@chain null
        feedbacksOf(u).filter { it.get("badge").asInt == 1 }.reversed()
            .sortedByDescending { it.getAsJsonArray("replyVoList").last().asJsonObject.get("createTime")?.asString.orEmpty() }.map { f ->
            mapOf("title" to "客服回复了你的反馈", "msgContent" to f.getAsJsonArray("replyVoList").last().asJsonObject.get("replyContent").asString)
        }.takeIf { it.isNotEmpty() }?.let { ok(it) }
    }
}
