package com.telnovan.huangmei.utils

/**
 * The opera apps built from this code, by their short name.
 */
enum class AppType(val value: String) {
    /**
     * value is the lower-case short name. Compare against value, not against name(), which is
     * upper case.
     */
    HMM("hmm"), JING("jing")
}
