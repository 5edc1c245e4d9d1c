// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the mine tab, coupons, orders, invites, sign-in and buying VIP and beans.
// Data comes from seed-account.json. An order paid from the bean balance ("zhudou") is paid at once,
// as the backend does it; an order paid outside (Alipay/WeChat) stays unpaid: only a test's own
// call to mineOf(standIn).markPaid(orderId) pays one, which then takes the beans it counts on and grants what was bought.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

/** The mine-area state of one stand-in. */
class MineState(private val users: Map<String, JsonObject>) {
    /** user id -> coupons, in CouponBean's fields plus "alert" (not yet shown in a coupon alert) */
    val coupons = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** orderId -> order, in OrderBean's fields plus "memberId", "kind" (vip/bamboo), "itemId" and "beans" (taken from the balance when paid) */
    val orders = ConcurrentHashMap<String, JsonObject>()
    /** user id -> the days signed, yyyy-MM-dd */
    val signed = ConcurrentHashMap<String, MutableSet<String>>()

    /** The days in a row up to today that [user] signed. */
    fun streak(user: String?): Int {
        val days = user?.let { signed[it] }.orEmpty()
        return generateSequence(LocalDate.now()) { it.minusDays(1) }.takeWhile { it.toString() in days }.count()
    }
    /** user id -> free VIP gifts earned by invites, in InviteRecordListBean's fields */
    val invites = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** invited member id -> when the stand-in first listed them, for members with no createTime */
    val joined = ConcurrentHashMap<String, String>()
    /** user id -> the top notice published to them and not yet shown, in NoticeBean's fields */
    val notices = ConcurrentHashMap<String, JsonObject>()
    /** user id -> replies to their feedback not yet announced, in NotificationBean's fields */
    val replies = ConcurrentHashMap<String, MutableList<Map<String, String>>>()
    internal val products = HashMap<String, JsonObject>()
    internal val packages = HashMap<String, JsonObject>()

    /** A test's own call: the order is paid now, and what it bought is granted. */
    fun markPaid(orderId: String) {
        val o = orders.getValue(orderId)
        o.addProperty("tradeState", 1)
        o.addProperty("successTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        val u = users[o.get("memberId").asString] ?: return
        val balance = u.get("bambooBeanBalance")?.asString?.toIntOrNull() ?: 0
        u.addProperty("bambooBeanBalance", maxOf(0, balance - (o.get("beans")?.asInt ?: 0)).toString())
        if (o.get("kind").asString == "bamboo") {
            val p = packages.getValue(o.get("itemId").asString)
            val add = p.get("bambooBeanNum").asInt + p.get("giveBambooBeanNum").asInt
            u.addProperty("bambooBeanBalance", ((u.get("bambooBeanBalance")?.asString?.toIntOrNull() ?: 0) + add).toString())
        } else {
            val p = products.getValue(o.get("itemId").asString)
            val svip = p.get("productClass").asString == "1"
            val field = if (svip) "svipValidTime" else "validTime"
            val from = u.get(field)?.asString?.take(10)?.let { LocalDate.parse(it) }?.takeIf { it.isAfter(LocalDate.now()) } ?: LocalDate.now()
            u.addProperty(field, from.plusDays(p.get("addDuration").asLong).toString())
            u.addProperty("memberIdentity", maxOf(u.get("memberIdentity")?.asInt ?: 1, if (svip) 3 else 2))
        }
    }
}

private val mines = ConcurrentHashMap<BackendStandIn, MineState>()

fun mineOf(standIn: BackendStandIn): MineState = mines.getValue(standIn)

internal fun BackendStandIn.mineRoutes() {
    val data = seedOf("seed-account.json")
    val account = accountOf(this)
    val state = MineState(account.users).also { mines[this] = it }
    data.getAsJsonObject("coupons").entrySet().forEach { (id, list) -> state.coupons[id] = list.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList() }
    data.getAsJsonObject("inviteRecords").entrySet().forEach { (id, list) -> state.invites[id] = list.asJsonArray.map { it.asJsonObject.deepCopy() }.toMutableList() }
    data.getAsJsonArray("products").forEach { state.products[it.asJsonObject.get("productId").asString] = it.asJsonObject }
    data.getAsJsonArray("bambooPackages").forEach { state.packages[it.asJsonObject.get("bambooBeanId").asString] = it.asJsonObject }
    val configs = data.getAsJsonObject("configs")
    val now = { LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) }

