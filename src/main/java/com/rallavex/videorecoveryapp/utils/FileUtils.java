/*
 * Turns files found on storage into grid entries: getFileType admits only files whose extension
 * maps to a video MIME type, createVideoFile wraps an admitted file with its modification time,
 * and getFileInfo gives the size text a cell shows.
 */
package com.rallavex.videorecoveryapp.utils;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.rallavex.videorecoveryapp.activities.SeeAllActivity;

import java.io.File;

public class FileUtils {

    /**
     * The text a grid cell shows about its video: the file's size, such as "1.2 MB".
     */
    public static String getFileInfo(Context context, File file) {
        return Formatter.formatShortFileSize(context, file.length());
    }

    public static Pair<String, SeeAllActivity.MediaKind> getFileType(File filePath) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath.getAbsolutePath());
        String mimeType = null;
        if (fileExtension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        // Every video type, such as video/x-matroska for .mkv, is reported as "mp4"; an unknown
        // extension or any non-video type yields null, so callers must check.
        if (mimeType != null && mimeType.startsWith("video")) {
            return new Pair<>("mp4", SeeAllActivity.MediaKind.Video);
        }

        return null;
    }


    public static VideoFile createVideoFile(File file, SeeAllActivity.MediaKind category) {
        long dateModified = file.lastModified();
        // A negative time is clamped so the date is never before the epoch.
        if (dateModified < 0) {
            dateModified = 0;
        }

        return new VideoFile.VideoFileBuilder()
                .setDateModified(dateModified)
                .setFile(file)
                .setCategory(category)
                .setSelected(false)
                .build();
    }

}
