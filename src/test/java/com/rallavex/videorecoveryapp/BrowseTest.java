/*
 * Robolectric tests of browsing: the home screen's permission request and launch counter, the
 * loading screen's hand-off to the list, the rating dialog's store links, the scan that fills the
 * video and album grids, tab switching, selection, opening an album and going back, and releasing
 * Glide's cache under memory pressure. Tests that need videos write them through AppTestSupport
 * and open SeeAllActivity with scan(), so the background scans have finished before anything is
 * read. Grids are read only after cells() has waited for their layout. Launch counts and payment
 * status are read back from AdsPreferences.
 */
package com.rallavex.videorecoveryapp;

import static com.rallavex.videorecoveryapp.AppTestSupport.app;
import static com.rallavex.videorecoveryapp.AppTestSupport.click;
import static com.rallavex.videorecoveryapp.AppTestSupport.paymentStatus;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.rallavex.videorecoveryapp.activities.LoadingActivity;
import com.rallavex.videorecoveryapp.activities.MainActivity;
import com.rallavex.videorecoveryapp.activities.PhotosActivity;
import com.rallavex.videorecoveryapp.activities.SeeAllActivity;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.dialog.RatingDialog;
import com.rallavex.videorecoveryapp.listing.MediaFolder;
import com.rallavex.videorecoveryapp.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** Two videos in Camera, one in Movies, and a text file beside them. */
    private static File[] writeLibrary() throws Exception {
        // writeVideo also registers each file with the shadow media player, so the scan treats it
        // as playable.
        File a = AppTestSupport.writeVideo("DCIM/Camera", "a.mp4");
        File b = AppTestSupport.writeVideo("DCIM/Camera", "b.mp4");
        File c = AppTestSupport.writeVideo("Movies", "c.mp4");
        // notes.txt sits beside the Camera videos, so the scan has to skip a non-video; the counts
        // asserted later hold only if it does.
        try (FileOutputStream out = new FileOutputStream(new File(a.getParentFile(), "notes.txt"))) {
            out.write("not a video".getBytes());
        }
        // The text file is left out, so callers compare results against videos only.
        return new File[]{a, b, c};
    }

    @Test
    public void homeAsksForStorageCountsLaunchesAndScans() {
        // Reading the counter first makes the check relative: it asserts an increment of one from
        // whatever value was stored.
        int count = AdsPreferences.readInt("count", app());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertEquals(count + 1, AdsPreferences.readInt("count", app()));
        shadowOf(home).getNextStartedActivity(); // the permission request
        // countryRate ships empty: no rating dialog and no paid status
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(paymentStatus());

        click(home.findViewById(R.id.txtScanNow));
        Intent loading = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        // Nothing has started after 3400 ms, and the list has started after 100 ms more, so the
        // splash hands off between 3.4 s and 3.5 s after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent list = shadowOf(splash).getNextStartedActivity();
        assertEquals(SeeAllActivity.class.getName(), list.getComponent().getClassName());
        // This is the same extra that scan() passes to make the list run its scan.
        assertEquals("1", list.getStringExtra("loadData"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeStoresUnpaidOnceTheCountPassesThree() {
        // Starts at the stored count plus one and creates one home screen per step up to 4. For
        // example, starting from 0, counts 1 to 3 leave no status and count 4 stores NO_PAYMENT.
        for (int count = AdsPreferences.readInt("count", app()) + 1; count <= 4; count++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(count, AdsPreferences.readInt("count", app()));
            assertEquals(count > 3 ? "NO_PAYMENT" : null, paymentStatus());
        }
    }

    @Test
    public void ratingOpensTheStorePageFromEitherControl() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both links share this store path; the market: scheme is tried first.
        String page = "details?id=" + home.getPackageName();
        RatingDialog rating = new RatingDialog(home);
        rating.show();
        click(rating.findViewById(R.id.constraintRating));
        assertEquals(Uri.parse("market://" + page), shadowOf(home).getNextStartedActivity().getData());
        // Once the store page has opened, the dialog is expected to have closed within 500 ms of
        // main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!rating.isShowing());

        // no store app: the web page opens instead
        Uri web = Uri.parse("https://play.google.com/store/apps/" + page);
        // A browser that resolves only the web URL, together with checkActivities(true), makes a
        // start fail when no activity resolves its intent, so the market: link has no handler and
        // the dialog falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(home.getApplication()).checkActivities(true);
        rating = new RatingDialog(home);
        rating.show();
        click(rating.findViewById(R.id.btnRating));
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void scanListsEveryPlayableVideoAndEachFolderHoldingOne() throws Exception {
        File[] videos = writeLibrary();
        SeeAllActivity list = AppTestSupport.scan();

        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // Selects the all-videos tab before the adapter is counted.
        click(list.findViewById(R.id.btn_all));
        // Cell text is the formatted size from getFileInfo. A set is used because cell order isn't
        // checked; the identical PNG bytes give equal sizes, so the set may hold a single string.
        Set<String> texts = new HashSet<>();
        for (File video : videos) {
            texts.add(FileUtils.getFileInfo(list, video));
        }
        // Three videos: the text file is not counted.
        assertEquals(videos.length, grid.getAdapter().getItemCount());
        List<View> cells = AppTestSupport.cells(grid);
        for (View cell : cells) {
            assertTrue(texts.contains(((TextView) cell.findViewById(R.id.tv_number)).getText().toString()));
        }
        // Waits for Glide to decode each thumbnail from the PNG bytes.
        AppTestSupport.awaitImages(cells, R.id.image_item);

        click(list.findViewById(R.id.btn_folder));
        Map<String, String> counts = new HashMap<>();
        cells = AppTestSupport.cells(list.findViewById(R.id.gv_folder));
        for (View cell : cells) {
            counts.put(((TextView) cell.findViewById(R.id.tv_name)).getText().toString(),
                    ((TextView) cell.findViewById(R.id.tv_folder2)).getText().toString());
        }
        AppTestSupport.awaitImages(cells, R.id.iv_image);
        // Albums are keyed by folder name because their order isn't checked; the count labels are
        // compared exactly as the grid renders them.
        Map<String, String> expected = new HashMap<>();
        expected.put("Camera", "2 Videos");
        expected.put("Movies", "1 Videos");
        assertEquals(expected, counts);
    }

    @Test
    public void tabsSwitchGridsAndLabels() throws Exception {
        // No videos are written here: switching tabs does not depend on what the scan found.
        SeeAllActivity list = AppTestSupport.scan();
        View videos = list.findViewById(R.id.recycler_view);
        View albums = list.findViewById(R.id.gv_folder);
        TextView title = list.findViewById(R.id.txtnameFolde);
        click(list.findViewById(R.id.btn_all));
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertEquals(View.GONE, albums.getVisibility());
        assertEquals("Videos", title.getText().toString());
        click(list.findViewById(R.id.btn_folder));
        assertEquals(View.GONE, videos.getVisibility());
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertEquals("Ablums", title.getText().toString());
    }

    @Test
    public void selectingOnTheListAndInAFolder() throws Exception {
        writeLibrary();
        SeeAllActivity list = AppTestSupport.scan();
        click(list.findViewById(R.id.btn_all));
        // The same checks run on the list's all-videos tab and on a folder's screen, each time
        // passing the view that the selection bar replaces.
        assertSelection(list, list.findViewById(R.id.rel_see_all));

        // Album 0 is whichever folder the scan listed first; both folders hold at least one video.
        Intent folder = AppTestSupport.openAlbum(list, 0);
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, folder).setup().get();
        assertSelection(photos, photos.findViewById(R.id.rel_title));
    }

    /**
     * Walks one full selection cycle: select a cell, deselect it, select all, clear all, then
     * select one cell and cancel with img_cannera. The title is hidden while anything is selected
     * and comes back after cancel.
     */
    private static void assertSelection(Activity screen, View title) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        TextView counter = screen.findViewById(R.id.txt_selected);
        View bar = screen.findViewById(R.id.rel_selected);
        View first = AppTestSupport.cells(grid).get(0);
        // Clicking a cell toggles it, so the counter reads 1 after this click and 0 after the
        // next.
        click(first);
        assertEquals("1", counter.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_restore).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_bg).getVisibility());
        click(first);
        assertEquals("0", counter.getText().toString());

        click(screen.findViewById(R.id.img_all));
        // Select-all shows the word All instead of a number; trim() lets any surrounding spaces
        // pass.
        assertEquals("All", counter.getText().toString().trim());
        for (View cell : AppTestSupport.cells(grid)) {
            assertEquals(View.VISIBLE, cell.findViewById(R.id.view_bg).getVisibility());
        }
        click(screen.findViewById(R.id.img_all));
        assertEquals("0", counter.getText().toString());

        // Selects one cell again so that cancel has a selection to clear.
        click(AppTestSupport.cells(grid).get(0));
        click(screen.findViewById(R.id.img_cannera));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        for (View cell : AppTestSupport.cells(grid)) {
            assertEquals(View.GONE, cell.findViewById(R.id.view_bg).getVisibility());
        }
    }

    @Test
    public void anAlbumOpensItsVideosAndBackReturnsToTheAlbums() throws Exception {
        writeLibrary();
        SeeAllActivity list = AppTestSupport.scan();
        // The order of albums from the scan isn't fixed, so the Camera index is looked up in the
        // static albums list; with two albums, the other index is 1.
        int camera = SeeAllActivity.albums.get(0).getFolderName().equals("Camera") ? 0 : 1;
        MediaFolder folder = SeeAllActivity.albums.get(camera);
        Intent open = AppTestSupport.openAlbum(list, camera);
        assertEquals(PhotosActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("title"));
        // Opening an album finishes the list instead of leaving it underneath.
        assertTrue(list.isFinishing());

        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, open).setup().get();
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.txt_folder)).getText().toString());
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertEquals(folder.getVideoPaths().size(), grid.getAdapter().getItemCount());

        // Back from a folder starts the list again rather than returning to a finished one.
        photos.onBackPressed();
        Intent back = shadowOf(photos).getNextStartedActivity();
        assertEquals(SeeAllActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(photos.isFinishing());
        SeeAllActivity again = Robolectric.buildActivity(SeeAllActivity.class, back).setup().get();
        // The restarted list opens on the album grid.
        assertEquals(View.VISIBLE, again.findViewById(R.id.gv_folder).getVisibility());
    }

    @Test
    public void lowMemoryReleasesTheImageCache() throws Exception {
        SeeAllActivity list = AppTestSupport.scan();
        BitmapPool pool = Glide.get(list).getBitmapPool();
        // A bitmap placed in Glide's pool is recycled once the pool is cleared, so isRecycled()
        // shows the cache was released.
        Bitmap pooled = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        pool.put(pooled);
        list.onLowMemory();
        assertTrue(pooled.isRecycled());

        // A fresh bitmap is needed because the first was recycled; this checks the trim path on
        // its own.
        pooled = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        pool.put(pooled);
        list.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertTrue(pooled.isRecycled());
    }
}
