// Stand-in for Doodle's DoodleParams: what a doodle screen is opened with (the image to draw on, full screen or not),
// passed in an Intent.
package cn.hzw.doodle;

import android.os.Parcel;
import android.os.Parcelable;

public class DoodleParams implements Parcelable {
    public boolean mIsFullScreen;
    public String mImagePath;

    public DoodleParams() {
    }

    protected DoodleParams(Parcel in) {
        mIsFullScreen = in.readByte() != 0;
        mImagePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsFullScreen ? 1 : 0));
        dest.writeString(mImagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoodleParams> CREATOR = new Creator<DoodleParams>() {
        @Override
        public DoodleParams createFromParcel(Parcel in) {
            return new DoodleParams(in);
        }

        @Override
        public DoodleParams[] newArray(int size) {
            return new DoodleParams[size];
        }
    };
}
