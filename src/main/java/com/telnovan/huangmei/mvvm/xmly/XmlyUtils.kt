/*
 * Declares a class whose companion object has no members.
 */
package com.telnovan.huangmei.mvvm.xmly

class XmlyUtils {
    companion object
}
