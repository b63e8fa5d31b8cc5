/*
 * Finds playable videos anywhere under external storage and lets the user view them in one grid or
 * grouped by parent folder, then delete, share or restore a selection. onCreate binds the views,
 * sets up the ad and payment controller and starts VideoScanTask. That task walks the storage tree
 * off the main thread, fills foundVideos and videoPaths, and posts each folder into the static
 * albums list that FolderAdapter shows. When the walk ends, the video list goes to
 * ImageGridAdapter, and the selected flags on those MediaEntry objects are the state that
 * select-all, delete, share and restore all read. Delete and restore record the paths they removed
 * in deletedItems, and removeDeletedVideos then prunes the grid and resets the toolbar.
 */
package com.rallavex.videorecoveryapp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.adapter.FolderAdapter;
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
import com.rallavex.videorecoveryapp.utils.BaseMediaItem;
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
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, ad-dialog result, delete-confirm and restore-choice listener, so
 * the dialogs built here call back into onResult, onConfirm and the two onRestore methods.
 */
public class SeeAllActivity extends AppCompatActivity implements View.OnClickListener,
        ResultListener, DeleteConfirmListener,
        RestoreChoiceListener {

    private RelativeLayout loadingLayout, seeAllLayout;
    private TextView textNote, folderText, allText, selectedCountText, headerText, allSelectText, folderNameText;

    private RelativeLayout folderButton, allButton;

    private AppCompatButton restoreButton;

    private ImageView settingIcon, allSelectIcon, videoIcon, folderIcon;
    private LinearLayout folderButtonLayout, selectedItemsLayout, restoreBtnLayout;

    private ImageGridAdapter videoAdapter;

    private FolderAdapter albumAdapter;
    private RecyclerView videoGridView;

    private GridView albumGridView;

    private Button deleteBtn;

    private ProgressBar progressBar;

    private ToastHelper toastHelper;

    /**
     * Appended to the external storage root to form the restore target folder; the success toast
     * names the same folder.
     */
    String FOLDER_PATH = "/VideoRecorvery";
    /**
     * Entries shown in the video grid. After a scan this is the very list object the task filled
     * as foundVideos, and the adapter holds it too, so removals here appear after a notify.
     */
    private ArrayList<MediaEntry> videoItems;

    private ArrayList<MediaFolder> albumItems = new ArrayList<>();
    /**
     * Flips on each tap of the select-all icon and decides whether the next tap selects or clears
     * every entry.
     */
    private boolean isSelectedAll = false;
    /**
     * Raw list of MediaEntry filled on the background thread; each VideoScanTask constructor
     * replaces it with a new empty list.
     */
    private ArrayList foundVideos = new ArrayList();
    private AsyncTask videoScanTask;

    private ArrayList<String> imagePaths;
    private ArrayList<String> videoPaths;
    private ArrayList<String> parentFolderNames;

    /**
     * Folder being assembled in the grouping step; the field is overwritten on the next loop turn,
     * which is why the posted runnable captures a final local copy.
     */
    private MediaFolder currentFolder;

    private AdController adController;
    WatchAdsDialog premiumDialog;
    RestoreDialog restoreDialog;


    /**
     * Set once the user chooses to share; while it is true, onResume does not start a rescan when
     * the share chooser returns.
     */
    private boolean shareClicked = false;

    /**
     * Paths removed from disk by delete or restore; removeDeletedVideos drops every grid entry
     * whose path appears here. The same list is also handed to DeleteConfirmDialog.
     */
    private ArrayList<String> deletedItems = new ArrayList<>();

    final Sprite SPIN_KIT = new FadingCircle();
    /**
     * Static, so it outlives the activity; FolderAdapter wraps it and the folder click handler
     * reads it by grid position.
     */
    public static ArrayList<MediaFolder> albums = new ArrayList();

    /**
     * Walks external storage on a background thread and writes its results straight into the
     * activity's fields instead of returning a result; onPostExecute then shows them on the main
     * thread.
     */
    public class VideoScanTask extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
        private Activity activity;
        /**
         * Counts each file with a recognized type, whether or not it proves playable.
         */
        private int totalCount = 0;
        private List<BaseMediaItem> found = new ArrayList();
        /**
         * Absolute paths of directories to skip; nothing in this class adds to it, so every
         * readable directory is walked.
         */
        private List<String> ignoredFolder = new ArrayList();

        public VideoScanTask(Activity activity) {
            this.activity = activity;
            foundVideos = new ArrayList();
            videoPaths = new ArrayList();
            // Cleared in place rather than replaced because the FolderAdapter created in
            // onPreExecute and in loadIntentData wraps this same list object.
            albums.clear();
        }

        private void processMediaFolder() {
            scanDirectoryAndAdd(Environment.getExternalStorageDirectory());

        }

        /**
         * Recursive and depth first: each call handles the entries directly inside folder,
         * descending into each subdirectory as it is met. Every file listed here has folder as its
         * parent, so fileList ends with at most one name; scanning a directory named Camera that
         * holds a.mp4 gives fileList [Camera].
         */
        private void scanDirectoryAndAdd(File folder) {
            List<String> fileList = new ArrayList();
            File[] subFiles = null;

            if (!ignoredFolder.contains(folder.getAbsolutePath())) {
                try {
                    // listFiles returns null for an unreadable or non-directory path and can throw
                    // on a denied access; both leave subFiles null, so the directory is passed
                    // over.
                    subFiles = folder.listFiles();
                } catch (Exception ex) {
                    subFiles = null;
                }

                if (subFiles != null) {
                    for (int i = 0; i < subFiles.length; i++) {
                        File aktFile = subFiles[i];
                        if (aktFile != null) {
                            if (aktFile.isDirectory()) {
                                scanDirectoryAndAdd(aktFile);

                            } else {
                                // A null pair means the file is not a recognized type, and it is
                                // skipped without a player being built.
                                Pair<String, MediaKind> fileType = FileUtils.getFileType(aktFile);
                                if (fileType != null) {
                                    found.add(FileUtils.createVideoFile(aktFile, fileType.second));
                                    totalCount++;
                                    // create prepares the player before returning and gives null
                                    // when the source cannot be prepared, so each recognized file
                                    // costs a decoder setup on this background thread.
                                    MediaPlayer mediaPlayer = MediaPlayer.create(SeeAllActivity.this, Uri.parse(aktFile.getAbsolutePath()));
                                    if (aktFile.exists() && mediaPlayer != null) {
                                        // New entries start unselected, with the detail text
                                        // FileUtils builds for the file.
                                        foundVideos.add(new MediaEntry(false, aktFile.getAbsolutePath(), FileUtils.getFileInfo(this.activity, aktFile)));
                                        videoPaths.add(aktFile.getAbsolutePath());
                                        parentFolderNames.add(aktFile.getParentFile().getName());
                                        if (!fileList.contains(aktFile.getParentFile().getName())) {
                                            fileList.add(aktFile.getParentFile().getName());
                                        }
                                    }
                                    // the player only checks that the file is playable
                                    if (mediaPlayer != null) {
                                        mediaPlayer.release();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs once per distinct parent name found in this call, and only after all
            // subdirectories have been walked, so deeper folders are added before their parents.
            for (int i = 0; i < fileList.size(); i++) {
                currentFolder = new MediaFolder();
                currentFolder.setFolderName(fileList.get(i));
                // Each name in fileList came from a path just added to videoPaths, so at least one
                // path matches and setVideoPaths is called with this list, which by the end holds
                // every match.
                ArrayList newItems = new ArrayList();
                for (int j = 0; j < videoPaths.size(); j++) {
                    // A path is grouped under the folder whose name is its parent's.
                    if (new File(videoPaths.get(j)).getParentFile().getName().equals(fileList.get(i))) {
                        newItems.add(videoPaths.get(j));
                        currentFolder.setVideoPaths(newItems);
                    }
                }
                albumItems.add(currentFolder);
                // The adapter reads albums on the main thread, so the folder is added there.
                final MediaFolder album = currentFolder;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        albums.add(album);
                        // Fires a single early refresh when the fourth folder arrives, so the
                        // folder grid shows some entries before the walk ends; later folders wait
                        // for the notify in onPostExecute.
                        if (albums.size() == 4) {
                            publishProgress(null);
                        }
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            processMediaFolder();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            showVideos(foundVideos);
            albumAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
            super.onProgressUpdate(values);
            albumAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The adapter wraps the static albums list itself, so folders added during the scan
            // show up on the next notify.
            albumAdapter = new FolderAdapter(getApplicationContext(), albums);
            albumGridView.setAdapter(albumAdapter);
        }
    }

    /**
     * Builds a new adapter each time, so any selection from an earlier list is dropped. setViews
     * hands the adapter the selection-bar views it updates when items are tapped.
     */
    private void showVideos(ArrayList<MediaEntry> foundVideos) {
        videoItems = foundVideos;
        videoAdapter = new ImageGridAdapter(SeeAllActivity.this, videoItems);
        videoGridView.setAdapter(videoAdapter);
        if (videoAdapter != null) {
            videoAdapter.setViews(selectedCountText, seeAllLayout, selectedItemsLayout, allSelectIcon, restoreBtnLayout, folderButtonLayout, allSelectText);
        }
    }

    /**
     * Must run after setContentView, because every lookup resolves against the inflated layout;
     * onCreate calls it before any field below is used.
     */
    private void bindViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        textNote = (TextView) findViewById(R.id.txt_note);
        folderText = (TextView) findViewById(R.id.txt_folder);
        allText = (TextView) findViewById(R.id.txt_all);
        folderButton = (RelativeLayout) findViewById(R.id.btn_folder);
        folderButton.setOnClickListener(this);
        allButton = (RelativeLayout) findViewById(R.id.btn_all);
        allButton.setOnClickListener(this);
        restoreButton = (AppCompatButton) findViewById(R.id.btn_restore);
        headerText = (TextView) findViewById(R.id.txt);
        settingIcon = (ImageView) findViewById(R.id.ln_setting);
        folderButtonLayout = (LinearLayout) findViewById(R.id.ln_folder);
        restoreBtnLayout = (LinearLayout) findViewById(R.id.lv_restore);
        videoIcon = (ImageView) findViewById(R.id.img_videos);
        folderIcon = (ImageView) findViewById(R.id.img_albums);
        folderNameText = (TextView) findViewById(R.id.txtnameFolde);
        restoreButton.setOnClickListener(this);
        folderButtonLayout.setOnClickListener(this);
        restoreBtnLayout.setOnClickListener(this);
        findViewById(R.id.img_cannera).setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        toastHelper = ToastHelper.getInstance(this);
        // Four columns for the video grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        videoGridView = (RecyclerView) findViewById(R.id.recycler_view);
        videoGridView.setLayoutManager(gridLayoutManager);
        videoGridView.addItemDecoration(new GridSpacingItemDecoration(4, 4, false));
        selectedCountText = (TextView) findViewById(R.id.txt_selected);
        seeAllLayout = (RelativeLayout) findViewById(R.id.rel_see_all);
        selectedItemsLayout = (LinearLayout) findViewById(R.id.rel_selected);
        allSelectIcon = (ImageView) findViewById(R.id.img_all);
        allSelectIcon.setOnClickListener(this);
        deleteBtn = (Button) findViewById(R.id.img_delete);
        deleteBtn.setOnClickListener(this);
        albumGridView = (GridView) findViewById(R.id.gv_folder);
        allSelectText = (TextView) findViewById(R.id.txt_allse);
        // The FadingCircle sprite becomes the scan spinner, which onPostExecute hides.
        progressBar.setIndeterminateDrawable(SPIN_KIT);
    }

    private ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adController == null) {
            return;
        }
        if (!adController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        progressDialog = new ProgressDialog(SeeAllActivity.this);
        // parentFolderNames must exist before the scan starts, because the constructor does not
        // create it and the walk appends to it.
        imagePaths = new ArrayList();
        videoItems = new ArrayList();
        parentFolderNames = new ArrayList();
        bindViews();
        albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the tapped position and that folder's name from albums, then finishes, so
                // Back from the next screen does not return here.
                Intent intent = new Intent(getApplicationContext(), PhotosActivity.class);
                intent.putExtra("value", i);
                intent.putExtra("title", albums.get(i).getFolderName());
                startActivity(intent);
                finish();
            }
        });

        premiumDialog = new WatchAdsDialog(this);
        premiumDialog.setClickListener(this);

        restoreDialog = new RestoreDialog(this, this);

        // The controller built with the billing public key is handed to queryPurchases, and
        // onActivityResult routes purchase results back to it.
        adController = new AdController(this, PaymentManager.instance.getPublicKey());
        PaymentManager.instance.queryPurchases(this, adController);

        if (!shareClicked) {
            loadIntentData();
            // execute uses AsyncTask's serial executor, while the restore task uses the thread
            // pool, so a restore is not queued behind a running scan.
            videoScanTask = new VideoScanTask(this).execute();
        }
    }

    /**
     * Starts on the folder grid. A "folder" extra equal to "1" also applies the albums-tab
     * styling, and any "loadData" extra installs an adapter over the static albums, which may
     * still hold folders from an earlier scan.
     */
    private void loadIntentData() {
        Intent intentSource = getIntent();
        if (intentSource != null) {
            albumGridView.setVisibility(View.VISIBLE);
            videoGridView.setVisibility(View.GONE);
            String codeAlbum = intentSource.getStringExtra("folder");
            if (codeAlbum != null && codeAlbum.equals("1")) {
                showAlbumsTab();
            }
            if (intentSource.getStringExtra("loadData") != null) {
                albumAdapter = new FolderAdapter(SeeAllActivity.this, albums);
                albumGridView.setAdapter(albumAdapter);
            }
        }
    }

    /**
     * Highlights the albums tab in #24BBDA and greys the video tab with #8b000000, the reverse of
     * the btn_all case in onClick, and hides the restore bar.
     */
    private void showAlbumsTab() {

        folderNameText.setText("Ablums");
        folderIcon.setImageResource(R.drawable.ic_video);
        folderText.setTextColor(Color.parseColor("#24BBDA"));
        videoIcon.setImageResource(R.drawable.ic_icon);
        allText.setTextColor(Color.parseColor("#8b000000"));

        albumGridView.setVisibility(View.VISIBLE);
        videoGridView.setVisibility(View.GONE);
        restoreBtnLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResult(String resultTag) {
        if (resultTag.equals("trial")) {
            PaymentManager.instance.logEvent("dl_try", this);
            if (AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this) != null && AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this).endsWith(PaymentManager.instance.getNoPaymentStatus())) {
                try {
                    if (AdsPreferences.readBoolean(AdsPreferences.USE_TRIAL_KEY, this)) {
                        PaymentManager.instance.purchase(this, this.adController, FbConfigs.getInstance().getRemoteConfig().getString("key_paid"));
                    } else {
                        PaymentManager.instance.purchase(this, this.adController, FbConfigs.getInstance().getRemoteConfig().getString("key_free"));
                    }
                } catch (AdController.AdException e) {
                    e.printStackTrace();
                }
                AdsPreferences.saveString(this, AdsPreferences.CLICK_PAY_KEY, "dl_try");
            }
        }
    }

    /**
     * Does nothing when the source is missing, so the caller checks existence itself. It copies in
     * 2048-byte chunks: a 5000-byte file reads 2048, 2048 and 904 bytes, then read returns -1 and
     * the loop ends.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (sourceFile.exists()) {
            FileInputStream sourceStream = null;
            FileOutputStream outputStream = null;
            try {
                sourceStream = new FileInputStream(sourceFile);
                // Removes any file already at the target, so the new stream creates it fresh.
                destFile.delete();
                outputStream = new FileOutputStream(destFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Without both streams there is no copy: the caller keeps the source.
                if (sourceStream != null) {
                    sourceStream.close();
                }
                // Rethrowing makes the restore task mark the run as failed and skip deleting the
                // original.
                throw e;
            }
            byte[] outArr = new byte[2048];
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            BufferedInputStream inputStream = new BufferedInputStream(sourceStream);
            try {
                while (true) {
                    int count = inputStream.read(outArr);
                    if (count <= 0) {
                        break;
                    }
                    bufferedOutputStream.write(outArr, 0, count);
                }
            } catch (IOException e) {
                // The buffered output is not flushed on this path, so the target can be left
                // partial; the rethrow keeps the original from being deleted.
                sourceStream.close();
                outputStream.close();
                throw e;
            }
            sourceStream.close();
            // The buffered stream is closed before outputStream so that its last partial chunk is
            // flushed into the file; closing outputStream first would drop those bytes.
            bufferedOutputStream.close();
            outputStream.close();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request names the copy, so the gallery lists it.
            intent.setData(Uri.fromFile(destFile));
            sendBroadcast(intent);
        }
    }

    /**
     * Touches views, so it runs on the main thread; onConfirm and the restore task's onPostExecute
     * both call it. With items [A, B, C] and deletedItems [B], i=2 keeps C, i=1 removes B and i=0
     * keeps A.
     */
    private void removeDeletedVideos() {
        // Backwards, so a removal shifts only entries already checked.
        for (int i = videoItems.size() - 1; i >= 0; i--) {
            for (int j = 0; j < deletedItems.size(); j++) {
                if (videoItems.get(i).getPath().equals(deletedItems.get(j))) {
                    videoItems.remove(i);
                    break;
                }
            }
        }
        // Zeroes the adapter's selection count and returns the toolbar to its unselected layout,
        // with the selection bar hidden and the folder button and see-all bar shown.
        videoAdapter.setSelectedCount(0);
        videoAdapter.setViews(selectedCountText, seeAllLayout, selectedItemsLayout, allSelectIcon, restoreBtnLayout, folderButtonLayout, allSelectText);
        videoAdapter.notifyDataSetChanged();
        restoreBtnLayout.setVisibility(View.GONE);
        folderButtonLayout.setVisibility(View.VISIBLE);
        selectedItemsLayout.setVisibility(View.GONE);
        seeAllLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfirm() {
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i).isSelected()) {
                File fileToDel = new File(videoItems.get(i).getPath());
                if (fileToDel.exists()) {
                    if (fileToDel.delete()) {
                        // The path is recorded when the first delete succeeds, or below when a
                        // fallback does.
                        deletedItems.add(videoItems.get(i).getPath());
                        // The scan request on the removed path lets the media store drop its
                        // record.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileToDel)));
                    } else {
                        File file = new File(videoItems.get(i).getPath());
                        file.delete();
                        if (file.exists()) {
                            try {
                                // The canonical path resolves links, so this retry targets the
                                // underlying file; Context.deleteFile below works by bare name.
                                file.getCanonicalFile().delete();
                                if (file.exists()) {
                                    getApplicationContext().deleteFile(file.getName());
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!file.exists()) {
                            deletedItems.add(videoItems.get(i).getPath());
                        }
                    }
                }
            }
        }
        removeDeletedVideos();
    }


    @Override
    public void onRestoreOtherApp() {

        shareClicked = true;
        shareVideos();

    }

    /**
     * Builds a URI for each selected entry and sends them all in one multi-item share. An empty
     * selection still opens the chooser with an empty list, and any exception from startActivity
     * is swallowed.
     */
    private void shareVideos() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        ArrayList<Uri> uris = new ArrayList();
        for (int i = 0; i < videoItems.size(); i++) {
            if (videoItems.get(i).isSelected()) {
                uris.add(Uri.fromFile(new File(videoItems.get(i).getPath())));
            }
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
            startActivity(Intent.createChooser(intent, "Share video to.."));
        } catch (Exception e) {

        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onRestoreYourDevice() {
        loadingLayout.setVisibility(View.VISIBLE);
        VideoView videoView = (VideoView) findViewById(R.id.videoviewlist);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_ThreeBouncevideo);
        progressBar.setIndeterminateDrawable(new ThreeBounce());
        // The android.resource URI, built from the package name and raw resource id, plays the
        // bundled clip.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.restore_loading));
        videoView.start();
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            // Set when a copy fails, so the toast does not report success.
            boolean failed = false;

            @Override
            protected Void doInBackground(Void... statuses) {
                File externalFile = new File(Environment.getExternalStorageDirectory() + FOLDER_PATH);
                if (!externalFile.exists()) {
                    externalFile.mkdirs();
                }
                for (int i = 0; i < videoItems.size(); i++) {
                    if (videoItems.get(i).isSelected()) {
                        File originFile = new File(videoItems.get(i).getPath());
                        Calendar calendar = Calendar.getInstance();

                        // With a clock of 1000 ms and i=3, the name is 1000_6.mp4; the index term
                        // keeps names distinct within one run even when two copies fall in the
                        // same millisecond. Every copy gets the .mp4 extension.
                        File destFile = new File(externalFile, calendar.getTimeInMillis() + "_" + i * 2 + ".mp4");
                        if (originFile.exists()) {
                            try {
                                copyFile(originFile, destFile);
                                // A path is recorded only when the original is actually deleted,
                                // so an original that cannot be removed stays in the grid.
                                if (originFile.delete()) {
                                    deletedItems.add(videoItems.get(i).getPath());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                failed = true;
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The loading overlay stays up 4000 ms after the copies end, then the toast names
                // the target folder, or says that a copy failed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        toastHelper.showToast(failed ? getString(R.string.restore_failed) : getString(R.string.restore_success) + " in folder VideoRecorvery");
                        final Handler handler = new Handler();
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The thread only posts back to the main-thread handler, so the
                                // rating check and startActivity run on the main thread; the
                                // rating screen opens only while CLICK_RATE_KEY is false.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AdsPreferences.readBoolean(AdsPreferences.CLICK_RATE_KEY, getApplicationContext())) {
                                            startActivity(new Intent(SeeAllActivity.this, RateActivity.class));
                                        }
                                    }
                                });
                            }
                        });
                        thread.start();
                    }
                }, 4000);
                // Runs at once, not after the delay, so the grid is already pruned beneath the
                // overlay when the toast appears.
                removeDeletedVideos();
            }
        };
        // Runs on the thread pool instead of the serial executor that the scan task uses.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * FileUtils.getFileType gives this kind as its second value for every video.
     */
    public enum MediaKind {
        Video
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to the video grid, highlighting its tab in #24BBDA and greying the folder
            // tab.
            case R.id.btn_all:
                folderIcon.setImageResource(R.drawable.ic_photo);
                folderText.setTextColor(Color.parseColor("#8b000000"));
                folderNameText.setText("Videos");
                videoIcon.setImageResource(R.drawable.ic_photos);
                allText.setTextColor(Color.parseColor("#24BBDA"));
                albumGridView.setVisibility(View.GONE);
                videoGridView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_folder:
                showAlbumsTab();
                break;
            case R.id.btn_restore:
                // With no stored payment status, or one ending in the no-payment marker, the
                // premium dialog appears; otherwise a new RestoreDialog opens.
                if (AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this) == null || AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, this).endsWith(PaymentManager.instance.getNoPaymentStatus())) {

                    premiumDialog.show();

                } else {

                    new RestoreDialog(this, this).show();
                }
                return;

            case R.id.img_all:

                // Clearing leaves the selection bar in view with the count "0", and both the
                // restore and folder bars hidden.
                if (isSelectedAll) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        videoItems.get(i).setSelected(false);
                    }
                    videoAdapter.notifyDataSetChanged();
                    selectedCountText.setText("0");
                    videoAdapter.setSelectedCount(0);
                    restoreBtnLayout.setVisibility(View.GONE);
                    folderButtonLayout.setVisibility(View.GONE);

                    allSelectText.setTextColor(Color.parseColor("#8b000000"));
                    seeAllLayout.setVisibility(View.GONE);
                    selectedItemsLayout.setVisibility(View.VISIBLE);
                    allSelectIcon.setImageResource(R.drawable.ic_allvs);
                    isSelectedAll = false;
                    return;
                }
                for (int i = 0; i < videoItems.size(); i++) {
                    videoItems.get(i).setSelected(true);
                }
                restoreBtnLayout.setVisibility(View.VISIBLE);
                folderButtonLayout.setVisibility(View.GONE);
                videoAdapter.notifyDataSetChanged();
                // Shows the word "All" instead of a number, while the adapter's count is set to
                // the list size.
                selectedCountText.setText("All");
                allSelectText.setTextColor(Color.parseColor("#FF6120"));
                videoAdapter.setSelectedCount(videoItems.size());
                allSelectIcon.setImageResource(R.drawable.ic_all_list);
                isSelectedAll = true;
                return;
            case R.id.img_cannera:
                restoreBtnLayout.setVisibility(View.GONE);
                folderButtonLayout.setVisibility(View.VISIBLE);
                selectedItemsLayout.setVisibility(View.GONE);
                seeAllLayout.setVisibility(View.VISIBLE);
                // Leaves selection mode, restoring the default bars, and asks the adapter to clear
                // its selection.
                videoAdapter.clearSelection();
                return;

            case R.id.img_delete:
                // The dialog gets this activity as its listener, so confirming runs onConfirm.
                new DeleteConfirmDialog(this, this, deletedItems).show();
                return;
            case R.id.ln_setting:
                startActivity(new Intent(this, SettingActivity.class));
                return;
            default:
                return;
        }

        // Only btn_all and btn_folder reach this point, so switching tabs always hides the restore
        // bar and shows the folder button.
        restoreBtnLayout.setVisibility(View.GONE);
        folderButtonLayout.setVisibility(View.VISIBLE);
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, SeeAllActivity.this) != null && !AdsPreferences.getPrefString(AdsPreferences.PAYMENT_KEY, SeeAllActivity.this).endsWith(PaymentManager.instance.getNoPaymentStatus())) {
            if (AdsPreferences.readBoolean(AdsPreferences.SUB_CLICK_KEY, SeeAllActivity.this)) {
                AdsPreferences.putBoolean(AdsPreferences.SUB_CLICK_KEY, false, SeeAllActivity.this);
                if (premiumDialog.isShowing()) {
                    premiumDialog.dismiss();
                }
                restoreDialog.show();
            } else if (!shareClicked && videoScanTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadIntentData();
                // Each resume with a paid status and no pending subscription click starts a new
                // scan, unless one is still running: both would add into the same lists. The
                // constructor clears the shared lists first.
                videoScanTask = new VideoScanTask(this).execute();
            }

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
    }


}
