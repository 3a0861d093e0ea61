/*
 * Fills in the platform accessibility node info for one tree node shown inside a host view. It
 * first runs the platform delegate's default setup. It then marks the node invisible when the
 * bridge reports it hidden. Next it sets the virtual parent to the nearest ancestor whose nodes
 * report has(8). Finally it adds traversal-before and traversal-after links taken from the
 * bridge's id maps, resolving each target to a hosted Android view if one exists and otherwise to
 * a virtual id under the parent view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegate extends NodeInfoDelegate {
    public final HostView composeView;
    public final TreeNode layoutNode;
    public final HostView parentView;

    public AccessibilityDelegate(HostView hostView, TreeNode treeNode, HostView hostView2) {
        super();
        this.composeView = hostView;
        this.layoutNode = treeNode;
        this.parentView = hostView2;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        this.platformDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        HostView hostView = this.composeView;
        SemanticsBridge bridge = hostView.accessibility;
        if (bridge.isHidden()) {
            accessibilityNodeInfo.setVisibleToUser(false);
        }
        TreeNode treeNode = this.layoutNode;
        TreeNode parent = treeNode.getParent();
        Integer parentId = null;
        // Walk up to the nearest ancestor that carries semantics
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            } else if (!parent.nodes.has(8)) {
                parent = parent.getParent();
            } else {
                break;
            }
        }
        if (parent != null) {
            parentId = parent.id;
        }
        // A result of -1 makes the parent view itself the parent, which happens with no matching
        // ancestor or when that ancestor is the semantics root. Example: ancestor id 5 with root
        // id 1 gives 5, while ancestor id 1 gives -1.
        int intValue = parentId != null ? parentId.intValue() != hostView.getSemanticsOwner().getRootNode().id ? parentId.intValue() : -1 : -1;
        nodeInfo.virtualParentId = intValue;
        accessibilityNodeInfo.setParent(this.parentView, intValue);
        int i = treeNode.id;
        // lookup returns -1 when no traversal-before target is recorded for this id, and only
        // other values add a link.
        int before = bridge.traversalBeforeIds.lookup(i);
        if (before != -1) {
            HandlerHost beforeView = UiFunctions.findHostedView(hostView.getAndroidViewsHandler$ui(), before);
            if (beforeView != null) {
                accessibilityNodeInfo.setTraversalBefore(beforeView);
            } else {
                accessibilityNodeInfo.setTraversalBefore(this.parentView, before);
            }
            // The extra data is added under the bridge's key whichever branch set the link, hosted
            // view or virtual id.
            hostView.addExtraData(i, accessibilityNodeInfo, bridge.extraBeforeKey);
        }
        int after = bridge.traversalAfterIds.lookup(i);
        if (after != -1) {
            HandlerHost afterView = UiFunctions.findHostedView(hostView.getAndroidViewsHandler$ui(), after);
            if (afterView != null) {
                accessibilityNodeInfo.setTraversalAfter(afterView);
            } else {
                accessibilityNodeInfo.setTraversalAfter(this.parentView, after);
            }
            hostView.addExtraData(i, accessibilityNodeInfo, bridge.extraAfterKey);
        }
    }
}
