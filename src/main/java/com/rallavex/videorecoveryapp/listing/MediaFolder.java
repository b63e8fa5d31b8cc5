/*
 * Plain holder that pairs a folder name with a list of video paths. setVideoPaths keeps the
 * caller's list object itself, so later changes to that list show through getVideoPaths.
 */
package com.rallavex.videorecoveryapp.listing;

import java.util.ArrayList;

public class MediaFolder {

    String folderName;
    ArrayList<String> videoPaths;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setVideoPaths(ArrayList<String> videoPaths) {
        this.videoPaths = videoPaths;
    }

    public ArrayList<String> getVideoPaths() {
        return videoPaths;
    }
}
