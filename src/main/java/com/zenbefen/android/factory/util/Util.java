/*
 * Static helpers for views, connectivity, resources, the package version, dates and image urls,
 * plus a small string cache in the application's SQLite database. The cache gives each class its
 * own table, named by the class's simple name, with url as primary key and data as text. find and
 * save both create the table first, and save replaces any row with the same url, so each url holds
 * one value.
 */
package com.zenbefen.android.factory.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view's window, and flag 0 asks for no special hiding behavior.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isConnected() {
        // Uses the application instance, so it works without an activity; no active network counts
        // as not connected.
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int toDip(int dip) {
        return SizeUtils.dp2px(dip);
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** "1" for a debuggable build, else "0". */
    public static String getDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "1" : "0";
    }

    /** Seconds as e.g. "03-05 14:20"; the year only when it is not this one. */
    public static String getTimeHasNowYear(long seconds) {
        // Seconds become milliseconds as a long, and this year is read before setTime replaces the
        // calendar's time; formatting uses the default locale and time zone.
        Date date = new Date(seconds * 1000);
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        String pattern = calendar.get(Calendar.YEAR) == thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Asks the image server for a picture of this size. */
    public static String getImageUrlByWidthHeight(String url, int width, int height) {
        if (isEmpty(url)) {
            return url;
        }
        // Joins with "&" when the url already has a query: "a.jpg" at 200 by 100 becomes
        // "a.jpg?width=200&height=100", and "a.jpg?s=1" becomes "a.jpg?s=1&width=200&height=100";
        // an empty or null url comes back unchanged.
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }

    public static SQLiteDatabase getFinalDb() {
        return BaseApplication.getInstance().getFinalDb();
    }

    /** The response cached for this url, in a table named after the bean class. */
    public static Object find(SQLiteDatabase db, Class<? extends DBDetailBean> cls, String url) {
        // The table is created first, so a lookup on a fresh database finds an empty table instead
        // of failing; the class name goes into the SQL text and the url is bound as a parameter.
        createTable(db, cls);
        Cursor cursor = db.rawQuery("SELECT data FROM " + cls.getSimpleName() + " WHERE url = ?", new String[]{url});
        try {
            // No cached row gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The bean class needs an accessible no-argument constructor; reflection failures are
            // rethrown unchecked, and the finally block closes the cursor on every path.
            DBDetailBean bean = cls.newInstance();
            bean.setData(cursor.getString(0));
            return bean;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    public static void save(SQLiteDatabase db, Class<?> cls, String data, String url) {
        createTable(db, cls);
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("data", data);
        // CONFLICT_REPLACE makes a second save under the same url overwrite the first instead of
        // failing on the primary key.
        db.insertWithOnConflict(cls.getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void createTable(SQLiteDatabase db, Class<?> cls) {
        // IF NOT EXISTS makes this harmless to repeat, so it runs before every read and write.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " (url TEXT PRIMARY KEY, data TEXT)");
    }
}
