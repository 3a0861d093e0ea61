package com.telnovan.huangmei.retrofit

/**
 * Kugou MV search service of KgMp4SearchApi; no built caller searches through it, so it declares
 * no request.
 */
interface KgSearchService
