/*
 * Shows media entries in a RecyclerView grid and tracks a multi-selection over them. Each cell
 * loads its thumbnail with Glide and shows the entry's info. Tapping a cell toggles the entry's
 * selected flag and updates selectedCount. The first selection turns on check marks for every
 * cell, and each tap updates the count, delete, cancel and select-all views passed in through
 * setViews. clearSelection resets the flags, the check-mark mode and the count.
 */
package com.rallavex.videorecoveryapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallavex.videorecoveryapp.R;
import com.rallavex.videorecoveryapp.listing.MediaEntry;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter {
    /**
     * Number of selected entries; onClick keeps it from going below zero, and setSelectedCount
     * overwrites it from outside.
     */
    private int selectedCount = 0;
    /**
     * When true every cell shows its check mark; only clearSelection turns it back off.
     */
    private Boolean selectAllMode = false;
    private TextView countText;
    private View selectLayout;
    private View deselectLayout;
    private View cancelButton;
    private View deleteButton;
    private ArrayList<MediaEntry> items;
    private Context context;
    private ImageView selectAllIcon;
    private TextView selectAllText;

    public ImageGridAdapter(Context context, ArrayList<MediaEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent, false);
        return new ImageGridAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = items.get(position).getPath();
        ((ImageGridAdapter.ImageViewHolder) holder).bind(path, position);
    }

    /**
     * Must be called before the first cell tap, because onClick writes to all seven of these
     * views.
     */
    public void setViews(TextView countText, View selectLayout, View deselectLayout, ImageView selectAllIcon, View deleteButton, View cancelButton, TextView selectAllText) {
        this.countText = countText;
        this.selectLayout = selectLayout;
        this.deselectLayout = deselectLayout;
        this.selectAllIcon = selectAllIcon;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.selectAllText = selectAllText;
    }

    public void clearSelection() {
        for (MediaEntry item :
                items) {
            item.setSelected(false);
        }
        selectAllMode = false;
        // notifyDataSetChanged rebinds every cell, so check marks hide and highlight backgrounds
        // clear.
        notifyDataSetChanged();
        selectedCount = 0;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnailView;
        private ImageView checkView;
        private TextView infoText;
        private View backgroundView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.image_item);
            checkView = (ImageView) itemView.findViewById(R.id.img_check);
            infoText = (TextView) itemView.findViewById(R.id.tv_number);
            backgroundView = itemView.findViewById(R.id.view_bg);

            itemView.setOnClickListener(this);
        }

        private void bind(String path, int position) {

            // The entry's file path loads the thumbnail.
            Glide.with(context)
                    .load(new File(path))
                    .into(thumbnailView);
            infoText.setText(items.get(position).getInfo());

            // Check marks are shown on every cell or on none, following selectAllMode.
            if (!selectAllMode) {
                checkView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.VISIBLE);

            }
            // The highlight and check drawable follow the entry's own flag, so a recycled holder
            // shows the state of the entry it now binds.
            if (items.get(position).isSelected()) {
                backgroundView.setVisibility(View.VISIBLE);
                checkView.setImageResource(R.drawable.ic_all);
                items.get(position).setSelected(true);
            } else {
                backgroundView.setVisibility(View.GONE);
                checkView.setImageResource(R.drawable.ic_white);
                items.get(position).setSelected(false);
            }
        }

        @Override
        public void onClick(View view) {
            // Example: in a three-entry grid with nothing selected, the first tap makes
            // selectedCount 1, turns on selectAllMode and rebinds all cells; a tap on the third
            // distinct cell reaches 3 and shows "All ".
            int adapterPosition = getAdapterPosition();
            if (items.get(adapterPosition).isSelected()) {
                checkView.setImageResource(R.drawable.ic_white);
                backgroundView.setVisibility(View.GONE);
                items.get(adapterPosition).setSelected(false);
                if (selectedCount >= 1) {
                    selectedCount--;
                }
            } else {
                checkView.setImageResource(R.drawable.ic_all);
                backgroundView.setVisibility(View.VISIBLE);
                items.get(adapterPosition).setSelected(true);
                selectedCount++;
            }
            countText.setText(String.valueOf(selectedCount));
            // Only the step to one selected entry needs a full rebind, to reveal check marks on
            // all cells; other taps rebind just this cell.
            if (selectedCount == 1) {
                selectAllMode = true;
                notifyDataSetChanged();
            }else{
                notifyItemChanged(getAdapterPosition());
            }

            // With nothing selected only the delete button is hidden; the other views keep their
            // earlier state.
            if (selectedCount == 0) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);

                deleteButton.setEnabled(true);
                cancelButton.setEnabled(false);

                selectLayout.setVisibility(View.GONE);
                deselectLayout.setVisibility(View.VISIBLE);
            }

            // When every entry is selected, the count reads "All " and the select-all icon and
            // text colour change.
            if (selectedCount == items.size()) {
                countText.setText("All ");
                Log.e("////////////////count", selectedCount + "/////");
                selectAllIcon.setImageResource(R.drawable.ic_all_list);
                selectAllText.setTextColor(Color.parseColor("#FF6120"));
                // The rebind requested above runs after this method returns, and bind then sets
                // this cell's background from its selected flag.
                backgroundView.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setTextColor(Color.parseColor("#8b000000"));
                selectAllIcon.setImageResource(R.drawable.ic_allvs);
                backgroundView.setVisibility(View.GONE);
            }
        }

    }
}
