/*
 * Loads pictures into image views. The placeholder goes in at once, then a pooled background
 * thread downloads the url into the app cache directory unless that file already exists, decodes
 * it and posts the bitmap back on the main thread. An empty url, or the Wi-Fi-only switch with no
 * Wi-Fi, stops after the placeholder. UserSettingUtil measures and clears this same directory, so
 * clearing the cache forces new downloads.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ThreadPoolUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoaderUtil {
    public static final int loading_400 = R.drawable.loading_400;
    public static final int default_avatar = R.drawable.default_avatar;

    /**
     * One Handler on the main looper carries every decoded bitmap back to the UI thread, where
     * views may be changed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the placeholder, then the picture. With "no pictures off Wi-Fi" on and no Wi-Fi,
     * only the placeholder is shown.
     */
    public static void loadingImg(Context context, final String url, final ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        if (TextUtils.isEmpty(url) || (Variable.NO_WIFI_NO_PIC && !isWifi(context))) {
            return;
        }
        // The file name is the url's hash code in hex, so a hash of 255 gives "img_ff"; a url
        // already on disk is decoded without another download.
        final File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
        ThreadPoolUtil.executeCachedThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.exists()) {
                        download(url, file);
                    }
                } catch (IOException e) {
                    // A failed download leaves the placeholder showing.
                    return;
                }
                // decodeFile returns null for data that is not an image, which also keeps the
                // placeholder.
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the Wi-Fi type counts; mobile data or no network gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, redirects included, fails before the file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy loop over an 8 KB
            // buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}
