/*
 * Decides whether to call showReviewPrompt. The force flag skips every check, and a stored
 * prompted_version of 230 or more blocks the prompt. Otherwise a persisted call counter decides.
 */
package com.telnovan.huangmei.utils

import android.app.Activity

object ReviewUtil {

    // Currently does nothing.
    private fun showReviewPrompt(activity: Activity) {
    }

    fun maybeShowReview(activity: Activity, force: Boolean = false) {
        if (force) {
            showReviewPrompt(activity)
            return
        }
        if (SharedPreferencesUtil.getInt("prompted_version") >= 230) return
        // The counter moves forward only on calls that pass the version check, and it does so
        // whether or not the prompt then shows.
        if (shouldSkipReview()) return
        showReviewPrompt(activity)
    }

    // Counts calls; only every eighth call lets the prompt through.
    private fun shouldSkipReview(): Boolean {
        val threshold = SharedPreferencesUtil.getInt("prompted_threshold")
        SharedPreferencesUtil.putInt("prompted_threshold", threshold + 1)
        // Example: a stored 15 gives 15 % 8 = 7, so the prompt shows and 16 is stored; stored
        // values 16 to 22 skip.
        return threshold % 8 != 7
    }
}
