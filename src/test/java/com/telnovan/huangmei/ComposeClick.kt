/*
 * Finds a node by its text and clicks the nearest clickable node at or above it. For each view it
 * searches the accessibility nodes the view exposes through its provider first, then its child
 * views, depth-first.
 */
package com.telnovan.huangmei

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider

/** Test helper: clicks the clickable Compose node that carries [text], as a tap on the bottom bar does. */
fun clickText(view: View, text: String): Boolean {
    view.accessibilityNodeProvider?.let { if (click(it, AccessibilityNodeProvider.HOST_VIEW_ID, -1, text, HashSet())) return true }
    if (view is ViewGroup) for (i in 0 until view.childCount) if (clickText(view.getChildAt(i), text)) return true
    return false
}

private fun click(p: AccessibilityNodeProvider, id: Int, clickable: Int, text: String, seen: MutableSet<Int>): Boolean {
    if (!seen.add(id)) return false
    val node = p.createAccessibilityNodeInfo(id) ?: return false
    // Carries the closest clickable ancestor down the tree. -1 means none has been found yet, so
    // matching text outside any clickable node is not clicked.
    val target = if (node.isClickable) id else clickable
    if (node.text?.toString() == text && target != -1) {
        return p.performAction(target, AccessibilityNodeInfo.ACTION_CLICK, null)
    }
    // The high 32 bits of each child id are used as its virtual id. The seen set stops any node
    // from being visited twice.
    return (0 until node.childCount).any { click(p, (node.getChildId(it) ushr 32).toInt(), target, text, seen) }
}
