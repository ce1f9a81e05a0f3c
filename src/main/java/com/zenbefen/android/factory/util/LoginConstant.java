package com.zenbefen.android.factory.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LoginConstant {
    /** The open screens of the phone-binding flow; each adds itself when it opens. */
    public static List<Activity> bindActivities = new ArrayList<>();

    public static void clearBindActivities() {
        for (Activity activity : bindActivities) {
            activity.finish();
        }
        bindActivities.clear();
    }
}
