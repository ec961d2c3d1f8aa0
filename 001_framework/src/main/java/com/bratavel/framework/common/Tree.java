package com.bratavel.framework.common;

import java.util.Set;

/**
 * <p>
 * Tree sets the tree structure root by the parent member.
 * </p>
 *
 */
public interface Tree {

	<T extends Tree> T getParent();

	<T extends Tree> Set<T> getChildren();
}
