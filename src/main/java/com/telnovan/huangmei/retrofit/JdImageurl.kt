/*
 * An image link with optional size; every field defaults to null.
 */
package com.telnovan.huangmei.retrofit

data class JdImageurl(var height: Int? = null,

                      var url: String? = null,

                      var width: Int? = null)
