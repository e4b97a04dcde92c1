/*
 * A Glide RequestManagerTreeNode with no descendants: getDescendants always returns an empty
 * immutable set.
 */
package app.lifecycle;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * desc: 周期树
 */
public final class EmptyRequestManagerTreeNode implements RequestManagerTreeNode {
    @Override
    public Set<RequestManager> getDescendants() {return Collections.emptySet(); }
}
