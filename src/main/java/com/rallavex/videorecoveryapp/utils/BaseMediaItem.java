package com.rallavex.videorecoveryapp.utils;

abstract public class BaseMediaItem {
    /**
     * Milliseconds from File.lastModified(), clamped to 0 or more by FileUtils.
     */
    protected long dateModified;
}
