package com.telnovan.huangmei.retrofit

/**
 * Toutiao (snssdk) news service. No caller requests a route of it yet, so it declares none.
 */
interface TTNewsService
