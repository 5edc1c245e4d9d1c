// Part of the backend stand-in (see BackendStandIn.kt): the endpoints of the account screens.
// It issues formula captcha images, "sends" SMS and email codes that it keeps (tests read them
// from accountOf(standIn).sentCodes), stores users and passwords, and only a right code or
// password logs in. Users are seeded from seed.json's "accountUsers". It also serves uploaded files
// (/oss/) and the published app package (/package/).
package backend

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse

/** The account state of one stand-in. */
class AccountState {
    /** captcha uuid -> the answer of its formula */
    val captchas = ConcurrentHashMap<String, String>()
    /** phone number or email -> the last code "sent" to it */
    val sentCodes = ConcurrentHashMap<String, String>()
    /** user id -> the user, in UserInfoBean's fields plus "password" */
    val users = ConcurrentHashMap<String, JsonObject>()
    /** user id -> addrId -> address, in AddressBean's fields */
    val addresses = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    /** ossId -> an uploaded file: its content type and bytes, served under /oss/ */
    val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    /** the number of the last user made, so a new user never takes a deleted one's id */
    val lastUserId = java.util.concurrent.atomic.AtomicLong(100000)
    /** Geetest lot numbers already used: each passed check sends one code */
    val usedLots: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** the versionCode of the newest published build (the installed one is 114) */
    @Volatile var newestVersionCode = 114
}

private val accounts = ConcurrentHashMap<BackendStandIn, AccountState>()

fun accountOf(standIn: BackendStandIn): AccountState = accounts.getValue(standIn)

/** A PNG of [text] drawn in a 3x5 pixel font scaled by 4 (digits, '+', '=' and '?'). */
private fun formulaPng(text: String): String {
    val glyphs = mapOf(
        '0' to "111101101101111", '1' to "010110010010111", '2' to "111001111100111", '3' to "111001111001111",
        '4' to "101101111001001", '5' to "111100111001111", '6' to "111100111101111", '7' to "111001001001001",
        '8' to "111101111101111", '9' to "111101111001111", '+' to "000010111010000", '=' to "000111000111000",
        '?' to "111001011000010")
    val scale = 4
    val img = BufferedImage((text.length * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until img.width) for (y in 0 until img.height) img.setRGB(x, y, 0xFFFFFF)
    text.forEachIndexed { i, c ->
        glyphs.getValue(c).forEachIndexed { p, bit ->
            if (bit == '1') for (dx in 0 until scale) for (dy in 0 until scale)
                img.setRGB(((i * 4 + 1) + p % 3) * scale + dx, (1 + p / 3) * scale + dy, 0x333333)
        }
    }
    return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
}

/** The published package of build [v]: a zip that names its version (no real build is made here). */
private fun packageOf(v: Int): ByteArray = ByteArrayOutputStream().also { out ->
    java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("version.txt")); it.write("versionCode=$v\n".toByteArray()) }
}.toByteArray()

