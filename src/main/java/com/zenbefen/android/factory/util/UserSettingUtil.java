/*
 * Backs a settings screen. Cache size and clearing walk the app's cache directory recursively, and
 * ImageLoaderUtil keeps its downloaded pictures in that same directory. The Wi-Fi picture switch
 * lives both in Variable.NO_WIFI_NO_PIC, which the image loader reads, and in the stored
 * preferences, while the night style is only stored. Logout, the about page and the update check
 * hand off to LoginBaseUtil, Go2Util and HGLNet.
 */
package com.zenbefen.android.factory.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.callback.LoginOutListener;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class UserSettingUtil {
    /**
     * Preference key for the night style; its stored values are "1" and "0", and "0" is read when
     * nothing is stored.
     */
    private static final String NIGHT_STYLE_KEY = "news_detail_night";

    public interface LoginOutExtraActionListener {
        void loginOutExtraAction();
    }

    private final Context mContext;
    private final SharedPreferenceService mSharedPreferenceService;
    private final String sign;

    public UserSettingUtil(Context context, SQLiteDatabase fdb, SharedPreferenceService sharedPreferenceService, String sign) {
        this.mContext = context;
        this.mSharedPreferenceService = sharedPreferenceService;
        this.sign = sign;
    }

    public void getCacheSize(TextView textView) {
        // sizeOf gives raw bytes, which Formatter.formatFileSize turns into a unit string for the
        // user's locale.
        textView.setText(Formatter.formatFileSize(mContext, sizeOf(mContext.getCacheDir())));
    }

    public void clearCacheSize(TextView textView) {
        // The size is read again after deleting, so anything that could not be removed is still
        // counted in the shown value.
        delete(mContext.getCacheDir());
        getCacheSize(textView);
    }

    /**
     * Sums file lengths under a path. listFiles is null for a plain file, or for a directory that
     * cannot be listed, and that case ends the recursion with its own length; a directory adds up
     * its children.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes depth first, emptying each child before deleting it, because File.delete fails on a
     * non-empty directory; the folder passed in is kept.
     */
    private static void delete(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    /** Flips "pictures on Wi-Fi only", stores it and shows it. */
    public void setNoWifiNoPic(CheckBox checkBox) {
        // The in-memory flag is flipped first so image loads see it at once, then it is stored as
        // "1" or "0" and copied onto the box.
        Variable.NO_WIFI_NO_PIC = !Variable.NO_WIFI_NO_PIC;
        mSharedPreferenceService.put(Variable.NO_WIFI_NO_PIC_KEY, Variable.NO_WIFI_NO_PIC ? "1" : "0");
        checkBox.setChecked(Variable.NO_WIFI_NO_PIC);
    }

    /** Shows the stored night-style choice and stores each change. */
    public void setNewsDetailNeight(CheckBox checkBox) {
        // The box is set before the listener is attached, so showing the stored value does not
        // write it back.
        checkBox.setChecked(ConvertUtils.toBoolean(mSharedPreferenceService.get(NIGHT_STYLE_KEY, "0")));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSharedPreferenceService.put(NIGHT_STYLE_KEY, isChecked ? "1" : "0");
            }
        });
    }

    public void goAboutUs() {
        Go2Util.goTo(mContext, Go2Util.join(sign, "AboutUs", null), null, mContext.getString(R.string.setting_aboutus), null);
    }

    public void goLoginOut(final LoginOutExtraActionListener listener) {
        // The extra action runs only from the logout's success callback.
        LoginBaseUtil.loginOut(mContext, true, new LoginOutListener() {
            @Override
            public void loginOutSuccess() {
                listener.loginOutExtraAction();
            }
        });
    }

    /** A newer version on the server offers its download link, else the user hears this is the latest. */
    public void goCheckUpdate() {
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "checkUpdate") + "&version_code=" + Util.getVersionCode(mContext);
        new HGLNet().request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                // isHogeValidData has already toasted any server error text, so an invalid reply
                // just ends here.
                if (!ValidateHelper.isHogeValidData(mContext, response)) {
                    return;
                }
                try {
                    JSONObject update = new JSONObject(response);
                    // Only a strictly higher server version offers the download: with 12
                    // installed, 12 gives the "latest" toast and 13 gives the dialog.
                    if (update.getInt("version_code") <= Util.getVersionCode(mContext)) {
                        CustomToast.showToast(mContext, mContext.getString(R.string.update_latest), 0);
                        return;
                    }
                    final String link = update.getString("download_url");
                    // The title takes the server's version name, the message shows the link, and
                    // cancel only closes the dialog.
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.update_new_version, update.getString("version")))
                            .setMessage(link)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                                }
                            }).show();
                } catch (JSONException e) {
                    // A missing or mistyped field makes getInt or getString throw, and the
                    // exception's message is toasted.
                    ValidateHelper.showFailureError(mContext, e.getMessage());
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // Transport failures are toasted; showFailureError falls back to the connection
                // error text when the message is empty.
                ValidateHelper.showFailureError(mContext, error);
            }
        });
    }
}
