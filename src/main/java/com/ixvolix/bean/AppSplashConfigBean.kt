package com.ixvolix.bean

/**
 * App start configuration: the websocket address, the captcha switch (1 = on), the h5 site link
 * and the splash image.
 */
data class AppSplashConfigBean(
    var wsUrl: String = "",
    var captchaEnabled: Int = 0,
    var h5: String = "",
    var startImgUrl: String = ""
)
