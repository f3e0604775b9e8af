// Stand-in for the image picker library (a camera device; not on Maven Central): instead of a camera,
// start() hands the callback the image files found in the folder target/camera, later on the main
// thread, as a camera's result comes back.
package com.shz.imagepicker.imagepicker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final File FOLDER = new File("target/camera");

    private final ImagePickerCallback callback;

    private ImagePicker(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        List<File> images = new ArrayList<>();
        // A missing folder makes listFiles return null, so the callback then gets an empty list;
        // .jpg, .jpeg and .png names match in any letter case.
        File[] files = FOLDER.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png)"));
        if (files != null) {
            for (File file : files) {
                images.add(file);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onImagesSelected(images));
    }

    public static class Builder {
        private final ImagePickerCallback callback;

        public Builder(Activity activity, ImagePickerCallback callback) {
            this.callback = callback;
        }

        /**
         * The flag is ignored, and start() reads the folder either way.
         */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(callback);
        }
    }
}
