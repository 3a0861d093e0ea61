package com.telnovan.huangmei.utils

/**
 * Delegate variable of the comment row layout (item_comment). Its binding stores it but no
 * expression calls it, so it declares nothing.
 */
interface SimpleDelegate
