// Stand-in for EasyPhotos (not served): starts EasyPhotosActivity, which picks images with the system picker and returns them as Photo objects.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** Extra of the result intent: ArrayList of {@link com.huantansheng.easyphotos.models.album.entity.Photo}. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * The camera entry, image engine, puzzle and clean menus, file provider and language belong to
     * the album screen of the library; the system picker used here has none of them.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private int count = 1;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Most images returned. */
        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setLanguage(String language) {
            return this;
        }

        /** The result reaches the activity's onActivityResult with requestCode, RESULT_OK and {@link #RESULT_PHOTOS}. */
        public void start(int requestCode) {
            Intent intent = new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, Math.max(1, count));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
