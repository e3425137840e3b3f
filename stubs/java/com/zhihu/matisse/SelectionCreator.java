// Stand-in for Matisse's SelectionCreator: collects the picker options and starts the picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Intent intent;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.intent = new Intent(activity, MatisseActivity.class);
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, types);
    }

    /** Numbered selection; the system picker shows its own check marks, so this changes nothing there. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Only the chosen types are offered; they are always images here. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // This stub does not check the value. Matisse throws IllegalArgumentException for a value
        // below 1. Here any value of 1 or less makes MatisseActivity ask for a single image.
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    /** Thumbnail size; the system picker sizes its own thumbnails. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** Thumbnail loader; the system picker loads its own thumbnails. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
