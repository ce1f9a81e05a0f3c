/*
 * Launches one app screen under Robolectric, drives it with typed text and taps taken from system
 * properties, and prints what ends up on screen. The token property goes into the shared static
 * Variable.SETTING_USER_TOKEN first, so the screen sees it while it is built. The screen property
 * then chooses either a dedicated activity or a plain Activity that gets a fragment or a
 * RecyclerView filled from JSON in stubs/data. After TestServer.idle lets queued work run, fields
 * are filled, taps follow, and the report covers the title, visible views, latest toast, open
 * alert dialog, started intents and finishing state.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbefen.android.factory.adapter.ModShortVideoStyle3Adapter;
import com.zenbefen.android.factory.adapter.ModShortVideoStyle3PlayListAdapter;
import com.zenbefen.android.factory.adapter.ModUserCenterStyle1MyCommentAdapter;
import com.zenbefen.android.factory.bean.MyCommentBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (the host's part, not in the plain test run): opens -Dscreen as Android would, types
 * and taps as told (see README) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Set before the activity is built so anything read during setup sees it; an absent
        // property gives an empty token.
        Variable.SETTING_USER_TOKEN = System.getProperty("token", "");
        String screen = System.getProperty("screen", "apps");
        // Only "setpwd" and "settings" get their own activity; "apps", "shortvideo", "playlist",
        // "mycomment" and any unknown name get a bare Activity, so an unknown name prints an empty
        // screen.
        Class<? extends Activity> screenClass = screen.equals("setpwd") ? MobileMandatorySetPwdActivity.class
                : screen.equals("settings") ? ModUserCenterStyle1SettingActivity.class : Activity.class;
        // Every screen gets the same intent: sign is "login0" for setpwd and "usercenter1"
        // otherwise, and bean is user.json parsed into a UserBean.
        Intent intent = new Intent().putExtra("sign", screen.equals("setpwd") ? "login0" : "usercenter1")
                .putExtra("bean", new Gson().fromJson(data("user.json"), UserBean.class));
        Activity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
        if (screen.equals("apps")) {
            Fragment fragment = new ModAppsStyle9Fragment();
            Bundle arguments = new Bundle();
            arguments.putString("sign", "apps9");
            fragment.setArguments(arguments);
            // commitNow attaches the fragment synchronously, so its views exist before the looper
            // is idled and ids are looked up.
            activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else if (screen.equals("shortvideo")) {
            // The last argument is true only for -Dplay=1; any other value or none gives false.
            ModShortVideoStyle3Adapter adapter = new ModShortVideoStyle3Adapter(activity, "shortvideo3", null, "1".equals(System.getProperty("play")));
            adapter.setVideoPlayListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    System.out.println("play: " + new Gson().toJson(v.getTag()));
                }
            });
            show(activity, adapter);
            // Data is appended after the adapter is attached, so rows appear only through the
            // adapter's own change notification.
            adapter.appendData(list("shortvideo.json", ShortVideo3Bean.class));
        } else if (screen.equals("playlist")) {
            ModShortVideoStyle3PlayListAdapter adapter = new ModShortVideoStyle3PlayListAdapter(activity, "shortvideo3", null);
            adapter.setVideoPlayListener(new ModShortVideoStyle3PlayListAdapter.OnVideoClickEffectiveListener() {
                @Override
                public void setOnVideoClickEffectiveListener(int position) {
                    System.out.println("play: position " + position);
                }
            });
            show(activity, adapter);
            adapter.appendData(list("shortvideo.json", ShortVideo3Bean.class));
            // Applied after the data is loaded; -Dselected defaults to 0, the first item.
            adapter.setSelected(Integer.getInteger("selected", 0));
        } else if (screen.equals("mycomment")) {
            ModUserCenterStyle1MyCommentAdapter adapter = new ModUserCenterStyle1MyCommentAdapter(activity, "usercenter1");
            show(activity, adapter);
            adapter.appendData(list("comments.json", MyCommentBean.class));
        }
        TestServer.idle();
        // -Dtype is a comma-separated list of id=text entries. Text is everything after the first
        // '=', so "pwd=a=b" types "a=b". Entries without '=' are skipped, including the single
        // empty entry from the default, and text cannot contain a comma.
        for (String typed : System.getProperty("type", "").split(",")) {
            if (typed.contains("=")) {
                ((EditText) find(activity, typed.substring(0, typed.indexOf('=')))).setText(typed.substring(typed.indexOf('=') + 1));
            }
        }
        // Taps run in the listed order after all typing. An id that names no view gives null here,
        // and the loop then throws.
        for (String click : System.getProperty("click", "").split(",")) {
            if (!click.isEmpty()) {
                View tapped = find(activity, click);
                // Climbs to the nearest clickable ancestor, so naming a label inside a clickable
                // row taps the row.
                while (!tapped.isClickable()) {
                    tapped = (View) tapped.getParent();
                }
                TestServer.tap(tapped);
            }
        }
        System.out.println("=== " + screen + ": " + activity.getActionBar().getTitle());
        print(activity.getWindow().getDecorView());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        // Each getNextStartedActivity call removes one intent from the queue, so the loop prints
        // every started intent once and stops at null.
        for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("opened: " + opened.getData() + " " + opened.getExtras());
        }
        System.out.println("finished: " + activity.isFinishing());
    }

    /**
     * Replaces the whole content view with a RecyclerView that has no layout manager.
     */
    private static void show(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
    }

    private static String data(String name) throws Exception {
        // The path is relative to the working directory, so the run must start from the project
        // root.
        return new String(Files.readAllBytes(Paths.get("stubs/data", name)), "UTF-8");
    }

    private static <T> List<T> list(String name, Class<T> type) throws Exception {
        // The parameterized TypeToken makes Gson build elements of the given class instead of
        // generic maps.
        return new Gson().fromJson(data(name), TypeToken.getParameterized(List.class, type).getType());
    }

    private static View find(Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name, and findViewById(0) then yields null.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /**
     * isShown is false when this view or any ancestor is not visible, so a hidden subtree is
     * skipped whole.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof CompoundButton) {
            System.out.println(((CompoundButton) view).isChecked() ? "  [x]" : "  [ ]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int resId = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // A drawable made from a resource prints its entry name; one with no resource id
            // (resId 0) prints "loaded".
            System.out.println("  [image " + (resId > 0 ? view.getResources().getResourceEntryName(resId) : "loaded") + "]");
        }
        // The instanceof test in the condition ends the loop at once for a plain view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
