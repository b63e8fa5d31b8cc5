/*
 * Drives the video list and a folder's screen under Robolectric through delete, restore into the
 * VideoRecorvery folder, share and the rating screen, checking files on disk, grid counts, toasts
 * and started activities. Each case builds its screen with open, which writes two videos into
 * DCIM/Camera and scans them, and most then go through restoreFirst to answer the restore dialog.
 * Static state is reset around each test: the ToastHelper instance before it and the BillingHelper
 * purchase set after it. The rating test calls restore last, because the rating flags it stores
 * must keep the rating screen from opening again.
 */
package com.rallavex.videorecoveryapp;

import static com.rallavex.videorecoveryapp.AppTestSupport.app;
import static com.rallavex.videorecoveryapp.AppTestSupport.awaitBackgroundWork;
import static com.rallavex.videorecoveryapp.AppTestSupport.cells;
import static com.rallavex.videorecoveryapp.AppTestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.rallavex.videorecoveryapp.activities.PhotosActivity;
import com.rallavex.videorecoveryapp.activities.SeeAllActivity;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.billing.BillingHelper;
import com.rallavex.videorecoveryapp.ads.dialog.RateActivity;
import com.rallavex.videorecoveryapp.ads.dialog.RatingDialog;
import com.rallavex.videorecoveryapp.dialogs.DeleteConfirmDialog;
import com.rallavex.videorecoveryapp.dialogs.RestoreDialog;
import com.rallavex.videorecoveryapp.utils.ToastHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    @Before
    public void freshToast() {
        // its one Toast belongs to the application of the test that first used it
        ToastHelper.instance = null;
    }

    @After
    public void forgetPurchases() {
        // The set is static, so without clearing it a purchase made in one test would make the
        // next test's screens start as paid.
        BillingHelper.PURCHASED_FOR_TESTS.clear();
    }

    /** Writes two videos into Camera and opens the list on its Videos tab, or that folder's screen. */
    private static Activity open(boolean folder, File[] videos) throws Exception {
        videos[0] = AppTestSupport.writeVideo("DCIM/Camera", "a.mp4");
        videos[1] = AppTestSupport.writeVideo("DCIM/Camera", "b.mp4");
        SeeAllActivity list = AppTestSupport.scan();
        // For the list, btn_all switches it to its Videos tab; for a folder, the first album's
        // intent from openAlbum starts PhotosActivity.
        if (!folder) {
            click(list.findViewById(R.id.btn_all));
            return list;
        }
        return Robolectric.buildActivity(PhotosActivity.class, AppTestSupport.openAlbum(list, 0)).setup().get();
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    /** Selects the first video and answers the restore choice with the given row, then OK. */
    private static void restoreFirst(Activity screen, int choice) throws Exception {
        // Clicking a cell selects it, and restore then shows a RestoreDialog whose chosen row
        // decides between copying and sharing.
        click(cells(grid(screen)).get(0));
        click(screen.findViewById(R.id.btn_restore));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RestoreDialog);
        click(dialog.findViewById(choice));
        click(dialog.findViewById(R.id.btn_ok));
    }

    @Test
    public void deleteRemovesTheSelectedFilesOnly() throws Exception {
        // The same steps run once on the list's Videos tab and once on the folder screen, each
        // time with the two videos written again.
        for (boolean folder : new boolean[]{false, true}) {
            File[] videos = new File[2];
            Activity screen = open(folder, videos);
            click(cells(grid(screen)).get(0));
            click(screen.findViewById(R.id.img_delete));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm instanceof DeleteConfirmDialog);
            // Cancel must close the dialog and leave both files and both grid entries untouched.
            click(confirm.findViewById(R.id.btn_cancel));
            assertFalse(confirm.isShowing());
            assertTrue(videos[0].exists() && videos[1].exists());
            assertEquals(2, grid(screen).getAdapter().getItemCount());

            click(screen.findViewById(R.id.img_delete));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            // Exclusive or: exactly one file remains, because which video is first in the grid is
            // not fixed.
            assertTrue(videos[0].exists() ^ videos[1].exists());
            assertEquals(1, grid(screen).getAdapter().getItemCount());
            if (folder) {
                // back tells the list that files changed here
                screen.onBackPressed();
                assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("folder"));
            }
        }
    }

    @Test
    public void restoreCopiesIntoVideoRecorveryAndAsksForARating() throws Exception {
        // The rating screen is expected both times because this test stores no rating flags.
        restore(false, true);
        restore(true, true);
    }

    private void restore(boolean folder, boolean asksForRating) throws Exception {
        // Called before open, so the screen starts with the paid SKU already bought.
        PaywallTest.buy("key_paid");
        File[] videos = new File[2];
        Activity screen = open(folder, videos);
        // one scan's entries, though a paid list scans again when it resumes
        assertEquals(2, grid(screen).getAdapter().getItemCount());
        // Bytes of a written video, read before the restore removes one of the two files, so they
        // can be compared with the copy.
        byte[] content = Files.readAllBytes(videos[0].toPath());
        File restoredDir = new File(Environment.getExternalStorageDirectory(), "VideoRecorvery");
        Set<String> restored = new HashSet<>();
        // The second restore call in a test finds the first call's copy here, so names already
        // present are recorded and only the new one is counted; the folder may not exist yet.
        if (restoredDir.exists()) {
            restored.addAll(Arrays.asList(restoredDir.list()));
        }

        restoreFirst(screen, R.id.ln_your_device);
        View loading = screen.findViewById(R.id.rl_loading);
        // The loading overlay and its raw clip must already show before the background copy is
        // awaited.
        assertEquals(View.VISIBLE, loading.getVisibility());
        VideoView clip = screen.findViewById(R.id.videoviewlist);
        assertEquals("android.resource://" + app().getPackageName() + "/" + R.raw.restore_loading,
                shadowOf(clip).getVideoURIString());
        awaitBackgroundWork();

        Set<String> added = new HashSet<>(Arrays.asList(restoredDir.list()));
        added.removeAll(restored);
        assertEquals(1, added.size());
        String name = added.iterator().next();
        // The copy gets a name of two digit runs joined by an underscore, such as 12_34.mp4,
        // rather than a.mp4 or b.mp4.
        assertTrue(name, name.matches("\\d+_\\d+\\.mp4"));
        assertArrayEquals(content, Files.readAllBytes(new File(restoredDir, name).toPath()));
        assertTrue(videos[0].exists() ^ videos[1].exists());
        assertEquals(1, grid(screen).getAdapter().getItemCount());

        // Four seconds of main-looper time let the delayed hiding of the overlay and the toast
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("Restored successfully in folder VideoRecorvery", ShadowToast.getTextOfLatestToast());
        // the rating screen is started from a thread of its own
        if (asksForRating) {
            // idleUntil keeps idling the looper until the start shows up, since one pass may come
            // before that thread has run.
            AppTestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(RateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } else {
            // The pause gives any such thread time to start a screen, so the null check means none
            // was started, not merely not yet.
            Thread.sleep(200);
            AppTestSupport.idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void aRestoreThatCannotWriteKeepsTheVideosAndSaysSo() throws Exception {
        // a file where the folder should be: no copy can be created in it
        new File(Environment.getExternalStorageDirectory(), "VideoRecorvery").createNewFile();
        for (boolean folder : new boolean[]{false, true}) {
            PaywallTest.buy("key_paid");
            File[] videos = new File[2];
            Activity screen = open(folder, videos);
            restoreFirst(screen, R.id.ln_your_device);
            awaitBackgroundWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Even when the copy fails, the overlay must hide, and both files and both grid
            // entries must stay.
            assertEquals(View.GONE, screen.findViewById(R.id.rl_loading).getVisibility());
            assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
            assertTrue(videos[0].exists() && videos[1].exists());
            assertEquals(2, grid(screen).getAdapter().getItemCount());
        }
    }

    @Test
    public void shareSendsTheSelectedFilesAndKeepsThem() throws Exception {
        for (boolean folder : new boolean[]{false, true}) {
            PaywallTest.buy("key_paid");
            File[] videos = new File[2];
            Activity screen = open(folder, videos);
            // The other-app row shares instead of copying, so no background work is awaited and no
            // toast is checked.
            restoreFirst(screen, R.id.ln_other_app);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
            List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(1, uris.size());
            // Either URI is accepted because the grid does not fix which video comes first.
            assertTrue(uris.get(0).equals(Uri.fromFile(videos[0])) || uris.get(0).equals(Uri.fromFile(videos[1])));
            assertTrue(videos[0].exists() && videos[1].exists());
            assertEquals(2, grid(screen).getAdapter().getItemCount());
        }
    }

    @Test
    public void ratingOpensTheStoreAndIsNotAskedForAgain() throws Exception {
        // setup alone must show the RatingDialog, with no other step.
        ActivityController<RateActivity> rate = Robolectric.buildActivity(RateActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.btnRating));
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()),
                shadowOf(rate.get()).getNextStartedActivity().getData());
        // Half a second of looper time lets the flags be stored and the activity finish after the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AdsPreferences.readBoolean(AdsPreferences.CLICK_RATE_KEY, app()));
        assertTrue(AdsPreferences.readBoolean(AdsPreferences.RATE_SUCCESS_KEY, app()));
        assertTrue(rate.get().isFinishing());

        // With the flags stored, restore(…, false) waits and then checks that no rating screen was
        // started.
        restore(false, false);
        restore(true, false);
    }
}
