/*
 * Resolves a picked image Uri to a file system path.
 */
package com.alrorio.basecamp.Common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RealPathUtil {

    /**
     * The file path behind a picked image: a file Uri holds it, a content Uri gives it through the
     * media store's data column.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            // Try-with-resources closes the cursor on every way out, including the early return
            // below.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                // Null when the query gives no cursor or no row; the column value may itself be
                // null.
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        // Any scheme other than content, such as file, returns the Uri's path part.
        return uri.getPath();
    }
}
