/*
 * Robolectric tests that drive the app's screens, adapters and helpers against a TestServer, whose
 * host, canned replies and recorded request queries the assertions read. setUp starts the server,
 * logs in with a fixed token and registers this instance on the default EventBus so onEvent
 * records every EventBean posted; tearDown undoes both. Helpers open screens with a sign and a
 * user bean, fill and submit forms, show adapters in a fresh RecyclerView, and read rows, started
 * intents and cached database rows. Tests call TestServer.idle before asserting on results of
 * background requests.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbefen.android.factory.adapter.ModShortVideoStyle3Adapter;
import com.zenbefen.android.factory.adapter.ModShortVideoStyle3PlayListAdapter;
import com.zenbefen.android.factory.adapter.ModUserCenterStyle1MyCommentAdapter;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBFavorBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.MyCommentBean;
import com.zenbefen.android.factory.bean.ShortVideo3Bean;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.LoginConstant;
import com.zenbefen.android.factory.util.SharedPreferenceService;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.library.EventBean;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.zenbefen.android.factory.TestServer.tap;
import static com.zenbefen.android.factory.TestServer.texts;
import static com.zenbefen.android.factory.util.ConfigureUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs and the core rules they rest on, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Settings rows expected VISIBLE when the screen is opened as usercenter1 with a token, and
     * GONE when opened as apps9 with none.
     */
    private static final int[] OPTIONAL_ROWS = {R.id.setting_update_tv_layout, R.id.setting_neightStyle_btn, R.id.setting_logout_ll, R.id.setting_logout_btn};
    private TestServer server;
    private Activity activity;
    private RecyclerView list;
    /**
     * Each received EventBean as "sign action object"; assertions compare the whole list as one
     * string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Tags or positions passed to the video play and comment listeners, in call order.
     */
    private final List<Object> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        activity = Robolectric.setupActivity(Activity.class);
        // Every test starts logged in as tok1; the settings tests clear or change it to reach the
        // logged-out paths.
        Variable.SETTING_USER_TOKEN = "tok1";
        // The default EventBus is process-wide, so unregistering in tearDown keeps one test's
        // instance from collecting the next test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // A null object prints as "null", which is why expectations read like "login0
        // MANDATORY_BIND_SUCCESS null".
        events.add(event.sign + " " + event.action + " " + event.object);
    }

    @Test
    public void configPathsFallBackAndUrlsJoinTheHost() {
        // Slash-separated paths walk nested config maps; a missing key, or a path that goes below
        // a string leaf, returns the default.
        assertEquals("#FD5056", getMultiValue(config_map, "attrs/colorScheme", "x"));
        assertEquals("x", getMultiValue(config_map, "attrs/missing", "x"));
        assertEquals("x", getMultiValue(config_map, "attrs/colorScheme/deeper", "x"));
        // The value at this path is not a number, so getMultiNum falls back to 7.
        assertEquals(7, getMultiNum(config_map, "attrs/colorScheme", 7));
        // The solidified entries of usercenter1 come back in config order; an unknown module gives
        // an empty list, not null.
        assertEquals(Arrays.asList("versionUpdate", "nightStyle", "Cancellation"), readModuleSolidify(getModuleData("usercenter1")));
        assertTrue(readModuleSolidify(getModuleData("no-such-module")).isEmpty());
        // A relative api path is joined to server.host and ends in "?", ready for parameters; an
        // absolute url is returned unchanged.
        assertEquals(server.host + "user/setPwd?", getUrl(api_map, "userInfo/setPwdUrl"));
        assertEquals("https://x.org/a?b=1", getUrl("https://x.org/a?b=1"));
        // Parameters are appended form-encoded after "?&": "a&b=1 c" becomes a%26b%3D1+c, so the &
        // and = inside the value cannot split it.
        assertEquals(server.host + "subscribe?&q=a%26b%3D1+c", getUrl(api_map, "subscribe", Collections.singletonMap("q", "a&b=1 c")));
    }

    @Test
    public void repliesAreValidUnlessEmptyOrErrorJson() {
        Activity app = activity;
        String error = "{\"ErrorCode\":1,\"ErrorText\":\"Bad token\"}";
        // Empty text is invalid, and so is a JSON object carrying ErrorCode; the same key inside
        // an array is still accepted.
        assertFalse(ValidateHelper.isValidData(app, ""));
        assertFalse(ValidateHelper.isValidData(app, error));
        assertTrue(ValidateHelper.isValidData(app, "[{\"ErrorCode\":1}]"));
        // isHogeValidData also toasts the ErrorText, which the next assertion reads.
        assertFalse(ValidateHelper.isHogeValidData(app, error));
        assertEquals("Bad token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheKeepsTheLastResponsePerUrlAndClass() {
        SQLiteDatabase db = Util.getFinalDb();
        assertNull(Util.find(db, DBListBean.class, "u1"));
        // The cache keys rows by url and bean class: the second save for u1 replaces the first,
        // and another class under the same url finds nothing.
        Util.save(db, DBListBean.class, "old", "u1");
        Util.save(db, DBListBean.class, "new", "u1");
        assertEquals("new", ((DBListBean) Util.find(db, DBListBean.class, "u1")).getData());
        assertNull(Util.find(db, DBDetailBean.class, "u1"));
    }

    @Test
    public void failuresReachErrorResponse() throws Exception {
        final List<String> results = new ArrayList<>();
        class Listener implements HGLNet.SuccessResponseListener, HGLNet.ErrorResponseListener {
            public void successResponse(String response) {
                results.add("ok " + response);
            }

            public void errorResponse(String error) {
                results.add("error " + error);
            }
        }
        // Three requests cover the outcomes: a canned 500, a loopback port expected to refuse the
        // connection, and a path without a canned reply that the test expects to return {"ok":1}.
        server.reply("/broken", "500");
        new HGLNet().request(server.host + "broken", new Listener(), new Listener());
        new HGLNet().request("http://127.0.0.1:1/", new Listener(), new Listener());
        new HGLNet().request(server.host + "fine", new Listener(), new Listener());
        // Listeners run only after the worker threads finish and their posts reach the main
        // looper, so results are read after idle.
        TestServer.idle();
        // The three requests complete in any order; sorting fixes it, and every "error" entry
        // sorts before "ok".
        Collections.sort(results);
        assertEquals(3, results.size());
        assertTrue(results.get(0).startsWith("error "));
        // The actual text is passed as the failure message so a mismatch shows what arrived.
        assertTrue(results.get(1), results.get(1).startsWith("error HTTP 500"));
        assertEquals("ok {\"ok\":1}", results.get(2));
    }

    @Test
    public void repeatedClickIsDropped() throws Exception {
        final int[] clicks = {0};
        View view = new View(activity);
        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                clicks[0]++;
            }
        });
        TestServer.tap(view);
        // A performClick straight after a tap is expected to be ignored; the next tap counts
        // again, bringing the total to 2.
        view.performClick();
        assertEquals(1, clicks[0]);
        TestServer.tap(view);
        assertEquals(2, clicks[0]);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds and fully sets up the screen with the module sign and a UserBean bound to six
     * platforms, then makes it the current activity for the other helpers.
     */
    private ActivityController<? extends Activity> open(Class<? extends Activity> screen, String sign) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("sign", sign)
                .putExtra("bean", new Gson().fromJson("{\"bindPlats\":[{\"type\":\"sina\"},{\"type\":\"weixin\"},{\"type\":\"qq\"},"
                        + "{\"type\":\"shouji\"},{\"type\":\"email\"},{\"type\":\"github\"}]}", UserBean.class))).setup();
        activity = controller.get();
        return controller;
    }

    /**
     * Fills the password, the repeated password and the invite code, then taps submit; an empty
     * string leaves a field blank.
     */
    private void submit(String pwd, String again, String invite) throws Exception {
        ((EditText) activity.findViewById(R.id.set_pwd_et)).setText(pwd);
        ((EditText) activity.findViewById(R.id.set_pwd_again_et)).setText(again);
        ((EditText) activity.findViewById(R.id.login_set_invitecode)).setText(invite);
        tap(activity.findViewById(R.id.set_pwd_login_btn));
    }

    @Test
    public void setPasswordSendsItAndClosesTheBindFlow() throws Exception {
        // An extra activity placed in LoginConstant.bindActivities; a successful set must finish
        // it and empty that list.
        Activity bindScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LoginConstant.bindActivities.add(bindScreen);
        open(MobileMandatorySetPwdActivity.class, "login0");
        submit("a&b=1", "a&b=1", "");
        Map<String, String> query = server.query("/user/setPwd");
        // The token and both password fields go out as access_token, pwd and password, with & and
        // = arriving intact after encoding.
        assertEquals("tok1 a&b=1 a&b=1", query.get("access_token") + " " + query.get("pwd") + " " + query.get("password"));
        assertEquals(activity.getString(R.string.user_set_success), toast());
        // Exactly one event, with sign login0 and no object, marks the bind flow as done.
        assertEquals("[login0 MANDATORY_BIND_SUCCESS null]", events.toString());
        assertTrue(activity.isFinishing() && bindScreen.isFinishing() && LoginConstant.bindActivities.isEmpty());
        // With an empty invite field, the invite endpoint must not be called.
        assertNull(server.query("/user/invite"));
    }

    @Test
    public void setPasswordChecksConnectionThenFieldsAndShowsErrors() throws Exception {
        open(MobileMandatorySetPwdActivity.class, "login0");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, the submit stops at the connection check with a single toast,
        // even though the fields are empty too.
        shadowOf(manager).setActiveNetworkInfo(null);
        submit("", "", "");
        assertEquals(activity.getString(R.string.no_connection), toast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Restoring the saved NetworkInfo lets the field checks run: first an empty repeat, then a
        // mismatch.
        shadowOf(manager).setActiveNetworkInfo(network);
        submit("abc", "", "");
        assertEquals(activity.getString(R.string.pwd_empty), toast());
        submit("abc", "abd", "");
        assertEquals(activity.getString(R.string.pwd_again), toast());
        // A mismatch clears only the repeat field and keeps the password typed in the first one.
        assertEquals("abc", ((EditText) activity.findViewById(R.id.set_pwd_et)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.set_pwd_again_et)).getText().toString());
        // None of the rejected submits reached the server.
        assertTrue(server.requests.isEmpty());

        // An ErrorCode reply shows its ErrorText as the toast.
        server.reply("/user/setPwd", "{\"ErrorCode\":401,\"ErrorText\":\"Please log in first\"}");
        submit("abc", "abc", "");
        assertEquals("Please log in first", toast());
        // With the server stopped, the request fails, the generic connection error is toasted and
        // the screen stays open.
        server.stop();
        submit("abc", "abc", "");
        assertEquals(activity.getString(R.string.error_connection), toast());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inviteCodeIsAskedAndSentOnlyWhenConfigured() throws Exception {
        open(MobileMandatorySetPwdActivity.class, "login0");
        submit("abc", "abc", "FRIEND7");
        Map<String, String> query = server.query("/user/invite");
        // The invite goes to its own endpoint with site_flag and a=commit_code next to the code.
        assertEquals("FRIEND7 zenbefen commit_code", query.get("invite_code") + " " + query.get("site_flag") + " " + query.get("a"));
        // Setting inviteCodeForRegistr to "0" in attrs is expected to hide the invite field on
        // screens opened afterwards and to skip the invite call even when a code is typed.
        ConfigureUtils.config_map.put("attrs", "{\"inviteCodeForRegistr\":\"0\"}");
        // Cleared so the setPwd request from the first submit cannot satisfy the checks below.
        server.requests.clear();
        open(MobileMandatorySetPwdActivity.class, "login0");
        assertEquals(View.GONE, activity.findViewById(R.id.login_set_invitecode_layout).getVisibility());
        submit("abc", "abc", "FRIEND7");
        assertNotNull(server.query("/user/setPwd"));
        assertNull(server.query("/user/invite"));
    }

    @Test
    public void settingsShowRowsBoundAccountsAndTheCache() throws Exception {
        // Writes 2048 bytes into the cache directory so the screen has a non-zero cache size to
        // show and then clear.
        new FileOutputStream(new File(activity.getCacheDir(), "picture")).write(new byte[2048]);
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        assertEquals("Settings", activity.getActionBar().getTitle());
        for (int id : OPTIONAL_ROWS) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        LinearLayout icons = activity.findViewById(R.id.setting_bind_layout);
        // The first five bound platforms map to these icons in order; the sixth platform gets no
        // drawable.
        int[] drawables = {R.drawable.bind_sina, R.drawable.bind_weixin, R.drawable.bind_qq, R.drawable.bind_mobile, R.drawable.bind_email};
        for (int i = 0; i < drawables.length; i++) {
            assertEquals(drawables[i], shadowOf(((ImageView) icons.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertNull(((ImageView) icons.getChildAt(5)).getDrawable());
        TextView size = activity.findViewById(R.id.setting_clear_cache_size);
        // The expected text goes through Formatter so it follows the same locale formatting as the
        // screen.
        assertEquals(Formatter.formatFileSize(activity, 2048), size.getText().toString());
        tap(activity.findViewById(R.id.setting_clear_btn));
        assertEquals(Formatter.formatFileSize(activity, 0), size.getText().toString());
        tap(activity.findViewById(R.id.setting_aboutus_btn_layout));
        // About-us opens a scheme link built from the sign and the page name.
        assertEquals("zenbefen://usercenter1/AboutUs", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no token and the apps9 sign, every optional row is hidden.
        Variable.SETTING_USER_TOKEN = "";
        ActivityController<? extends Activity> controller = open(ModUserCenterStyle1SettingActivity.class, "apps9");
        for (int id : OPTIONAL_ROWS) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        Variable.SETTING_USER_TOKEN = "tok1";
        // Logging in while the screen is open and then pausing and resuming is expected to show
        // the logout button again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_logout_btn).getVisibility());
    }

    @Test
    public void settingsSwitchesAreKeptAndPicturesWaitForWifi() throws Exception {
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        tap(activity.findViewById(R.id.setting_loadimg_btn));
        tap(activity.findViewById(R.id.setting_neightStyle));
        // Reinitialising ConfigureUtils before reopening checks that both switch states survive a
        // reload rather than living only in the old screen.
        ConfigureUtils.init(activity);
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        assertTrue(((CheckBox) activity.findViewById(R.id.setting_loadimg)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.setting_neightStyle)).isChecked());

        // With the picture switch on and no Wi-Fi network, no image request reaches the server.
        ImageLoaderUtil.loadingImg(activity, server.host + "a.png", new ImageView(activity), ImageLoaderUtil.loading_400);
        TestServer.idle();
        assertTrue(server.requests.isEmpty());
        // A connected Wi-Fi network lets the same load through, seen as exactly one request for
        // /a.png.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ImageLoaderUtil.loadingImg(activity, server.host + "a.png", new ImageView(activity), ImageLoaderUtil.loading_400);
        TestServer.idle();
        assertEquals("[/a.png]", server.requests.toString());
    }

    @Test
    public void settingsUpdateCheckOffersANewerVersionElseSaysLatest() throws Exception {
        // A reply with version_code 2 is above the app's own version_code of 1 (sent in the apps
        // list query), so a dialog offers the download url and its positive button opens it.
        server.reply("/app/checkUpdate", "{\"version\":\"1.1\",\"version_code\":2,\"download_url\":\"http://dl.example.org/a.apk\"}");
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        tap(activity.findViewById(R.id.setting_update_tv_layout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://dl.example.org/a.apk", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://dl.example.org/a.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        // version_code 1 is not newer, so only the latest-version toast appears.
        server.reply("/app/checkUpdate", "{\"version\":\"1.0\",\"version_code\":1}");
        tap(activity.findViewById(R.id.setting_update_tv_layout));
        assertEquals(activity.getString(R.string.update_latest), toast());
    }

    @Test
    public void settingsLogoutAndCancellationForgetTheUser() throws Exception {
        // Set so the logout can be checked to clear the user id along with the token.
        Variable.SETTING_USER_ID = "u1";
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        tap(activity.findViewById(R.id.setting_logout_btn));
        assertEquals("tok1", server.query("/user/logout").get("access_token"));
        // The concatenation is empty only if the token, the user id and the stored token are all
        // empty strings; a removed key would return the default "x" and fail.
        assertEquals("", Variable.SETTING_USER_TOKEN + Variable.SETTING_USER_ID + new SharedPreferenceService(activity).get(Variable.SETTING_USER_TOKEN_KEY, "x"));
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout_btn).getVisibility());
        assertTrue(activity.isFinishing());

        // A refused cancellation shows its ErrorText and keeps the screen open; an accepted one
        // clears the token and closes without calling logout.
        Variable.SETTING_USER_TOKEN = "tok2";
        server.requests.clear();
        server.reply("/user/cancel", "{\"ErrorCode\":403,\"ErrorText\":\"Orders still open\"}");
        open(ModUserCenterStyle1SettingActivity.class, "usercenter1");
        tap(activity.findViewById(R.id.setting_logout_ll));
        assertEquals("Orders still open", toast());
        assertFalse(activity.isFinishing());
        server.reply("/user/cancel", "{\"ok\":1}");
        tap(activity.findViewById(R.id.setting_logout_ll));
        assertEquals("tok2", server.query("/user/cancel").get("access_token"));
        assertEquals("", Variable.SETTING_USER_TOKEN);
        assertNull(server.query("/user/logout"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Adds ModAppsStyle9Fragment with the given sign to a fresh activity, waits for its requests,
     * and returns its root view; the activity becomes current for openedBy.
     */
    private View apps(String sign, Bundle arguments) throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        Fragment fragment = new ModAppsStyle9Fragment();
        arguments.putString("sign", sign);
        fragment.setArguments(arguments);
        // commitNow creates the view before idle runs, so the fragment's requests have started by
        // then.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestServer.idle();
        return fragment.getView();
    }

    /**
     * Taps the view and returns the data of the intent it started, removing that intent from the
     * queue.
     */
    private String openedBy(View view) throws Exception {
        tap(view);
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void appsListNonEmptyGroupsUnderTheSlides() throws Exception {
        // Groups with no modules are dropped, so only City and its two modules follow the two
        // slides.
        server.reply("/apps/list", "[{\"title\":\"Soon\",\"modules\":[]},{\"title\":\"City\",\"modules\":[{\"title\":\"Weather\",\"module_id\":\"weather\"},"
                + "{\"title\":\"Bus\",\"outlink\":\"https://bus.example.org/\"}]},{\"title\":\"Gone\",\"modules\":[]}]");
        server.reply("/apps/slides", "[{\"id\":\"11\",\"title\":\"Festival\",\"content_fromid\":\"501\",\"module_id\":\"news\"},"
                + "{\"id\":\"12\",\"title\":\"Marathon\",\"outlink\":\"https://run.example.org/\"}]");
        View view = apps("apps9", new Bundle());
        assertEquals("[Festival, Marathon, City, Weather, Bus]", texts(view).toString());
        Map<String, String> query = server.query("/apps/list");
        // The list request carries version_code 1, version 1.0 and an empty adimg.
        assertEquals("1 1.0 ", query.get("version_code") + " " + query.get("version") + " " + query.get("adimg"));
        assertNotNull(query.get("debug"));
        // A module with module_id opens its own scheme link; one with outlink opens that link
        // directly.
        assertEquals("zenbefen://weather", openedBy((View) TestServer.withText(view, "Weather").getParent()));
        assertEquals("https://bus.example.org/", openedBy((View) TestServer.withText(view, "Bus").getParent()));
        // A slide with content_fromid opens its module link with content_fromid, id and title in
        // the query; a slide with outlink opens the outlink.
        assertEquals("zenbefen://news?content_fromid=501&id=11&title=Festival",
                openedBy(((SliderImageViewItem) TestServer.withText(view, "Festival").getParent()).getImageView()));
        assertEquals("https://run.example.org/", openedBy(((SliderImageViewItem) TestServer.withText(view, "Marathon").getParent()).getImageView()));

        // With both endpoints answering 500, the screen still shows content from the previous
        // successful load plus a load-failure row, and toasts the HTTP error.
        server.reply("/apps/list", "500").reply("/apps/slides", "500");
        List<String> texts = texts(apps("apps9", new Bundle()));
        assertTrue(texts.toString(), texts.contains("Festival") && texts.contains("Weather") && texts.contains(activity.getString(R.string.load_failure)));
        assertTrue(toast().startsWith("HTTP 500"));
        // An ErrorCode list reply and an empty slide array leave no text at all.
        server.reply("/apps/list", "{\"ErrorCode\":1,\"ErrorText\":\"x\"}").reply("/apps/slides", "[]");
        assertEquals("[]", texts(apps("apps9", new Bundle())).toString());
        // Text that is not JSON gives the generic connection error.
        server.reply("/apps/list", "oops");
        apps("apps9", new Bundle());
        assertEquals(activity.getString(R.string.error_connection), toast());
    }

    @Test
    public void appsShowEmptyStateAndLeaveRoomForTheMenu() throws Exception {
        // A single empty group leaves only the no-data text.
        server.reply("/apps/list", "[{\"title\":\"Soon\",\"modules\":[]}]").reply("/apps/slides", "[]");
        View view = apps("apps9", new Bundle());
        assertEquals("[" + activity.getString(R.string.no_data) + "]", texts(view).toString());
        Bundle arguments = new Bundle();
        // Bottom padding is the menu height plus 10 (40 gives 50), 60 when no height is passed,
        // and just 10 for a module whose attrs mark it as a more-module.
        arguments.putInt(Constants.MENU_HEIGHT, 40);
        assertEquals(Util.toDip(50), apps("apps9", arguments).getPaddingBottom());
        assertEquals(Util.toDip(60), apps("apps9", new Bundle()).getPaddingBottom());
        // Registers config for sign apps9more that marks it as a more-module and points its slide
        // api at apps/slides.
        TestServer.module("apps9more", "{\"attrs\":{\"isMoreModule\":\"1\"},\"api\":{\"news_top_pic_find\":\"apps/slides\"}}");
        assertEquals(Util.toDip(10), apps("apps9more", new Bundle()).getPaddingBottom());
    }

    /**
     * Reads a JSON list from stubs/data, swaps the fixed local host for this run's server.host,
     * and parses it into beans of the given class.
     */
    private <T> List<T> rows(String file, Class<T> type) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data", file)), "UTF-8").replace("http://127.0.0.1:8089/", server.host);
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * A new RecyclerView each call, set as the content view, so rows from an earlier list never
     * leak into later lookups.
     */
    private void show(RecyclerView.Adapter adapter) {
        list = new RecyclerView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    /**
     * Row means the on-screen child index, so only rows that have been laid out can be read.
     */
    private View view(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return ((TextView) view(row, id)).getText().toString();
    }

    /**
     * Returns the resource id the row's drawable was created from, letting tests compare icons by
     * id.
     */
    private int icon(int row, int id) {
        return shadowOf(((ImageView) view(row, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the data of the next started intent with peek, then takes it off the queue and
     * returns its extras.
     */
    private Bundle opened(String link) {
        assertEquals(link, shadowOf(activity).peekNextStartedActivity().getDataString());
        return shadowOf(activity).getNextStartedActivity().getExtras();
    }

    /**
     * Reads the cached data column for one url from the named table; null when no row matches.
     */
    private String stored(String table, String id) {
        Cursor cursor = Util.getFinalDb().rawQuery("SELECT data FROM " + table + " WHERE url = ?", new String[]{id});
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    /**
     * Shows a shortvideo3 adapter filled from shortvideo.json; play is passed through, with true
     * used for in-list playing and false for opening on tap, and each played view's tag goes into
     * played.
     */
    private ModShortVideoStyle3Adapter videoList(boolean play) throws Exception {
        ModShortVideoStyle3Adapter adapter = new ModShortVideoStyle3Adapter(activity, "shortvideo3", null, play);
        adapter.setVideoPlayListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                played.add(v.getTag());
            }
        });
        show(adapter);
        adapter.appendData(rows("shortvideo.json", ShortVideo3Bean.class));
        return adapter;
    }

    @Test
    public void videoRowsShowTheirLinesAndShare() throws Exception {
        videoList(false);
        // Row 0 joins title, duration, harvest name, click count and praise count; the click count
        // appears abbreviated as 1.3w.
        assertEquals("Harbour at dawn 01:25 Harbour TV 1.3w 41", text(0, R.id.short_video3_index_title_tv) + " " + text(0, R.id.short_video3_time_tv) + " "
                + text(0, R.id.short_video3_harvest_name_tv) + " " + text(0, R.id.short_video3_click_num_tv) + " " + text(0, R.id.short_video3_praise_num_tv));
        // The picture block is 0.5625 of the screen width tall, truncated to int, so a width of
        // 1080 gives 607.
        assertEquals((int) (Variable.WIDTH * 0.5625), view(0, R.id.short_video3_index_pic_layout).getLayoutParams().height);
        assertEquals(View.GONE, view(0, R.id.short_video3_harvest_source_tv).getVisibility());
        assertEquals(R.drawable.short_video_praise_icon, icon(0, R.id.short_video3_praise_num_iv));
        // Row 1 has no duration or harvest name, so both are hidden; the source text shows
        // instead, and its praise icon is the praised one.
        assertEquals(View.GONE, view(1, R.id.short_video3_time_tv).getVisibility());
        assertEquals(View.GONE, view(1, R.id.short_video3_harvest_name_tv).getVisibility());
        assertEquals("City Daily", text(1, R.id.short_video3_harvest_source_tv));
        assertEquals(R.drawable.short_video_praised_icon, icon(1, R.id.short_video3_praise_num_iv));

        tap(view(0, R.id.short_video3_share_more_iv));
        Bundle share = opened("zenbefen://shortvideo3/Share");
        // The share url is the share prefix with module_id, id and info_type appended as query
        // parameters.
        assertEquals(ShareVariable.share_url_prefix + "?module_id=shortvideo3&id=901&info_type=svideo", share.getString("content_url"));
        assertEquals("Harbour at dawn | Zenbefen / [Subscribed] Boats leave at dawn", share.getString("title") + " / " + share.getString("content"));
        assertNotNull(share.getSerializable("CloudStatisticsbean"));
    }

    @Test
    public void praiseCountsOnceAndIsKeptAndReported() throws Exception {
        ModShortVideoStyle3Adapter adapter = videoList(false);
        // Two taps count once: 41 becomes 42, not 43.
        tap(view(0, R.id.short_video3_praise_layout));
        tap(view(0, R.id.short_video3_praise_layout));
        assertEquals("42", text(0, R.id.short_video3_praise_num_tv));
        assertEquals(Variable.MAIN_COLOR, ((TextView) view(0, R.id.short_video3_praise_num_tv)).getCurrentTextColor());
        assertEquals(R.drawable.short_video_praised_icon, icon(0, R.id.short_video3_praise_num_iv));
        // The new count is also kept in the CommomLocalPraiseUtil table under the row id, and a
        // praise event is reported.
        assertTrue(stored("CommomLocalPraiseUtil", "901").contains("\"praise_num\":\"42\""));
        assertEquals("praise", server.query("/statistics").get("event"));
        // Row 1 is reset to not praised with a count that is not a number: a tap marks it praised
        // but leaves the text unchanged.
        adapter.getItemBean(1).setPraise(false);
        adapter.getItemBean(1).setPraise_num("many");
        adapter.notifyDataSetChanged();
        tap(view(1, R.id.short_video3_praise_layout));
        assertEquals("many", text(1, R.id.short_video3_praise_num_tv));
        assertEquals(R.drawable.short_video_praised_icon, icon(1, R.id.short_video3_praise_num_iv));
    }

    @Test
    public void videoTapsPlayOrOpenTheDetail() throws Exception {
        videoList(true);
        // With play true, tapping the picture hands the play listener a ListVideoBean tagged with
        // position 0 and vertical true.
        tap(view(0, R.id.short_video3_index_pic_layout));
        ListVideoBean tag = (ListVideoBean) played.get(0);
        assertEquals("0 true", tag.getPosition() + " " + tag.isVertical());
        // The info block opens the play-list screen, reports a newsfeed click with channelTag city
        // and caches the row in ExtendDBUtil, without a statistics event.
        tap(view(0, R.id.short_video3_info_layout));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("zenbefen://shortvideo3/ModShortVideoStyle3PlayList?"));
        assertEquals("city", server.query("/newsfeed/click").get("channelTag"));
        assertTrue(stored("ExtendDBUtil", "901").contains("\"cssid\":\"shortVideo\""));
        assertNull(server.query("/statistics"));
        // The harvest name opens the harvest link with id 7.
        tap(view(0, R.id.short_video3_harvest_name_tv));
        opened("zenbefen://harvest?id=7");

        // A second list with play false: tapping row 1 opens its outlink and reports a click
        // statistic.
        videoList(false);
        tap(list.getChildAt(1));
        opened("https://video.example.org/902");
        assertEquals("click", server.query("/statistics").get("event"));

        // listLowerLeftStyle shows the publish time in place of the source, and hideClickNum hides
        // the click count.
        TestServer.module("sv", "{\"attrs\":{\"listLowerLeftStyle\":\"1\",\"hideClickNum\":\"1\"}}");
        ModShortVideoStyle3Adapter adapter = new ModShortVideoStyle3Adapter(activity, "sv", null, false);
        show(adapter);
        adapter.appendData(new Gson().fromJson("[{\"title\":\"t\",\"publish_time_stamp\":\"1700000000\"}]", new TypeToken<List<ShortVideo3Bean>>() {
        }.getType()));
        assertEquals(Util.getTimeHasNowYear(1700000000), text(0, R.id.short_video3_harvest_publish_time));
        assertEquals(View.GONE, view(0, R.id.short_video3_harvest_source_tv).getVisibility());
        assertEquals(View.GONE, view(0, R.id.short_video3_click_layout).getVisibility());
    }

    /**
     * Shows a play-list adapter from shortvideo.json; the video listener records positions and the
     * comment listener records bean ids into played.
     */
    private ModShortVideoStyle3PlayListAdapter playList() throws Exception {
        ModShortVideoStyle3PlayListAdapter adapter = new ModShortVideoStyle3PlayListAdapter(activity, "shortvideo3", null);
        adapter.setVideoPlayListener(new ModShortVideoStyle3PlayListAdapter.OnVideoClickEffectiveListener() {
            @Override
            public void setOnVideoClickEffectiveListener(int position) {
                played.add(position);
            }
        });
        adapter.setOnCommentListener(new ModShortVideoStyle3PlayListAdapter.OnCommentListener() {
            @Override
            public void setOnCommentListener(ShortVideo3Bean newsBean) {
                played.add(newsBean.getId());
            }
        });
        show(adapter);
        adapter.appendData(rows("shortvideo.json", ShortVideo3Bean.class));
        return adapter;
    }

    @Test
    public void playListMarksThePlayingRowAndOffersItsMenus() throws Exception {
        // After setSelected(0), row 0 gains 70dp of top padding; row 1's shape view stays visible
        // while row 0's clears after idle.
        playList().setSelected(0);
        assertEquals(SizeUtils.dp2px(70), list.getChildAt(0).getPaddingTop());
        assertEquals(0, list.getChildAt(1).getPaddingTop());
        assertEquals(View.VISIBLE, view(1, R.id.short_video3_shape_view).getVisibility());
        TestServer.idle();
        assertEquals(View.GONE, view(0, R.id.short_video3_shape_view).getVisibility());
        // Row 0 joins title, share count, comment count and the subscribe label; row 1 has no
        // harvest block.
        assertEquals("Harbour at dawn 3 7 Subscribe", text(0, R.id.short_video3_title_tv) + " " + text(0, R.id.short_video3_share_num_tv) + " "
                + text(0, R.id.short_video3_comment_num_tv) + " " + text(0, R.id.short_video3_harvest_subscribe_tv));
        assertEquals(View.GONE, view(1, R.id.short_video3_harvest_layout).getVisibility());
        tap(view(1, R.id.short_video3_shape_view));
        tap(view(0, R.id.short_video3_comment_layout));
        // Tapping row 1's shape view reports position 1, and row 0's comment block reports its id
        // 901.
        assertEquals("[1, 901]", played.toString());

        tap(view(0, R.id.short_video3_share_layout));
        // The share button offers no other menu; the more button offers the full menu.
        assertEquals("0", opened("zenbefen://shortvideo3/Share").getString("show_other_menu"));
        // A favourite row for 901 makes the more menu report share_collect_state 1.
        Util.save(Util.getFinalDb(), DBFavorBean.class, "1", "901");
        tap(view(0, R.id.short_video3_share_more_iv));
        Bundle more = opened("zenbefen://shortvideo3/Share");
        assertEquals("1 false true true 1 0 shortvideo3/CompReportStyle1", more.getString("show_other_menu") + " " + more.getBoolean("showShareMenu") + " "
                + more.getBoolean("showCollection") + " " + more.getBoolean("showNewReport") + " " + more.getString("share_collect_state") + " "
                + more.getInt("currentPosition") + " " + more.getString("newReportLink"));
    }

    @Test
    public void subscribeAsksTheServerAndAPayloadRedrawsOnlyTheBlock() throws Exception {
        ModShortVideoStyle3PlayListAdapter adapter = playList();
        // Subscribing calls the subscribe endpoint with a=create, marks the bean subscribed and
        // posts a SUBSCRIBE_CHANGE event with a null sign.
        tap(view(0, R.id.short_video3_harvest_subscribe_tv));
        assertEquals("create", server.query("/subscribe").get("a"));
        assertEquals("1", adapter.getItemByPosition(0).getSubscribeBean().getIs_subscribe());
        assertEquals("[null SUBSCRIBE_CHANGE {site_id=7, is_subscribe=1}]", events.toString());

        // With a header view set, adapter position 1 is data row 0; the "subscribe" payload
        // redraws only the subscribe text and leaves the title of this fresh holder empty.
        adapter.setHeaderView(new View(activity));
        RVBaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1, Collections.<Object>singletonList("subscribe"));
        assertEquals("Subscribed", ((TextView) holder.retrieveView(R.id.short_video3_harvest_subscribe_tv)).getText().toString());
        assertEquals("", ((TextView) holder.retrieveView(R.id.short_video3_title_tv)).getText().toString());
    }

    @Test
    public void myCommentsShowTheirContentAndOpenIt() throws Exception {
        ModUserCenterStyle1MyCommentAdapter adapter = new ModUserCenterStyle1MyCommentAdapter(activity, "usercenter1");
        show(adapter);
        List<MyCommentBean> comments = rows("comments.json", MyCommentBean.class);
        adapter.appendData(comments);
        // Each comment row shows its content, time and the commented title, read top to bottom.
        assertEquals("[Great route, I ran it last year., " + Util.getTimeHasNowYear(1767225600) + ", City marathon route, Will it rain on Sunday?, "
                + Util.getTimeHasNowYear(1700000000) + ", Weekend weather]", TestServer.texts(list).toString());
        // The first comment opens the news detail with id 12; the second has no link, so nothing
        // starts.
        tap(list.getChildAt(0));
        opened("zenbefen://news/detail?id=12");
        tap(list.getChildAt(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
