// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton): a placeholder shown in a view's place until hidden.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
