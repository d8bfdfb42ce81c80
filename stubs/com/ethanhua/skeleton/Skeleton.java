// Stand-in for Skeleton (com.ethanhua.skeleton): Skeleton.bind(view) starts a placeholder for that view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
