/*
 * Sets LivePullActivity's pvPlayView to the PlayerView with id pv_player_view found under a root
 * view. The lookup throws with a message naming the field if the view is missing or of another
 * type. unbind clears the field again.
 */
package net.dorrenia.mysmartcampus.pull;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorrenia.mysmartcampus.R;
import net.dorrenia.mysmartcampus.exoplayer.PlayerView;

public class LivePullActivity_ViewBinding implements Unbinder {
  private LivePullActivity target;

  public LivePullActivity_ViewBinding(LivePullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePullActivity_ViewBinding(LivePullActivity target, View source) {
    this.target = target;

    target.pvPlayView = Utils.findRequiredViewAsType(source, R.id.pv_player_view, "field 'pvPlayView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    LivePullActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPlayView = null;
  }
}
