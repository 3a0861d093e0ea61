/*
 * Focus-requester handle that sends requestFocus to the holders registered in focusNodes. Three
 * shared instances act as sentinels: requests on the default and cancel targets fail with an
 * explanatory message, while unspecifiedTarget is handled like any other instance. A requester
 * with no holders only prints a warning. Otherwise, each holder's subtree is searched depth-first,
 * using an explicit stack, for a node with kind bit 0x400 that accepts the request.
 */
package unnamed;

public final class FocusRequesterRef {
    public static final FocusRequesterRef defaultTarget = new FocusRequesterRef();

    public static final FocusRequesterRef cancelTarget = new FocusRequesterRef();

    public static final FocusRequesterRef unspecifiedTarget = new FocusRequesterRef();

    /**
     * Holders registered for this requester, starting with capacity 16. requestFocus only reads
     * this list.
     */
    public final ObjectVector focusNodes = new ObjectVector(new FocusRequestHolder[16]);

    public static void requestFocus(FocusRequesterRef target) {
        if (target != defaultTarget) {
            if (target != cancelTarget) {
                ObjectVector components = target.focusNodes;
                int size = components.size;
                if (size == 0) {
                    // An empty requester prints this warning to standard output and returns
                    // without failing.
                    System.out.println("FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                    return;
                }
                Object[] content = components.content;
                for (int i = 0; i < size; i++) {
                    FocusRequestHolder requestFocus = (FocusRequestHolder) content[i];
                    // Each holder's owner must be attached before its children are visited.
                    if (!((NodeElement) requestFocus).owner.isAttached) {
                        NodeErrors.fail("visitChildren called on an unattached node");
                    }
                    // The explicit stack is seeded with the owner's child, or with the owner's
                    // children when it has no child.
                    ObjectVector mutableVector = new ObjectVector(new NodeElement[16]);
                    NodeElement root = ((NodeElement) requestFocus).owner;
                    NodeElement child = root.child;
                    if (child == null) {
                        NodeTraversal.addChildren(mutableVector, root);
                    } else {
                        mutableVector.add(child);
                    }

                    search:
                    while (true) {
                        int remaining = mutableVector.size;
                        if (remaining == 0) {
                            break;
                        }
                        remaining--;
                        NodeElement node = (NodeElement) mutableVector.removeAt(remaining);
                        // A node whose aggregate kinds lack 0x400 is not examined itself. Its
                        // children are pushed and the search goes on.
                        if ((node.aggregateChildKinds & 0x400) == 0) {
                            NodeTraversal.addChildren(mutableVector, node);
                            continue;
                        }
                        for (; node != null; node = node.child) {
                            if ((node.kinds & 0x400) != 0) {
                                ObjectVector mutableVector2 = null;
                                NodeElement item = node;
                                while (item != null) {
                                    if (item instanceof BooleanFlag) {
                                        // A true result ends the search for this holder only; the
                                        // loop over holders still moves on to the next one.
                                        if (((BooleanFlag) item).requestFocus(7)) {
                                            break search;
                                        }
                                    } else if ((item.kinds & 0x400) != 0 && item instanceof DelegatingElement) {
                                        // Counts delegates with bit 0x400. Exactly one is followed
                                        // directly without allocating; with two or more, they are
                                        // all pushed onto a second stack together with the current
                                        // item and visited from there.
                                        int count = 0;
                                        for (NodeElement delegate = ((DelegatingElement) item).delegate; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kinds & 0x400) != 0) {
                                                count++;
                                                if (count == 1) {
                                                    item = delegate;
                                                } else {
                                                    if (mutableVector2 == null) {
                                                        mutableVector2 = new ObjectVector(new NodeElement[16]);
                                                    }
                                                    if (item != null) {
                                                        mutableVector2.add(item);
                                                        item = null;
                                                    }
                                                    mutableVector2.add(delegate);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    item = NodeTraversal.pop(mutableVector2);
                                }
                                // Only the first node with bit 0x400 in a child chain is examined.
                                // The outer stack then supplies the next node.
                                break;
                            }
                        }
                    }
                }
                return;
            }
            // Reached when the target is cancelTarget. The default target fails the same way
            // below.
            StringFunction.fail("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        StringFunction.fail("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }
}
