/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.telnovan.huangmei.utils

object NotificationsCheckUtilDeprecated
