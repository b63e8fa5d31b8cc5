package com.rallavex.videorecoveryapp.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class FileUtils {

    /**
     * The text a grid cell shows about its video: the file's size, such as "1.2 MB".
     */
    public static String getFileInfo(Context context, File file) {
        return Formatter.formatShortFileSize(context, file.length());
    }
}
