// Stand-in for Skeleton's RecyclerViewSkeletonScreen: the app names it only as a field's type.
package com.ethanhua.skeleton;

public abstract class RecyclerViewSkeletonScreen implements SkeletonScreen {
}
