/*
 * Wraps a ListView built in code and placed into the activity's layoutSlides container. Its rows
 * are the scene names of the last SceneState given. The owner passes in the room and each new
 * scene state; refresh() rebuilds the rows and checks the current page. goToPage turns the room by
 * replacing the last segment of the current scene path. Previous and next step one index from the
 * state's own index.
 */
package net.dorrenia.mysmartcampus.whiteboard;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.herewhite.sdk.Room;
import com.herewhite.sdk.domain.Scene;
import com.herewhite.sdk.domain.SceneState;

import net.dorrenia.mysmartcampus.R;

/**
 * The pages of the room's current folder, listed in the activity's slides drawer (layoutSlides);
 * a tap turns the room to that page. The list is redrawn only while shouldRefresh is set (the
 * drawer is open); the page buttons work from the last scene state either way.
 */
public class SlidesTable {

    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private Room room;
    private SceneState sceneState;
    private boolean shouldRefresh;

    public SlidesTable(Context context) {
        // The activated row layout, together with single-choice mode, highlights the checked row,
        // which is the current page.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1);
        listView = new ListView(context);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> goToPage(position));
        // Replaces whatever the container held. With a non-activity context, or no layoutSlides in
        // the layout, the list is left unattached but its methods still work.
        ViewGroup holder = context instanceof Activity ? ((Activity) context).findViewById(R.id.layoutSlides) : null;
        if (holder != null) {
            holder.removeAllViews();
            holder.addView(listView);
        }
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setSceneState(SceneState sceneState) {
        this.sceneState = sceneState;
        // The state is kept even while redrawing is off, so the page buttons and a later refresh
        // on drawer open use it.
        if (shouldRefresh) refresh();
    }

    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
        if (shouldRefresh) refresh();
    }

    public void goToPreviousPage() {
        if (sceneState != null) goToPage(sceneState.getIndex() - 1);
    }

    public void goToNextPage() {
        if (sceneState != null) goToPage(sceneState.getIndex() + 1);
    }

    private void goToPage(int index) {
        // Out-of-range indices are ignored, so previous on the first page or next on the last does
        // nothing.
        if (room == null || sceneState == null || index < 0 || index >= sceneState.getScenes().length) return;
        String path = sceneState.getScenePath();
        // Keeps the current path up to and including its last '/', then appends the target scene's
        // name. For example, path /course/2 and a target scene named 3 give /course/3. A path with
        // no '/' gives just the name.
        room.setScenePath(path.substring(0, path.lastIndexOf('/') + 1) + sceneState.getScenes()[index].getName());
    }

    private void refresh() {
        // The list is cleared before the null check, so a null state leaves it empty rather than
        // showing stale names.
        adapter.clear();
        if (sceneState == null) return;
        for (Scene scene : sceneState.getScenes()) {
            adapter.add(scene.getName());
        }
        listView.setItemChecked(sceneState.getIndex(), true);
    }
}
