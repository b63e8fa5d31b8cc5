package com.rallavex.videorecoveryapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.rallavex.videorecoveryapp.activities.SeeAllActivity;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: files on external storage, the looper, the logged events. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes a video under external storage and tells the host's media player it is playable, as
     * a device's decoder would. Its bytes are a small PNG: Glide has no video decoder here, and
     * decodes the thumbnail from them.
     */
    static File writeVideo(String folder, String name) throws IOException {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(file.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /** Opens the list as the loading screen does and waits for the background scans to end. */
    static SeeAllActivity scan() throws Exception {
        SeeAllActivity list = Robolectric.buildActivity(SeeAllActivity.class,
                new Intent().putExtra("loadData", "1")).setup().get();
        awaitBackgroundWork();
        return list;
    }

    /** Waits until AsyncTask's threads are idle, then runs what they posted to the main looper. */
    static void awaitBackgroundWork() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // a worker handed a task counts as active only once it wakes: give it time to
        Thread.sleep(100);
        idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        idle();
    }

    /** Taps album i of the list and returns the intent it starts. */
    static Intent openAlbum(SeeAllActivity list, int i) {
        GridView albums = list.findViewById(R.id.gv_folder);
        albums.performItemClick(null, i, i);
        return shadowOf(list).getNextStartedActivity();
    }

    /** A grid's cells once laid out: a RecyclerView's or an AdapterView's, in order. */
    static List<View> cells(ViewGroup grid) throws Exception {
        int count = grid instanceof RecyclerView ? ((RecyclerView) grid).getAdapter().getItemCount()
                : ((AdapterView<?>) grid).getAdapter().getCount();
        idleUntil(() -> grid.getChildCount() == count);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            cells.add(grid.getChildAt(i));
        }
        return cells;
    }

    /** Waits until each cell's image view holds the picture Glide loads into it. */
    static void awaitImages(List<View> cells, int imageId) throws Exception {
        for (View cell : cells) {
            ImageView image = cell.findViewById(imageId);
            idleUntil(() -> image.getDrawable() != null);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: scans and copies run on other threads. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String paymentStatus() {
        return AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, app());
    }

    /** The events the app logged through the analytics stand-in, oldest first. */
    static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            names.add(item.msg.split(" ")[1]);
        }
        return names;
    }
}
