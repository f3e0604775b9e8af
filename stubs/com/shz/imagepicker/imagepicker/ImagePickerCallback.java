// Stand-in for the image picker library (a camera device; not on Maven Central).
package com.shz.imagepicker.imagepicker;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public interface ImagePickerCallback {
    void onImagesSelected(@NonNull List<File> images);
}
