// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): the rating bar (its stars' scaling effect is
// not drawn).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
