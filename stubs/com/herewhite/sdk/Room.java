// Stand-in for the Netless whiteboard SDK's Room (a room lives on the Netless service, not rebuilt): the room keeps
// what its user does in it (drawing tool, pages and the current one, images, view mode, camera, whether drawing is
// allowed) and reports its changes and its connection on the main thread. Nobody else is in the room here.
package com.herewhite.sdk;

import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.ImageInformationWithUrl;
import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.RectangleConfig;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.Scene;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.ViewMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AbstractRoomCallbacks callbacks;
    private final Runnable onLeft;
    private final MemberState memberState = new MemberState();
    private final Map<String, List<Scene>> scenes = new HashMap<>(); // folder ("/static") -> its pages
    private final List<ImageInformationWithUrl> images = new ArrayList<>();
    private String scenePath = "/init";
    private RoomPhase phase = RoomPhase.connecting;
    private ViewMode viewMode;
    private RectangleConfig camera;
    private boolean operationsDisabled;

    /** onLeft: run when the room is left (it ends the recording). */
    Room(AbstractRoomCallbacks callbacks, Runnable onLeft) {
        this.callbacks = callbacks;
        this.onLeft = onLeft;
        memberState.setCurrentApplianceName("pencil");
        memberState.setStrokeColor(new int[]{0, 0, 0});
        scenes.put("/", new ArrayList<>(Arrays.asList(new Scene("init"))));
    }

    synchronized void setPhase(RoomPhase newPhase) {
        phase = newPhase;
        main.post(() -> callbacks.onPhaseChanged(newPhase));
    }

    public synchronized MemberState getMemberState() {
        return memberState;
    }

    /** Takes the parts of state that are set (tool, colour) and reports the user's new state. */
    public synchronized void setMemberState(MemberState state) {
        if (state.getCurrentApplianceName() != null) memberState.setCurrentApplianceName(state.getCurrentApplianceName());
        if (state.getStrokeColor() != null) memberState.setStrokeColor(state.getStrokeColor());
        MemberState reported = new MemberState();
        reported.setCurrentApplianceName(memberState.getCurrentApplianceName());
        reported.setStrokeColor(memberState.getStrokeColor());
        main.post(() -> callbacks.onRoomStateChanged(new RoomState(reported, null)));
    }

    public synchronized SceneState getSceneState() {
        int cut = scenePath.lastIndexOf('/');
        List<Scene> folder = scenes.get(cut == 0 ? "/" : scenePath.substring(0, cut));
        int index = 0;
        while (!folder.get(index).getName().equals(scenePath.substring(cut + 1))) index++;
        return new SceneState(folder.toArray(new Scene[0]), scenePath, index);
    }

    public synchronized void setViewMode(ViewMode mode) {
        viewMode = mode;
    }

    /** When disabled, the user can't draw or move the view. */
    public synchronized void disableOperations(boolean disable) {
        operationsDisabled = disable;
    }

    public synchronized void moveCameraToContainer(RectangleConfig config) {
        camera = config;
    }

    public synchronized void insertImage(ImageInformationWithUrl image) {
        images.add(image);
    }

    /** Puts the pages into the folder dir, from index on. */
    public synchronized void putScenes(String dir, Scene[] newScenes, int index) {
        List<Scene> folder = scenes.get(dir);
        if (folder == null) scenes.put(dir, folder = new ArrayList<>());
        folder.addAll(Math.min(Math.max(index, 0), folder.size()), Arrays.asList(newScenes));
        reportScenes();
    }

    /** Turns to the page at path ("/static/1"); a path with no page is ignored. */
    public synchronized void setScenePath(String path) {
        int cut = path.lastIndexOf('/');
        List<Scene> folder = cut < 0 ? null : scenes.get(cut == 0 ? "/" : path.substring(0, cut));
        if (folder == null) return;
        for (Scene scene : folder) {
            if (scene.getName().equals(path.substring(cut + 1))) {
                scenePath = path;
                reportScenes();
                return;
            }
        }
    }

    public synchronized void disconnect() {
        if (phase == RoomPhase.disconnected) return;
        setPhase(RoomPhase.disconnected);
        onLeft.run();
    }

    private void reportScenes() {
        RoomState state = new RoomState(null, getSceneState());
        main.post(() -> callbacks.onRoomStateChanged(state));
    }
}
