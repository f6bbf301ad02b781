// Stand-in for the image preview library's builder: starts the preview activity with the images.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType {
        Dot
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> activityClass = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> className) {
        activityClass = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        intent.putParcelableArrayListExtra(GPreviewActivity.IMAGES, new ArrayList<>(list));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(GPreviewActivity.POSITION, currentIndex);
        return this;
    }

    /** The position shows as "n/total" whatever the type. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        intent.setClass(activity, activityClass);
        activity.startActivity(intent);
    }
}