internal fun BackendStandIn.accountRoutes() {
    val state = AccountState().also { accounts[this] = it }
    seed.getAsJsonArray("accountUsers")?.forEach { u ->
        u.asJsonObject.deepCopy().let { state.users[it.get("memberId").asString] = it }
        u.asJsonObject.getAsJsonArray("addresses")?.forEach { a ->
            state.addresses.getOrPut(u.asJsonObject.get("memberId").asString) { LinkedHashMap() }[a.asJsonObject.get("addrId").asString] = a.asJsonObject.deepCopy()
        }
    }

    fun userByAccount(account: String?): JsonObject? = account?.takeIf { it.isNotEmpty() }
        ?.let { a -> state.users.values.firstOrNull { it.get("phonenumber")?.asString == a || it.get("email")?.asString == a } }
    fun userInfo(u: JsonObject) = u.deepCopy().apply { remove("password"); remove("addresses"); addProperty("isSetPassword", u.has("password")); addProperty("isLogin", true) }
    /** True when [code] is the code last sent to [account]; a right code is used up. */
    fun codeMatches(account: String?, code: String?) =
        !account.isNullOrEmpty() && !code.isNullOrEmpty() && state.sentCodes.remove(account, code)
    /** A captcha answer is checked when the request carries a uuid, a Geetest response when it
     *  carries a lot_number (its pass_token must be the service's for it); each is used once. */
    fun captchaPasses(call: BackendStandIn.Call): Boolean {
        val uuid = call.query["uuid"].orEmpty()
        val lot = call.query["lot_number"].orEmpty()
        if (lot.isNotEmpty()) return call.query["pass_token"] == com.geetest.captcha.GTCaptcha4Client.passToken(lot, call.query["captcha_id"].orEmpty()) && state.usedLots.add(lot)
        return uuid.isEmpty() || (!call.query["code"].isNullOrEmpty() && state.captchas.remove(uuid, call.query["code"]))
    }
    fun newUser(fields: Map<String, String?>): JsonObject {
        state.lastUserId.accumulateAndGet(state.users.keys.mapNotNull { it.toLongOrNull() }.maxOrNull() ?: 0) { a, b -> maxOf(a, b) }
        val id = state.lastUserId.incrementAndGet().toString()
        return JsonObject().apply {
            addProperty("memberId", id)
            addProperty("userName", "用户$id")
            addProperty("memberIdentity", 1)
            addProperty("inviteCode", "I$id")
            fields.forEach { (k, v) -> if (!v.isNullOrEmpty()) addProperty(k, v) }
        }.also { state.users[id] = it }
    }
    fun loggedIn(u: JsonObject) = ok(mapOf("token" to issue(u.get("memberId").asString), "expiresIn" to 7200, "isNewUser" to false))
    fun user(call: BackendStandIn.Call): JsonObject? = session(call)?.let { state.users[it] }

    route("GET /captchaImage") {
        val a = (1..9).random()
        val b = (1..9).random()
        val uuid = UUID.randomUUID().toString()
        state.captchas[uuid] = (a + b).toString()
        ok(mapOf("uuid" to uuid, "img" to formulaPng("$a+$b=?"), "captchaEnabled" to true))
    }
    route("GET /api/sendSmsCode") { call ->
        val phone = call.query["phonenumber"].orEmpty()
        when {
            !Regex("^1[3-9]\\d{9}$").matches(phone) -> fail(500, "手机号格式错误")
            !captchaPasses(call) -> fail(500, "图形验证码错误")
            else -> { state.sentCodes[phone] = (100000..999999).random().toString(); ok(true) }
        }
    }
    route("GET /api/email/captchaEmail") { call ->
        val email = call.query["email"].orEmpty()
        when {
            !email.contains("@") -> fail(500, "邮箱格式错误")
            !captchaPasses(call) -> fail(500, "图形验证码错误")
            else -> { state.sentCodes[email] = (100000..999999).random().toString(); ok(true) }
        }
    }
    route("GET /api/smsLogin") { call ->
        val q = call.query
        val account = q["phonenumber"]?.takeIf { it.isNotEmpty() } ?: q["email"]
        if (!codeMatches(account, q["code"])) return@route fail(500, "验证码错误")
        val openid = mapOf("qqOpenid" to q["qqOpenid"], "wxOpenid" to q["wxOpenid"]).filterValues { !it.isNullOrEmpty() }
        val u = userByAccount(account)?.apply { openid.forEach { (k, v) -> addProperty(k, v) } }
            ?: if (openid.isNotEmpty()) newUser(openid + mapOf("phonenumber" to q["phonenumber"], "email" to q["email"])) else null
        u?.let { loggedIn(it) } ?: fail(500, "该账号未注册")
    }
    route("GET /api/passwordLogin") { call ->
        val u = userByAccount(call.query["account"])
        when {
            u == null -> fail(500, "该账号未注册")
            !u.has("password") || u.get("password").asString != call.query["password"] -> fail(500, "账号或密码错误")
            else -> loggedIn(u)
        }
    }
    route("POST /api/register") { call ->
        val q = call.query
        val account = q["phonenumber"]?.takeIf { it.isNotEmpty() } ?: q["email"]
        when {
            account.isNullOrEmpty() || q["password"].isNullOrEmpty() -> fail(500, "账号和密码不能为空")
            userByAccount(account) != null -> fail(500, "该账号已注册")
            q.containsKey("code") && !codeMatches(account, q["code"]) -> fail(500, "验证码错误")
            else -> loggedIn(newUser(mapOf("phonenumber" to q["phonenumber"], "email" to q["email"], "password" to q["password"])))
        }
    }
    route("POST /api/member/loginPasswordSet") { call ->
        val q = call.query
        val account = q["phonenumber"]?.takeIf { it.isNotEmpty() } ?: q["email"]
        val u = userByAccount(account)
        when {
            u == null -> fail(500, "该账号未注册")
            q["password"].isNullOrEmpty() -> fail(500, "密码不能为空")
            !codeMatches(account, q["code"]) -> fail(500, "验证码错误")
            else -> { u.addProperty("password", q["password"]); ok(true) }
        }
    }
    // a guest token gets a guest's info
    route("GET /api/member/getMemberInfo") { call ->
        ok(user(call)?.let { userInfo(it) } ?: mapOf("userName" to "游客", "memberIdentity" to 1, "isLogin" to false))
    }
    // the profile is complete with a name, a sex and a birthday; its reward is claimed once
    fun complete(u: JsonObject?) = u != null && listOf("userName", "sex", "birthday").all { !u.get(it)?.asString.isNullOrEmpty() }
    route("GET /api/member/checkMemberInfo") { call -> ok(complete(user(call))) }
    route("POST /api/member/receiveGold") { call ->
        val u = user(call)
        when {
            !complete(u) -> fail(500, "请先完善个人资料")
            u!!.get("isReceiveGold")?.asInt == 1 -> fail(500, "奖励已领取")
            else -> { u.addProperty("isReceiveGold", 1); ok(true) }
        }
    }
    route("GET /api/config/beInvitedMemberDuration") { ok(0) }
    route("POST /api/member/deleteAllData") { call ->
        val id = session(call)
        if (id.isNullOrEmpty() || state.users.remove(id) == null) fail(500, "请先登录")
        else { tokens.entries.removeIf { it.value == id }; state.addresses.remove(id); ok(true) }
    }
    // the newest build; unless a test publishes a newer one, the installed build (114); its package is served
    route("GET /api/package/query") {
        val v = state.newestVersionCode
        ok(listOf(mapOf("deviceType" to 0, "versionCode" to v, "versionNumber" to v.toString().toCharArray().joinToString("."), "downloadUrl" to "$baseUrl/package/app-$v.apk", "isForce" to false)))
    }
    route("GET /package/*") { call ->
        val v = call.path.substringAfterLast('/').removePrefix("app-").removeSuffix(".apk").toIntOrNull()
        if (v == null || v > state.newestVersionCode) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(okio.Buffer().write(packageOf(v)))
    }
    // uploaded files, each with the type it was sent with (an avatar's or a feedback's picture or video)
    route("GET /oss/*") { call ->
        state.files[call.path.substringAfterLast('/').substringBefore('.')]
            ?.let { (type, bytes) -> MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(bytes)) }
            ?: MockResponse().setResponseCode(404)
    }
    // shipping addresses of the session's user; a new default address clears the old default
    fun addressesOf(call: BackendStandIn.Call) = session(call)?.let { state.addresses.getOrPut(it) { LinkedHashMap() } }
    fun saveAddress(call: BackendStandIn.Call, id: String): MockResponse {
        val list = addressesOf(call) ?: return fail(500, "请先登录")
        val q = call.query
        if (q["fullName"].isNullOrEmpty() || q["phonenumber"].isNullOrEmpty() || q["detailAddr"].isNullOrEmpty()) return fail(500, "地址信息不完整")
        if (q["isDefault"] == "1") list.values.forEach { it.addProperty("isDefault", "0") }
        list[id] = JsonObject().apply {
            addProperty("addrId", id)
            listOf("province", "city", "area", "detailAddr", "fullName", "phonenumber").forEach { addProperty(it, q[it].orEmpty()) }
            addProperty("isDefault", if (q["isDefault"] == "1") "1" else "0")
        }
        return ok(true)
    }
    route("GET /api/integral/addrList") { call -> addressesOf(call)?.let { ok(it.values.toList()) } ?: fail(500, "请先登录") }
    route("GET /api/integral/addrDetail/*") { call -> addressesOf(call)?.get(call.path.substringAfterLast('/'))?.let { ok(it) } ?: fail(500, "地址不存在") }
    route("POST /api/integral/addAddr") { call -> saveAddress(call, (System.nanoTime() % 1_000_000_000).toString()) }
    route("POST /api/integral/editAddr") { call ->
        val id = call.query["addrId"].orEmpty()
        if (addressesOf(call)?.containsKey(id) != true) fail(500, "地址不存在") else saveAddress(call, id)
    }
    route("POST /api/integral/deleteAddr") { call -> ok(addressesOf(call)?.remove(call.query["addrId"]) != null) }
    // step one of a password change checks the code without using it up; step two sends it again
    route("GET /api/member/checkCaptchaCode") { call ->
        val account = call.query["account"].orEmpty()
        if (account.isNotEmpty() && state.sentCodes[account] == call.query["captchaCode"]) ok(true) else fail(500, "验证码错误")
    }
    // the avatar becomes the uploaded file of that id
    route("POST /api/member/editAvatar") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val id = call.query["ossId"]
        if (id.isNullOrEmpty()) fail(500, "请先上传头像") else { u.addProperty("avatar", "$baseUrl/oss/$id"); ok(true) }
    }
    // profile edits: plain fields are set; a new email or phone needs the code sent to it, a new
    // phone also the one sent to the old; liked labels are kept as the home routes' labels
    val labelList = routeOf("GET /api/drama/labelList")
    route("POST /api/member/editUsername") { call ->
        val u = user(call) ?: return@route fail(500, "请先登录")
        val q = call.query
        if (q.containsKey("email") && !codeMatches(q["email"], q["emailCode"])) return@route fail(500, "验证码错误")
        if (q.containsKey("newPhonenumber") && !codeMatches(q["newPhonenumber"], q["newPhonenumberCode"])) return@route fail(500, "验证码错误")
        if (q.containsKey("newPhonenumber") && !codeMatches(u.get("phonenumber")?.asString, q["oldPhonenumberCode"])) return@route fail(500, "原手机验证码错误")
        q["likeLabels"]?.split(",")?.let { ids ->
            val labels = com.google.gson.JsonParser.parseString(labelList?.invoke(call)?.getBody()?.readUtf8() ?: "{}").asJsonObject.getAsJsonArray("data")
            u.add("labelVoList", com.google.gson.JsonArray().apply { labels?.filter { it.asJsonObject.get("labelId").asString in ids }?.forEach { add(it) } })
        }
        mapOf("userName" to "userName", "sex" to "sex", "birthday" to "birthday", "email" to "email", "newPhonenumber" to "phonenumber")
            .forEach { (param, field) -> q[param]?.let { u.addProperty(field, it) } }
        if (q.containsKey("email")) u.addProperty("isBindEmail", true)
        ok(true)
    }
}
