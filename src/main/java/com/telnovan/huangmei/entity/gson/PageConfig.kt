package com.telnovan.huangmei.entity.gson

/**
 * Page settings of a Ximalaya category answer. Nothing reads them, so no field is mapped.
 */
class PageConfig
