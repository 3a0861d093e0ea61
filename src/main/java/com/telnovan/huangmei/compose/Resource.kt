/*
 * Sealed states Success, Loading and Error; none holds any data.
 */
package com.telnovan.huangmei.compose

sealed class Resource<T>() {
    class Success<T> : Resource<T>()
    class Loading<T> : Resource<T>()
    class Error<T> : Resource<T>()
}