    fun user(call: BackendStandIn.Call): JsonObject? = session(call)?.let { account.users[it] }
    fun couponsOf(call: BackendStandIn.Call): MutableList<JsonObject> = session(call)?.let { state.coupons.getOrPut(it) { mutableListOf() } } ?: mutableListOf()
    fun itemPrice(id: String?) = (state.products[id] ?: state.packages[id])?.get("price")?.asDouble
    /** An unused coupon fits a product it names (all when none) whose price reaches its threshold. */
    fun usable(c: JsonObject, productId: String?) = c.get("state").asString == "0" &&
        (productId.isNullOrEmpty() || c.get("productData").asString.let { it.isEmpty() || productId in it.split(",") } &&
            (itemPrice(productId) ?: 0.0) >= (c.get("couldPrice")?.asString?.toDoubleOrNull() ?: 0.0))
    fun price(c: JsonObject?) = c?.get("price")?.asString?.toDoubleOrNull() ?: 0.0

    route("GET /api/app/getMenu") { ok(data.getAsJsonArray("menu")) }
    route("GET /api/config/queryConfig") { call ->
        configs.get(call.query["configKey"].orEmpty())?.let { ok(it.asString) } ?: fail(500, "配置不存在")
    }
    // coupons by state, sorted by the column asked for ("isAsc" asc/desc), paged
    chain("GET /api/coupon/list") { call ->
        val q = call.query
        if (couponsOf(call).isEmpty()) return@chain null
        var list = couponsOf(call).filter { it.get("state").asString == q["state"] }
        q["orderByColumn"]?.takeIf { it.isNotEmpty() }?.let { col ->
            list = list.sortedBy { it.get(col)?.asString?.let { v -> v.toDoubleOrNull()?.let { d -> "%020.4f".format(d) } ?: v } }
            if (q["isAsc"] == "desc") list = list.reversed()
        }
        // asked for a product, each coupon says whether it fits it
        ok(page(list.map { it.deepCopy().apply { remove("alert"); addProperty("isAllowUse", usable(it, q["productId"])) } }, call))
    }
    // an alert lists the coupons not yet alerted, once
    route("GET /api/coupon/couponAlert") { call ->
        val list = couponsOf(call)
        synchronized(list) { ok(list.filter { it.get("alert")?.asBoolean == true }.onEach { it.addProperty("alert", false) }.map { it.deepCopy() }) }
    }
    // the best usable coupon; with none an empty one (no key), as the buy screens read "none"
    route("GET /api/coupon/select") { call ->
        ok(couponsOf(call).filter { usable(it, call.query["productId"]) }.maxByOrNull { price(it) } ?: mapOf("key" to ""))
    }
    route("GET /api/product/list") { call -> ok(state.products.values.filter { it.get("productClass").asString == call.query["productClass"] }.sortedBy { it.get("price").asDouble }) }
    route("GET /api/config/getPayChannel/v2") { ok(data.getAsJsonArray("payChannels")) }
    route("GET /api/payConfig/query") { ok(mapOf("wxpaySwitch" to true, "alipaySwitch" to true, "zhudoupaySwitch" to true)) }
    route("GET /api/product/textList") { ok(data.getAsJsonArray("equityTexts")) }
    route("GET /api/product/getBroadcast") { ok(mapOf("vip" to data.getAsJsonArray("broadcast"), "svip" to data.getAsJsonArray("broadcast"), "broadcastTxt" to data.getAsJsonArray("broadcast"))) }
    // no upgrade offer: a VIP has nothing left to upgrade by here
    route("GET /api/product/highestPreferentialPrice") { ok(mapOf("preferentialPriceStr" to "升级SVIP可享补差价优惠：0元", "preferentialPrice" to 0.0)) }
    // the price of a product or bean package less the coupon of that key
    route("GET /api/product/computePrice") { call ->
        val id = call.query["productId"].orEmpty()
        val base = (state.products[id] ?: state.packages[id])?.get("price")?.asDouble ?: return@route fail(500, "商品不存在")
        val off = price(couponsOf(call).firstOrNull { it.get("key").asString == call.query["couponKey"] && usable(it, id) })
        val pay = maxOf(0.0, base - off)
        ok(mapOf("payPrice" to pay, "preferentialPrice" to off, "preferentialPriceStr" to "已优惠${off}元", "payBambooBean" to (pay * 100).toInt().toString()))
    }
    fun placeOrder(call: BackendStandIn.Call, kind: String, item: JsonObject?, name: String): okhttp3.mockwebserver.MockResponse {
        val u = user(call) ?: return fail(500, "请先登录")
        item ?: return fail(500, "商品不存在")
        val q = call.query
        val method = q["payMethod"].orEmpty()
        val coupon = couponsOf(call).firstOrNull { it.get("key").asString == q["key"] && usable(it, item.get(if (kind == "vip") "productId" else "bambooBeanId").asString) }
        val pay = maxOf(0.0, item.get("price").asDouble - price(coupon))
        val beans = u.get("bambooBeanBalance")?.asString?.toIntOrNull() ?: 0
        if (method == "zhudou" && beans < pay * 100) {
            val need = (pay * 100).toInt() - beans
            return fail(500, "竹豆余额不足;${"%.2f".format(need / 100.0)};$need")
        }
        // a bean order pays with beans all of it ("zhudou") or what they cover, the rest outside
        val used = if (method.startsWith("zhudou")) minOf(beans, Math.round(pay * 100).toInt()) else 0
        val rest = pay - used / 100.0
        val id = "O" + (System.nanoTime() % 1_000_000_000_000)
        val link = "https://pay.example/$id"
        val order = JsonObject().apply {
            addProperty("orderId", id); addProperty("memberId", u.get("memberId").asString); addProperty("kind", kind)
            addProperty("itemId", item.get(if (kind == "vip") "productId" else "bambooBeanId").asString)
            addProperty("productName", name); addProperty("price", "%.2f".format(rest)); addProperty("currentPrice", "%.2f".format(rest))
            addProperty("beans", used)
            addProperty("couponPrice", if (coupon == null) "-0" else coupon.get("price").asString)
            addProperty("createTime", now()); addProperty("payMethod", method); addProperty("tradeState", 0)
            addProperty("payChannel", q["payChannel"].orEmpty())
            // a bean order's rest is paid like its channel: zhudou_wxpay as WeChat, others in the browser;
            // paid from the balance alone it is "bamboo" with nothing to open
            addProperty("payType", if (method == "zhudou") "bamboo" else if (method.endsWith("wxpay")) "wx" else "ali")
            addProperty("pullUpType", if (method.endsWith("wxpay")) "scanCode" else "h5")
            addProperty("codeUrl", link); addProperty("payUrl", if (method == "zhudou") "" else link)
            addProperty("payExpirationTime", LocalDateTime.now().plusMinutes(15).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        }
        coupon?.addProperty("state", "1")
        state.orders[id] = order
        if (method == "zhudou") state.markPaid(id)
        return ok(order)
    }
    fun orderOf(call: BackendStandIn.Call) = state.orders[call.path.substringAfterLast('/')]?.takeIf { it.get("memberId").asString == session(call) }
    route("POST /api/product/placeOrder") { call -> placeOrder(call, "vip", state.products[call.query["productId"]], state.products[call.query["productId"]]?.get("productName")?.asString.orEmpty()) }
    route("POST /api/product/detail/*") { call -> orderOf(call)?.let { ok(it) } ?: fail(500, "订单不存在") }
    route("GET /api/product/payOrderList") { call ->
        ok(state.orders.values.filter { it.get("memberId").asString == session(call) && it.get("kind").asString == "vip" }.sortedByDescending { it.get("createTime").asString }
            .map { it.deepCopy().apply { addProperty("tradeState", get("tradeState").asInt.toString()) } })
    }
    route("GET /api/bambooBeanLog/selectList") { ok(state.packages.values.sortedBy { it.get("price").asDouble }) }
    route("GET /api/bambooBeanLog/notice") { ok("100竹豆=1元，充值后即时到账") }
    route("POST /api/bambooBeanLog/placeOrder") { call ->
        val p = state.packages[call.query["bambooBeanId"]]
        placeOrder(call, "bamboo", p, p?.let { "${it.get("bambooBeanNum").asString}竹豆" }.orEmpty())
    }
    route("GET /api/bambooBeanLog/queryOrder/*") { call -> orderOf(call)?.let { ok(it) } ?: fail(500, "订单不存在") }
    route("GET /api/bambooBeanLog/list") { call ->
        ok(page(state.orders.values.filter { it.get("memberId").asString == session(call) && it.get("kind").asString == "bamboo" && it.get("tradeState").asInt == 1 && call.query["incomeType"] != "1" }
            .map { o -> val p = state.packages.getValue(o.get("itemId").asString)
                mapOf("logId" to o.get("orderId").asString, "amount" to (p.get("bambooBeanNum").asInt + p.get("giveBambooBeanNum").asInt).toString(), "incomeType" to "0", "remark" to "竹豆充值", "createTime" to o.get("successTime").asString) }, call))
    }
    // sign-in: one store of signed days (the sign itself, with its points, is the wallet's route);
    // a missed day of this month may be signed afterwards and then counts in the streak
    fun signedOf(call: BackendStandIn.Call) = session(call)?.let { state.signed.getOrPut(it) { java.util.concurrent.ConcurrentHashMap.newKeySet() } }
    route("GET /api/sign/todayIsSign") { call -> ok(if (signedOf(call)?.contains(LocalDate.now().toString()) == true) 1 else 0) }
    route("GET /api/sign/consecutiveDays") { call -> ok(state.streak(session(call))) }
    route("GET /api/sign/list") { call ->
        val month = call.query["date"].orEmpty().take(7).ifEmpty { LocalDate.now().toString().take(7) }
        val first = LocalDate.parse("$month-01")
        val days = signedOf(call).orEmpty()
        val streak = state.streak(session(call)).toString()
        // one entry per signed day of the month, each with the streak the screens read as dayNum
        ok((0 until first.lengthOfMonth()).map { first.plusDays(it.toLong()) }.filter { it.toString() in days }.map { d ->
            mapOf("signDate" to d.toString(), "date" to d.toString(), "isSign" to true, "isRepair" to false, "dayNum" to streak, "integralNum" to "10")
        })
    }
    route("POST /api/sign/repairSign") { call ->
        val day = call.query["signDate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: return@route fail(500, "日期错误")
        val days = signedOf(call) ?: return@route fail(500, "请先登录")
        if (!day.isBefore(LocalDate.now()) || !days.add(day.toString())) fail(500, "该日无需补签") else ok(true)
    }
    // invites: free VIP days earned, claimed one by one or all at once
    fun invitesOf(call: BackendStandIn.Call) = session(call)?.let { state.invites.getOrPut(it) { mutableListOf() } } ?: mutableListOf()
    route("GET /api/giveVip/query") { call -> ok(invitesOf(call).filter { it.get("status").asInt == 0 }.sumOf { it.get("dayNum").asInt }) }
    route("GET /api/giveVip/list") { call -> ok(page(invitesOf(call), call)) }
    // a claimed gift adds its days to the user's SVIP time
    fun claim(call: BackendStandIn.Call, gifts: List<JsonObject>) {
        val u = user(call) ?: return
        val from = u.get("svipValidTime")?.asString?.take(10)?.let { LocalDate.parse(it) }?.takeIf { it.isAfter(LocalDate.now()) } ?: LocalDate.now()
        u.addProperty("svipValidTime", from.plusDays(gifts.sumOf { it.get("dayNum").asLong }).toString())
        u.addProperty("memberIdentity", maxOf(u.get("memberIdentity")?.asInt ?: 1, 3))
        gifts.forEach { it.addProperty("status", 1) }
    }
    route("POST /api/giveVip/receive") { call ->
        invitesOf(call).firstOrNull { it.get("id").asString == call.query["id"] && it.get("status").asInt == 0 }?.let { claim(call, listOf(it)); ok(true) } ?: fail(500, "已领取")
    }
    route("POST /api/giveVip/fastReceive") { call ->
        val open = invitesOf(call).filter { it.get("status").asInt == 0 }
        if (open.isEmpty()) fail(500, "暂无可领取的会员") else { claim(call, open); ok(true) }
    }
    // a published notice pops up once
    route("GET /api/notice/topNotice") { call -> ok(session(call)?.let { state.notices.remove(it) } ?: emptyMap<String, Any>()) }
    // lottery wins by source (0 sign-in, 1 top-up), and the invite task centre
    route("GET /api/lottery/lotteryLog") { call ->
        ok(page(data.getAsJsonArray("lotteryLogs").map { it.asJsonObject }.filter { it.get("memberId").asString == session(call) && it.get("source").asString == call.query["source"] }, call))
    }
    route("GET /api/promotion/getExplain") { ok(data.getAsJsonObject("inviteExplain")) }
    route("GET /api/member/getInviteRule") { ok(data.getAsJsonArray("inviteRules")) }
    route("GET /api/member/getInviteTop") { ok(data.getAsJsonArray("inviteTop")) }
    fun invitedBy(u: JsonObject?) = u?.get("inviteCode")?.asString?.let { me -> account.users.values.filter { it.get("invitedBy")?.asString == me } }.orEmpty()
    route("GET /api/member/getInviteData") { call ->
        ok(invitedBy(user(call)).map { mapOf("userName" to it.get("userName").asString,
            "createTime" to (it.get("createTime")?.asString ?: state.joined.getOrPut(it.get("memberId").asString) { now() })) })
    }
    // the member info (the account area's) with the count of members the user invited
    chain("GET /api/member/getMemberInfo") { call -> user(call)?.addProperty("currentInviteNum", invitedBy(user(call)).size.toString()); null }
    // a membership ending within three days is announced; validTime counts, else svipValidTime
    route("GET /api/member/checkValidTime") { call ->
        val u = user(call)
        val end = (u?.get("validTime") ?: u?.get("svipValidTime"))?.asString?.take(10)?.let { LocalDate.parse(it) }
        val days = end?.let { java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: -1
        ok(if (days in 0..2) mapOf("expireDay" to days + 1, "text1" to "您的会员还剩${days + 1}天到期", "text2" to "续费SVIP畅听全站") else mapOf("expireDay" to 0))
    }
    // the benefit texts of VIP (textType 0) and of SVIP (the others), as the earlier mine tab lists them
    route("GET /api/product/memberEquity") {
        val texts = data.getAsJsonArray("equityTexts").map { it.asJsonObject }
        ok(mapOf("vip" to texts.filter { it.get("textType").asInt == 0 }.map { it.get("text").asString },
            "svip" to texts.filter { it.get("textType").asInt != 0 }.map { it.get("text").asString }))
    }
    // new replies to the user's feedback, each announced once
    route("GET /api/problemFeedback/getMsg") { call ->
        val list = session(call)?.let { state.replies.remove(it) }.orEmpty()
        ok(list)
    }
}
