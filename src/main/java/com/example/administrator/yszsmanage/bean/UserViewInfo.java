/*
 * Carries an image URL, optional on-screen bounds and an optional video URL for the preview
 * screen. It can be written to a Parcel and rebuilt from one through writeToParcel and CREATOR.
 */
package com.example.administrator.yszsmanage.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image handed to the preview screen.
 */
public class UserViewInfo implements IThumbViewInfo {
    private String url;
    /**
     * Neither public constructor sets this, so getBounds returns null unless the object was
     * rebuilt from a parcel that held bounds.
     */
    private Rect mBounds;
    private String videoUrl;

    public UserViewInfo() {
    }

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Reads url, bounds and video URL in exactly the order writeToParcel writes them. Reordering
     * either side alone shifts every field into the wrong slot.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
    }

    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
}
