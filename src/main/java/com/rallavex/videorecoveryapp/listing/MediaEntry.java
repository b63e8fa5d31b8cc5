package com.rallavex.videorecoveryapp.listing;

public class MediaEntry
{

    private String info;
    private boolean selected;
    private String path;


    /**
     * Argument order is selected, path (the file path), info (the text the cell shows). Only the selection can change later.
     */
    public MediaEntry(boolean selected, String path, String info) {
        super();
        this.selected = selected;
        this.path = path;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getPath() {
        return path;
    }
}
