package com.telnovan.huangmei.retrofit

/**
 * Pullword word segmentation service. No caller requests a route of it yet, so it declares none.
 */
interface PullwordService
