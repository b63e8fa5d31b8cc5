/*
 * Shows the videos of one album, picked by index from SeeAllActivity's album list, in a
 * four-column grid where the user selects entries and then deletes, shares or restores them.
 * videoItems is the shared list that every action walks by index and by isSelected. deletedItems
 * collects the paths whose files are really gone, and removeEntries prunes videoItems by it and
 * resets the selection bar. Restore either shares file URIs with another app or, on a background
 * task, moves each selected file into a VideoRecorvery folder on external storage. Which way the
 * restore button goes depends on a stored payment status, which onResume checks again after a
 * purchase flow.
 */
package com.rallavex.videorecoveryapp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.adapter.ImageGridAdapter;
import com.rallavex.videorecoveryapp.ads.FbConfigs;
import com.rallavex.videorecoveryapp.ads.billing.AdController;
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences;
import com.rallavex.videorecoveryapp.ads.billing.PaymentManager;
import com.rallavex.videorecoveryapp.ads.dialog.RateActivity;
import com.rallavex.videorecoveryapp.ads.dialog.WatchAdsDialog;
import com.rallavex.videorecoveryapp.ads.listener.ResultListener;
import com.rallavex.videorecoveryapp.callbacks.DeleteConfirmListener;
import com.rallavex.videorecoveryapp.callbacks.RestoreChoiceListener;
import com.rallavex.videorecoveryapp.dialogs.DeleteConfirmDialog;
import com.rallavex.videorecoveryapp.dialogs.RestoreDialog;
import com.rallavex.videorecoveryapp.listing.GridSpacingItemDecoration;
import com.rallavex.videorecoveryapp.listing.MediaEntry;
import com.rallavex.videorecoveryapp.listing.MediaFolder;
import com.rallavex.videorecoveryapp.utils.FileUtils;
import com.rallavex.videorecoveryapp.utils.ToastHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhotosActivity extends AppCompatActivity implements View.OnClickListener, ResultListener, DeleteConfirmListener, RestoreChoiceListener {
    private ImageGridAdapter adapter;
    private AppCompatButton btnRestore;
    private Button btnDelete;
    private ImageView btnBack;
    private ImageView btnCancel;
    private ImageView btnSelectAllImage;
    private TextView txtSeeAllTitle;
    private TextView txtNumberSelected;
    private TextView txtSelectAll;
    private TextView txtFolder;
    private View layoutTitle;
    private View layoutSelected;
    private RelativeLayout layoutLoading;
    private RecyclerView recyclerView;
    /**
     * Built once in onCreate and shown from onResume. The restore button builds a fresh
     * RestoreDialog instead of using this one.
     */
    RestoreDialog restoreDialog;
    private LinearLayout layoutFolder;
    private LinearLayout layoutRestore;
    /**
     * Never cleared in this class, so it gathers every path removed while the activity lives.
     * removeEntries matches against all of them, old ones included. The same list is handed to
     * DeleteConfirmDialog.
     */
    private ArrayList<String> deletedItems = new ArrayList<>();
    private ToastHelper toastHelper;
    /**
     * Decides whether the next tap on img_all selects every entry or clears them all.
     */
    private boolean isSelectedAll = false;
    private String title;
    private AdController adController;
    /**
     * Shown to unpaid users in place of the restore choice. Its results come back through
     * onResult, because this activity is set as its listener.
     */
    WatchAdsDialog watchAdsDialog;
    private List<String> videoPaths;
    /**
     * Holds one MediaEntry per path of the chosen album, in album order. The selection, delete,
     * share and restore loops all index into this list.
     */
    private ArrayList<MediaEntry> videoItems;
    private ArrayList<MediaFolder> folders;
    /**
     * Index of the shown album in SeeAllActivity.albums, taken from the "value" extra.
     */
    int folderIndex;

    /**
     * Copies in 2048-byte chunks and does nothing if the source is missing. An existing target is
     * deleted first. A target that cannot be created throws, and the source is kept.
     */
    private void cp(File sourceFile, File resultFile) throws IOException {
        if (sourceFile.exists()) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream;
            try {
                fileInputStream = new FileInputStream(sourceFile);
                // The target is deleted only after the source has opened, so a source that cannot
                // be opened throws before the target is touched.
                resultFile.delete();
                fileOutputStream = new FileOutputStream(resultFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                throw e;
            }
            byte[] buffer = new byte[2048];
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            try {
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    // read returns -1 at end of stream and, with a non-empty buffer, never returns
                    // 0, so a value of 0 or less means the whole source has been copied.
                    if (read <= 0) {
                        fileInputStream.close();
                        // Closing the buffered stream flushes its last partial chunk through
                        // fileOutputStream, so it has to come before fileOutputStream is closed.
                        bufferedOutputStream.close();
                        fileOutputStream.close();
                        // Registers the new copy with the media store. The empty callback means
                        // nothing waits for the scan to finish.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{resultFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String str, Uri uri) {
                            }
                        });
                        return;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // On a read or write error both raw streams are closed and the exception is
                // rethrown, so the restore task counts this entry as failed.
                fileInputStream.close();
                fileOutputStream.close();
                throw e;
            }
        }
    }

    /**
     * Fallback after a plain delete failed. It tries the canonical path (symlinks resolved), then
     * an app-private file of the same name, then broadcasts a scan so the media store drops the
     * entry. pos indexes videoItems.
     */
    private void forceDelete(final int pos) {
        File file = new File(this.videoItems.get(pos).getPath());
        file.delete();
        if (file.exists()) {
            try {
                file.getCanonicalFile().delete();
                if (file.exists()) {
                    getApplicationContext().deleteFile(file.getName());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the media scanner to recheck the path of the entry at this videoItems index, so the
     * store reflects a deleted file. The call does not wait for completion.
     */
    private void scanEntry(final int pos) {
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.videoItems.get(pos).getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String str, Uri uri) {
            }
        });
    }

    /**
     * Drops entries whose path is in deletedItems, which holds only files actually deleted. It
     * then resets the selection bar to zero.
     */
    private void removeEntries() {
        // Backwards, so a removal shifts only entries already checked.
        for (int i = this.videoItems.size() - 1; i >= 0; i--) {
            // Example: with videoItems paths [a, b, c] and deletedItems [b], i=2 keeps c, i=1
            // matches b and removes it, and i=0 keeps a, leaving [a, c].
            for (int j = 0; j < this.deletedItems.size(); j++) {
                if (this.videoItems.get(i).getPath().equals(this.deletedItems.get(j))) {
                    this.videoItems.remove(i);
                    break;
                }
            }
        }
        this.txtNumberSelected.setText("0");
        this.adapter.setSelectedCount(0);
        this.adapter.notifyDataSetChanged();
        this.layoutTitle.setVisibility(View.VISIBLE);
        this.layoutSelected.setVisibility(View.GONE);
    }

    private void shareVideos() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ArrayList uris = new ArrayList<>();
        // Each selected entry is shared. Uri.fromFile does not check whether the file still
        // exists.
        for (int i = 0; i < this.videoItems.size(); i++) {
            if (this.videoItems.get(i).isSelected()) {
                uris.add(Uri.fromFile(new File(this.videoItems.get(i).getPath())));
            }
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
            // Any failure to start the chooser is caught and dropped, so the user sees nothing in
            // that case.
            startActivity(Intent.createChooser(intent, "Share video to.."));
        } catch (Exception ignored) {
        }
    }

    private boolean filesChanged = false;

    /**
     * Returns to SeeAllActivity instead of just finishing. FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing SeeAllActivity in the task.
     */
    private void backToList() {
        Intent intent = new Intent(PhotosActivity.this, SeeAllActivity.class);
        // tells the list screen that files were deleted or restored here
        if (filesChanged) {
            intent.putExtra("folder", "1");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResult(String str) {
        // Only the "trial" result does anything, and every other string is ignored. The event is
        // logged on each trial tap, even when no purchase starts.
        if (str.equals("trial")) {
            PaymentManager.instance.logEvent("dl_try", this);
            // Unwrapped, the test means the stored status is not null and ends with the no-payment
            // status. Only then does a purchase start.
            if (!(AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this) == null || !AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this).endsWith(PaymentManager.instance.getNoPaymentStatus()))) {
                try {
                    // USE_TRIAL_KEY picks the remote-config product id to buy: key_paid when it is
                    // true, key_free when it is false.
                    if (AdsPreferences.readBoolean(AdsPreferences.USE_TRIAL_KEY, this)) {
                        PaymentManager paymentManager = PaymentManager.instance;
                        AdController adController2 = this.adController;
                        paymentManager.purchase(this, adController2, FbConfigs.getInstance().getRemoteConfig().getString("key_paid"));
                    } else {
                        PaymentManager paymentManager2 = PaymentManager.instance;
                        AdController adController3 = this.adController;
                        paymentManager2.purchase(this, adController3, FbConfigs.getInstance().getRemoteConfig().getString("key_free"));
                    }
                } catch (AdController.AdException e) {
                    e.printStackTrace();
                }
                // Runs after the try, so it is saved even when purchase threw AdException.
                AdsPreferences.saveString(this, AdsPreferences.CLICK_PAY_KEY, "dl_try");
            }
        }
    }


    /**
     * Deletes each selected file. Paths are added to deletedItems only when the file is gone, so
     * removeEntries keeps entries whose files remain.
     */
    @Override
    public void onConfirm() {
        for (int i = 0; i < this.videoItems.size(); i++) {
            if (this.videoItems.get(i).isSelected()) {
                File file = new File(this.videoItems.get(i).getPath());
                if (file.exists()) {
                    if (file.delete()) {
                        this.deletedItems.add(this.videoItems.get(i).getPath());
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    } else {
                        // A failed delete gets the fallback attempts.
                        forceDelete(i);
                        // file has the same path that forceDelete worked on, so this line checks
                        // the result of those fallback attempts.
                        if (!file.exists()) {
                            this.deletedItems.add(this.videoItems.get(i).getPath());
                        }
                    }
                }
                // Runs for each selected entry, including those whose file was missing or could
                // not be deleted.
                scanEntry(i);
            }
        }
        // Pruning waits until the loop ends, because removing entries during it would shift the
        // indexes i passed to forceDelete and scanEntry.
        removeEntries();
        // Set even when no file was deleted, so backToList still sends the changed flag.
        filesChanged = true;
    }

    @Override
    public void onRestoreOtherApp() {
        shareVideos();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onRestoreYourDevice() {
        // The overlay covers the screen while the raw restore_loading video plays and the spinner
        // runs. It is hidden only in the delayed runnable further down.
        this.layoutLoading.setVisibility(View.VISIBLE);
        VideoView videoView = (VideoView) findViewById(R.id.videoviewlist);
        ((ProgressBar) findViewById(R.id.spin_ThreeBouncevideo)).setIndeterminateDrawable(new ThreeBounce());
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.restore_loading));
        videoView.start();
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new AsyncTask<Void, Void, Void>() {
            // Set when a copy fails, so the toast does not report success.
            boolean failed = false;

            @Override
            protected Void doInBackground(Void... voidArr) {
                // The folder sits at the external storage root. If mkdirs cannot create it, cp
                // throws when it opens the target, and that entry counts as failed.
                File targetFolder = new File(Environment.getExternalStorageDirectory() + "/VideoRecorvery");
                if (!targetFolder.exists()) {
                    targetFolder.mkdirs();
                }
                for (int i = 0; i < PhotosActivity.this.videoItems.size(); i++) {
                    if (PhotosActivity.this.videoItems.get(i).isSelected()) {
                        File sourceFile = new File(PhotosActivity.this.videoItems.get(i).getPath());
                        Calendar calendar = Calendar.getInstance();
                        // The name joins the current time in milliseconds with i*10. For i = 3 it
                        // ends in _30.mp4, so two entries copied within the same millisecond still
                        // get different names.
                        File destFile = new File(targetFolder, "" + calendar.getTimeInMillis() + "_" + (i * 10) + ".mp4");
                        if (sourceFile.exists()) {
                            try {
                                PhotosActivity.this.cp(sourceFile, destFile);
                                // This is a move: the source is deleted only after cp returned
                                // without error. Its path is recorded only if that delete worked,
                                // so removeEntries drops only entries whose original is gone. If
                                // the delete fails, the copy stays and the entry remains in the
                                // grid.
                                if (sourceFile.delete()) {
                                    PhotosActivity.this.deletedItems.add(PhotosActivity.this.videoItems.get(i).getPath());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // One failed copy switches the final toast to the failure message,
                                // and the later entries are still tried.
                                failed = true;
                            }
                        }
                        // Set for each selected entry, even when its source was missing or its
                        // copy failed.
                        PhotosActivity.this.filesChanged = true;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The loading overlay stays 4000 ms longer, then the toast tells how it went. The rate
                // screen opens unless a rating was already recorded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PhotosActivity.this.layoutLoading.setVisibility(View.GONE);
                        PhotosActivity.this.layoutRestore.setVisibility(View.GONE);
                        // Concatenation binds tighter than ?:, so the folder suffix is added only
                        // to the success text. A failure shows restore_failed alone.
                        PhotosActivity.this.toastHelper.showToast(failed ? PhotosActivity.this.getString(R.string.restore_failed) : PhotosActivity.this.getString(R.string.restore_success) + " in folder VideoRecorvery");
                        final Handler handler = new Handler();
                        // The new thread only posts back to the main-thread handler, so the rate
                        // check and startActivity run on the main thread after the toast.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AdsPreferences.readBoolean(AdsPreferences.RATE_SUCCESS_KEY, PhotosActivity.this.getApplicationContext())) {
                                            PhotosActivity.this.startActivity(new Intent(PhotosActivity.this, RateActivity.class));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }, 4000);
                // Runs at once, before the 4000 ms delay, so moved entries leave the grid while
                // the overlay is still showing.
                PhotosActivity.this.removeEntries();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("sdsdsd", "8888");
        // Billing results are passed to adController. When it is null, only a log line is written.
        if (this.adController == null) {
            Log.e("sdsdsd", "99999");
        } else if (!this.adController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backToList();
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        switch (view.getId()) {
            case R.id.btn_restore:
                // Unpaid users get the watch-ads dialog, meaning no stored status or one that ends
                // with the no-payment status. Anyone else gets the restore choice.
                if (AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this) == null || AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this).endsWith(PaymentManager.instance.getNoPaymentStatus())) {
                    this.watchAdsDialog.show();
                    return;
                } else {
                    // Builds a new RestoreDialog on each tap, with this activity as its
                    // RestoreChoiceListener. The restoreDialog field is left for onResume.
                    new RestoreDialog(this, this).show();
                    return;
                }
            case R.id.img_all:
                // Select all marks every entry and sets the adapter count to the list size. The
                // label then reads "All " instead of a number.
                if (!this.isSelectedAll) {
                    while (i < this.videoItems.size()) {
                        this.videoItems.get(i).setSelected(true);
                        i++;
                    }
                    this.adapter.notifyDataSetChanged();
                    this.txtNumberSelected.setText("All ");
                    this.adapter.setSelectedCount(this.videoItems.size());
                    this.txtSelectAll.setTextColor(Color.parseColor("#FF6120"));
                    this.btnSelectAllImage.setImageResource(R.drawable.ic_all_list);
                    this.isSelectedAll = true;
                    return;
                }
                // The second tap unselects every entry, sets the count and label to 0 and switches
                // the top bar back to the title.
                while (i < this.videoItems.size()) {
                    this.videoItems.get(i).setSelected(false);
                    i++;
                }
                this.adapter.notifyDataSetChanged();
                this.txtNumberSelected.setText("0");
                this.adapter.setSelectedCount(0);
                this.layoutTitle.setVisibility(View.VISIBLE);
                this.layoutSelected.setVisibility(View.GONE);
                this.txtSelectAll.setTextColor(Color.parseColor("#8b000000"));
                this.btnSelectAllImage.setImageResource(R.drawable.ic_allvs);
                this.isSelectedAll = false;
                return;
            case R.id.img_back:
                backToList();
                return;
            // Cancel hides the restore and folder bars, shows the title bar again and has the
            // adapter clear its own selection.
            case R.id.img_cannera:
                Log.e("vvvvvv", "vvvvvvvvvv");

                this.layoutRestore.setVisibility(View.GONE);
                this.layoutFolder.setVisibility(View.GONE);
                this.layoutSelected.setVisibility(View.GONE);
                this.layoutTitle.setVisibility(View.VISIBLE);
                this.adapter.clearSelection();
                return;
            case R.id.img_delete:
                // deletedItems goes to the dialog. onConfirm is called back on confirmation.
                new DeleteConfirmDialog(this, this, this.deletedItems).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder);
        // Defaults to 0. SeeAllActivity.albums must already hold an album at this index when the
        // lookup below runs.
        this.folderIndex = getIntent().getIntExtra("value", 0);
        this.btnBack = (ImageView) findViewById(R.id.img_back);
        this.btnCancel = (ImageView) findViewById(R.id.img_cannera);

        this.txtFolder = (TextView) findViewById(R.id.txt_folder);
        this.txtSelectAll = (TextView) findViewById(R.id.txt_allse);
        this.txtSeeAllTitle = (TextView) findViewById(R.id.txt);
        this.btnBack.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        getResources().getDrawable(R.drawable.divider_sample);

        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 4, true));
        this.videoPaths = new ArrayList<>();
        // This value is kept only when the album has no paths, because the loop below overwrites
        // it.
        this.title = getIntent().getStringExtra("title");

        // videoPaths holds the album's paths, while every later action works on videoItems, not on
        // this list.
        this.videoPaths = SeeAllActivity.albums.get(this.folderIndex).getVideoPaths();
        this.videoItems = new ArrayList<>();

        this.folders = new ArrayList<>();
        this.toastHelper = ToastHelper.getInstance(this);

        for (int i = 0; i < this.videoPaths.size(); i++) {
            // Every entry starts unselected, with its info read from the file.
            this.videoItems.add(new MediaEntry(false, this.videoPaths.get(i), FileUtils.getFileInfo(this, new File(this.videoPaths.get(i)))));
            // This always reads path 0, so each pass produces the same folder. Example:
            // /sdcard/Movies/a.mp4 becomes /sdcard/Movies// once the name is replaced, File
            // normalizes that, and getName gives Movies. With no paths, the folder label is never
            // set.
            File file = new File(this.videoPaths.get(0));
            this.title = file.getAbsolutePath().replace(file.getName(), "/");
            this.txtFolder.setText(new File(this.title).getName());
        }

        this.adapter = new ImageGridAdapter(this, this.videoItems);
        this.recyclerView.setAdapter(this.adapter);
        this.btnRestore = (AppCompatButton) findViewById(R.id.btn_restore);
        this.layoutRestore = (LinearLayout) findViewById(R.id.lv_restore);
        this.btnRestore.setOnClickListener(this);
        this.layoutRestore.setOnClickListener(this);
        this.btnDelete = (Button) findViewById(R.id.img_delete);
        this.btnDelete.setOnClickListener(this);
        this.txtNumberSelected = (TextView) findViewById(R.id.txt_selected);
        this.layoutTitle = findViewById(R.id.rel_title);
        this.layoutSelected = findViewById(R.id.rel_selected);
        this.btnSelectAllImage = (ImageView) findViewById(R.id.img_all);
        this.layoutLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        this.layoutFolder = (LinearLayout) findViewById(R.id.ln_folder);
        this.btnSelectAllImage.setOnClickListener(this);
        this.layoutRestore.setVisibility(View.GONE);
        this.layoutFolder.setVisibility(View.GONE);
        // The adapter also holds these selection-bar views, which removeEntries and the onClick
        // branches change directly.
        this.adapter.setViews(this.txtNumberSelected,
                this.layoutTitle,
                this.layoutSelected,
                this.btnSelectAllImage, this.layoutRestore, this.layoutFolder,
                this.txtSelectAll);

        this.watchAdsDialog = new WatchAdsDialog(this);
        // Results from the watch-ads dialog come back through onResult.
        this.watchAdsDialog.setClickListener(this);
        this.adController = new AdController(this, PaymentManager.instance.getPublicKey());
        // Queries existing purchases through adController each time the activity is created.
        PaymentManager.instance.queryPurchases(this, this.adController);
        // Built ahead of time so onResume can show it after a purchase flow.
        restoreDialog = new RestoreDialog(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The restore choice appears only when all three hold: a stored status exists, it does not
        // end with the no-payment status, and SUB_CLICK_KEY is set.
        if (!(AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this) == null || AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this).endsWith(PaymentManager.instance.getNoPaymentStatus()) || !AdsPreferences.readBoolean(AdsPreferences.SUB_CLICK_KEY, this))) {
            // The flag is cleared first, so a later resume does not reopen the dialog until
            // SUB_CLICK_KEY is set again.
            AdsPreferences.putBoolean(AdsPreferences.SUB_CLICK_KEY, false, this);
            if (this.watchAdsDialog.isShowing()) {
                this.watchAdsDialog.dismiss();
            }
            this.restoreDialog.show();
        }
    }
}
