// Stand-in for Flipboard bottomsheet-commons' ImagePickerSheetView: a sheet with a title and a
// grid of tiles (an optional camera tile, an optional "pick from another app" tile, then the
// newest images on the device) that reports the tapped tile. Thumbnails come from the ImageProvider.
package com.flipboard.bottomsheet.commons;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerSheetView extends FrameLayout {

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class ImagePickerTile {
        private static final int IMAGE = 1;
        private static final int CAMERA = 2;
        private static final int PICKER = 3;

        private final int type;
        private final Uri imageUri;

        ImagePickerTile(int type, Uri imageUri) {
            this.type = type;
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }
    }

    public static class Builder {
        private final Context context;
        private int maxItems = 25;
        private boolean showCameraOption = true;
        private boolean showPickerOption = true;
        private ImageProvider imageProvider;
        private OnTileSelectedListener onTileSelectedListener;
        private CharSequence title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setShowCameraOption(boolean showCameraOption) {
            this.showCameraOption = showCameraOption;
            return this;
        }

        public Builder setShowPickerOption(boolean showPickerOption) {
            this.showPickerOption = showPickerOption;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener onTileSelectedListener) {
            this.onTileSelectedListener = onTileSelectedListener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * This stub lets the ImageProvider be left out, and image tiles then stay plain grey; the
         * library's create throws IllegalStateException when no ImageProvider was set.
         */
        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }

    private final List<ImagePickerTile> tiles = new ArrayList<>();

    ImagePickerSheetView(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        if (builder.showCameraOption) {
            tiles.add(new ImagePickerTile(ImagePickerTile.CAMERA, null));
        }
        if (builder.showPickerOption) {
            tiles.add(new ImagePickerTile(ImagePickerTile.PICKER, null));
        }
        addNewestImages(context, builder.maxItems);

        float density = getResources().getDisplayMetrics().density;
        int spacing = (int) (2 * density);
        int columns = 3;
        int tileSize = getResources().getDisplayMetrics().widthPixels / columns;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextSize(16);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * density);
            titleView.setPadding(padding, padding, padding, padding);
            content.addView(titleView);
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setAdapter(new TileAdapter(builder.imageProvider, tileSize));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.onTileSelectedListener != null) {
                builder.onTileSelectedListener.onTileSelected(tiles.get(position));
            }
        });
        int rows = (tiles.size() + columns - 1) / columns;
        int gridHeight = Math.min(rows * (tileSize + spacing), getResources().getDisplayMetrics().heightPixels / 2);
        content.addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, gridHeight));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds up to maxItems of the newest images; without storage permission there are none.
     */
    private void addNewestImages(Context context, int maxItems) {
        if (maxItems <= 0) {
            return;
        }
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            int added = 0;
            while (cursor != null && added < maxItems && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                tiles.add(new ImagePickerTile(ImagePickerTile.IMAGE, uri));
                added++;
            }
        } catch (SecurityException e) {
            // No permission to read images: only the camera and picker tiles are offered.
        }
    }

    private final class TileAdapter extends BaseAdapter {
        private final ImageProvider imageProvider;
        private final int tileSize;

        TileAdapter(ImageProvider imageProvider, int tileSize) {
            this.imageProvider = imageProvider;
            this.tileSize = tileSize;
        }

        @Override
        public int getCount() {
            return tiles.size();
        }

        @Override
        public ImagePickerTile getItem(int position) {
            return tiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, tileSize));
            ImagePickerTile tile = tiles.get(position);
            if (tile.isImageTile()) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setBackgroundColor(0xFFEEEEEE);
                if (imageProvider != null) {
                    imageProvider.onProvideImage(view, tile.getImageUri(), tileSize);
                }
            } else {
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setBackgroundColor(0xFFE0E0E0);
                view.setImageResource(tile.isCameraTile() ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_gallery);
            }
            return view;
        }
    }
}
