package com.telnovan.huangmei.mvvm.user.qq

import com.google.gson.annotations.SerializedName

/**
 * QQ 登录成功后 SDK 返回的 json。expiresIn 为有效期，秒。
 */
class QQLoginResponse {
    var openid = ""

    @SerializedName("access_token")
    var accessToken = ""

    /**
     * Stays 0 when the json has no expires_in.
     */
    @SerializedName("expires_in")
    var expiresIn = 0L
}
