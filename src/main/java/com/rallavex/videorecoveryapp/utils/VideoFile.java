/*
 * A video file entry is built through VideoFileBuilder and passed between components as a
 * Parcelable. Only the selected flag and the absolute path cross a Parcel, written and read back
 * in that order. An instance recreated from a Parcel therefore has dateModified 0 and category at
 * its Video default.
 */
package com.rallavex.videorecoveryapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.videorecoveryapp.activities.SeeAllActivity;

import java.io.File;

public class VideoFile
        extends BaseMediaItem
        implements Parcelable {

     public static final Parcelable.Creator<VideoFile> CREATOR =
            new Parcelable.Creator() {
                @Override
                public VideoFile createFromParcel(Parcel source) {
                    return new VideoFile(source);
                }

                @Override
                public VideoFile[] newArray(int size) {
                    return new VideoFile[size];
                }
            };

    File file;

    /**
     * The Video default survives only in instances created from a Parcel; the builder constructor
     * overwrites it, with null if setCategory was never called.
     */
    SeeAllActivity.MediaKind category = SeeAllActivity.MediaKind.Video;

    public boolean selected;

    private VideoFile(VideoFileBuilder builder){
        category = builder.category;
        file = builder.file;
        dateModified = builder.dateModified;
        selected = builder.selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Selection goes out as one byte, 1 or 0, followed by the path string; VideoFile(Parcel)
        // must read them in this same order.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(file.getAbsolutePath());
    }

    protected VideoFile(Parcel in) {
        // Any nonzero byte counts as selected.
        this.selected = in.readByte() != 0;
        file = new File(in.readString());
    }

    /**
     * Fluent builder whose unset fields stay at Java defaults (0, null, false). The file must be
     * set before an instance is parcelled, because writeToParcel calls file.getAbsolutePath().
     */
    public static final class VideoFileBuilder{
        private long dateModified;
        private SeeAllActivity.MediaKind category;
        private boolean selected;
        private File file;

        public VideoFileBuilder setDateModified(long dateModified){
            this.dateModified = dateModified;
            return this;
        }

        public VideoFileBuilder setCategory(SeeAllActivity.MediaKind category){
            this.category = category;
            return this;
        }
        public VideoFileBuilder setFile(File file){
            this.file = file;
            return this;
        }

        public VideoFileBuilder setSelected(boolean selected){
            this.selected = selected;
            return this;
        }

        public VideoFile build(){
            return new  VideoFile(this);
        }
    }
}
