package com.telnovan.huangmei.entity.gson

/**
 * 喜马拉雅搜索结果的分页配置，客户端不读取其中的字段。
 */
class PageConfig
