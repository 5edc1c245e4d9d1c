/*
 * Stores session, user, invite, playback and reading settings as key/value pairs in MMKV's default
 * instance, reading each key on demand instead of keeping values in memory. String values go
 * through putString, so storing null removes the key and a later read returns that getter's
 * default, usually null. Objects are saved as Gson JSON and parsed back, with any parse failure
 * turned into null. Primitive getters fall back to fixed defaults when their key is absent.
 */
package com.ixvolix.utils

import com.google.gson.Gson
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.bean.UserInfoBean
import com.ixvolix.musicplayer.PlayerEngineType
import com.tencent.mmkv.MMKV

/**
 * App-wide key/value cache, persisted through MMKV's default instance.
 */
object CacheUtil {

    /**
     * As a getter, this calls MMKV.defaultMMKV() on every access; the !! turns a null instance
     * into a NullPointerException.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()!!
    /**
     * One Gson instance serves the user, free-duration and pay-setting JSON.
     */
    private val gson = Gson()

    /** Pay switches sent by the server; only the bank-card switch is read. */
    data class PaySettingConfig(var bankCardSwitch: Boolean? = null)

    private fun putString(key: String, value: String?) {
        // Null deletes the key rather than storing anything, so getters such as getToken return
        // null again afterwards.
        if (value == null) kv.removeValueForKey(key) else kv.encode(key, value)
    }

    // Session

    fun isLogin(): Boolean = kv.decodeBool("login", false)

    fun setIsLogin(isLogin: Boolean) {
        kv.encode("login", isLogin)
    }

    fun getToken(): String? = kv.decodeString("token", null)

    fun setToken(token: String?) = putString("token", token)

    fun getUser(): UserInfoBean? {
        val json = kv.decodeString("user", null) ?: return null
        // Malformed or mismatched JSON yields null instead of an exception, the same result as a
        // missing key.
        return runCatching { gson.fromJson(json, UserInfoBean::class.java) }.getOrNull()
    }

    fun saveUser(user: UserInfoBean?) = putString("user", user?.let { gson.toJson(it) })

    fun getUserId(): String? = kv.decodeString("userId", null)

    fun setUserId(userId: String?) = putString("userId", userId)

    fun getMemberIdentity(): String? = kv.decodeString("memberIdentity", null)

    fun setMemberIdentity(identity: String?) = putString("memberIdentity", identity)

    /** The user's own invite code (shared in invite links). */
    fun getInviteId(): String? = kv.decodeString("inviteId", null)

    fun setInviteId(inviteId: String?) = putString("inviteId", inviteId)

    /** The invite code of whoever invited this device (deep link / install). */
    var outInviteId: String?
        get() = kv.decodeString("outInviteId", null)
        set(value) = putString("outInviteId", value)

    fun getInviteUrl(): String? = kv.decodeString("inviteUrl", null)

    fun setInviteUrl(url: String?) = putString("inviteUrl", url)

    /** Base address of the H5 pages (protocols, share site). */
    var h5: String?
        get() = kv.decodeString("h5", null)
        set(value) = putString("h5", value)

    // Websocket identity

    var userName: String?
        get() = kv.decodeString("userName", null)
        set(value) = putString("userName", value)

    var avatar: String?
        get() = kv.decodeString("avatar", null)
        set(value) = putString("avatar", value)

    var dramaId: String?
        get() = kv.decodeString("dramaId", null)
        set(value) = putString("dramaId", value)

    fun setMId(mid: String?) = putString("mId", mid)

    // Playback

    /** 1 = main line, 2 = backup line. */
    fun getPlayPath(): Int = kv.decodeInt("playPath", 1)

    fun setPlayPath(path: Int) {
        kv.encode("playPath", path)
    }

    fun getSpeed(): Float = kv.decodeFloat("speed", 1f)

    fun setSpeed(speed: Float) {
        kv.encode("speed", speed)
    }

    fun savePosition(position: Long) {
        kv.encode("position", position)
    }

    fun getPosition(): Long = kv.decodeLong("position", 0L)

    fun getDuration(): Long = kv.decodeLong("duration", 0L)

    fun setFreeDuration(bean: FreeDurationBean?) = putString("freeDuration", bean?.let { gson.toJson(it) })

    /**
     * When no name is stored, SYSTEM's name is used. Mapping the name back to a type, including
     * unknown names, is left to fromNameIgnoreCase.
     */
    fun getPlayerEngineType(): PlayerEngineType =
        PlayerEngineType.fromNameIgnoreCase(kv.decodeString("playerEngine", PlayerEngineType.SYSTEM.name))

    fun setPlayerEngineType(type: PlayerEngineType) {
        kv.encode("playerEngine", type.name)
    }

    // Reading and misc

    fun getReadNovelBoolean(key: String, default: Boolean): Boolean = kv.decodeBool("novel_$key", default)

    fun saveNoticeId(noticeId: String?) = putString("noticeId", noticeId)

    fun getVipReturnTipsToDay(): String? = kv.decodeString("vipReturnTipsDay", null)

    fun setVipReturnTipsToDay(day: String?) = putString("vipReturnTipsDay", day)

    fun getKeyboardHeight(): Int = kv.decodeInt("keyboardHeight", 0)

    fun setKeyboardHeight(height: Int) {
        // Zero and negative heights are ignored, so the last positive height stays stored.
        // getKeyboardHeight returns 0 only if no positive height was ever saved.
        if (height > 0) kv.encode("keyboardHeight", height)
    }

    fun getIconTime(): Int = kv.decodeInt("iconTime", 0)

    fun getStime(): Int = kv.decodeInt("sTime", 0)

    fun getPaySettingConfig(): PaySettingConfig? {
        val json = kv.decodeString("paySetting", null) ?: return null
        return runCatching { gson.fromJson(json, PaySettingConfig::class.java) }.getOrNull()
    }
}
