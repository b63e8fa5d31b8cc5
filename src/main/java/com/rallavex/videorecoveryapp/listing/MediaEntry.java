package com.rallavex.videorecoveryapp.listing;

public class MediaEntry
{

    private String path;
    private boolean selected;
    private String name;


    /**
     * Argument order is selected, name (the file path), path (the text the cell shows). Only the selection can change later.
     */
    public MediaEntry(boolean selected, String name, String path) {
        super();
        this.selected = selected;
        this.name = name;
        this.path = path;
    }

    public String getNumber() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }
}
