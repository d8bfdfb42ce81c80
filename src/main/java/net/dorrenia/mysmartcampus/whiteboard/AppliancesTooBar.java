package net.dorrenia.mysmartcampus.whiteboard;

import android.graphics.Color;
import android.widget.Button;

import com.herewhite.sdk.Room;
import com.herewhite.sdk.domain.MemberState;

import java.util.Map;

/**
 * The whiteboard's drawing tools, one button per appliance name ("pencil", "eraser", ...). A tap
 * makes that appliance the room's current one; the room's state then marks the current button as
 * selected, in the stroke colour.
 */
public class AppliancesTooBar {

    private final Map<String, Button> buttons;
    private Room room;

    public AppliancesTooBar(Map<String, Button> buttons) {
        this.buttons = buttons;
        for (final Map.Entry<String, Button> entry : buttons.entrySet()) {
            entry.getValue().setOnClickListener(v -> {
                if (room == null) return;
                MemberState memberState = new MemberState();
                memberState.setCurrentApplianceName(entry.getKey());
                room.setMemberState(memberState);
            });
        }
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /** sdkColor is r, g, b; null leaves the button colours as they are. */
    public void setState(String applianceName, int[] sdkColor) {
        for (Map.Entry<String, Button> entry : buttons.entrySet()) {
            boolean current = entry.getKey().equals(applianceName);
            entry.getValue().setSelected(current);
            if (sdkColor != null && sdkColor.length == 3) {
                entry.getValue().setTextColor(current ? Color.rgb(sdkColor[0], sdkColor[1], sdkColor[2]) : Color.GRAY);
            }
        }
    }

    public void setButtonsEnable(boolean enable) {
        for (Button button : buttons.values()) {
            button.setEnabled(enable);
        }
    }
}
