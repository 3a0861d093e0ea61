/*
 * Plain class, so equality is by reference; holds one nullable body.
 */
package com.telnovan.huangmei.mvvm.jdapi

class JdNewsResult(
    val showapi_res_body: SHOWAPI_RES_BODY?
)
