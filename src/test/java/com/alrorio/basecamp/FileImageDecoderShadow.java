/*
 * Robolectric shadow for ImageDecoder that serves the file-descriptor nCreate entry point. It
 * wraps the descriptor in a FileInputStream and hands it to the shadow's stream-based nCreate.
 */
package com.alrorio.basecamp;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy image decoder lacks the file-descriptor entry point of SDK 35, which
 * ImageView.setImageURI takes for a file; this reads the file as a stream instead.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // The 16 KiB array is the scratch buffer the stream overload takes. length is not passed
        // on.
        return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
    }
}
