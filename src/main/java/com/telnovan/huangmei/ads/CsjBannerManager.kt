/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.telnovan.huangmei.ads

class CsjBannerManager
