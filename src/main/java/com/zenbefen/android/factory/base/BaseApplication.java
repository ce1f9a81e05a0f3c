/*
 * At startup, publishes the application as a static singleton, loads config.json through
 * ConfigureUtils and stores the screen width and density in Variable. The app's private SQLite
 * database is opened lazily on first request.
 */
package com.zenbefen.android.factory.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    private SQLiteDatabase finalDb;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConfigureUtils.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Variable.WIDTH = metrics.widthPixels;
        Variable.DESITY = metrics.density;
    }

    public SQLiteDatabase getFinalDb() {
        // The database is opened on the first call, and the same handle is returned afterwards.
        if (finalDb == null) {
            finalDb = openOrCreateDatabase("zenbefen.db", MODE_PRIVATE, null);
        }
        return finalDb;
    }
}
