/*
 * Three private Int fields; as a data class, equality compares all three.
 */
package com.telnovan.huangmei.mvvm.jdapi

data class News360ResponseSe(
    private val docId: Int,
    private val prefix: Int,
    private val sort0: Int
)
