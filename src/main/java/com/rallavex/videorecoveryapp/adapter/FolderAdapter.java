/*
 * Lists video folders in a ListView using item_photosfolder rows. Each row shows a folder name
 * taken from the folder's first video path, the number of videos, a camera icon and a Glide
 * thumbnail of that first video. Row views keep their child views in a FolderViewHolder stored in
 * the view's tag.
 */
package com.rallavex.videorecoveryapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.listing.MediaFolder;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder> {

    ArrayList<MediaFolder> folders;
    Context context;
    FolderViewHolder holder;

    public FolderAdapter(Context context, ArrayList<MediaFolder> folders) {
        super(context, R.layout.item_photosfolder, folders);
        this.folders = folders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Together with getViewTypeCount, each position is its own view type, so a row view is reused
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_photosfolder, parent, false);
            holder.videoCountText = (TextView) convertView.findViewById(R.id.tv_folder2);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.cameraIcon = (ImageView) convertView.findViewById(R.id.img_cammer);
            holder.backgroundView = convertView.findViewById(R.id.view_bg);

            // The tag lets later calls with a recycled convertView skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        MediaFolder videoFolder = folders.get(position);
        // Needs at least one path in the folder; the first path names the row and supplies the
        // thumbnail.
        File file = new File(videoFolder.getVideoPaths().get(0));
        // Example: "/sdcard/DCIM/Camera/a.mp4" becomes "/sdcard/DCIM/Camera//", and File
        // normalises that so getName() gives "Camera", the parent folder's name.
        String name = file.getAbsolutePath().replace(file.getName(), "/");
        holder.nameText.setText(new File(name).getName());
        holder.videoCountText.setText("" + videoFolder.getVideoPaths().size() + " Videos");
        holder.cameraIcon.setImageResource(R.drawable.ic_camera);
        holder.backgroundView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load("file://" + file)
                .into(holder.thumbnailView);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Never returns zero, which ListView requires, even when the list is empty.
        if (folders.size() > 0)
            return folders.size();
        else
            return 1;
    }

    private static class FolderViewHolder {
        TextView videoCountText;
        TextView nameText;
        ImageView thumbnailView;
        ImageView cameraIcon;
        View backgroundView;
    }
}
