/*
 * Resolves a Uri to a path: file Uris and Uris with no scheme give their own path, and other
 * non-content schemes give null. Document Uris from the external storage, downloads and media
 * providers are decoded from their document id. Any other content Uri is asked directly for its
 * MediaStore DATA column through queryDataColumn, which yields null whenever no non-empty path
 * comes back.
 */
package com.cydevia.miks.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * Maps a content or file Uri to a file system path.
 */
public class UriUtils {

    /**
     * 获取 Uri 对应的文件路径. Returns null when the Uri names no readable file path (for
     * example a provider that only streams its data).
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as a bare "/sdcard/a.jpg", is taken as a file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }

        // Document Uris from the system picker carry a provider-specific document id instead of a
        // path.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf"
                String[] split = docId.split(":", 2);
                // For "primary:Download/a.pdf" the split gives "primary" and "Download/a.pdf", so
                // the result is the external storage directory plus "/Download/a.pdf"; any other
                // volume gives null.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // For an id like "raw:/storage/emulated/0/a.pdf", the text after the 4-character
                // prefix is already the path.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A numeric id is appended to the public downloads Uri and queried; a non-numeric
                // id throws while parsing and gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = docId.split(":", 2);
                if (split.length != 2) {
                    return null;
                }
                Uri contentUri;
                // The type before the colon picks the media table, and the part after it is
                // matched against _id: "image:42" queries Images for _id 42. Unknown types use the
                // general Files table.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                        new String[]{split[1]});
            }
            return null;
        }

        // A content Uri that is not a document Uri is queried as is.
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // A provider without a DATA column gives index -1, which leads to null.
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        } catch (Exception e) {
            // Any failure of the query, for example a refused permission, is logged and leads to
            // null.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
