// Stand-in for JMessage's ChatRoomInfo: a chat room and how many members are in it.
package cn.jpush.im.android.api.model;

public class ChatRoomInfo {
    private final int totalMemberCount;

    public ChatRoomInfo(long roomId, int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }
}
