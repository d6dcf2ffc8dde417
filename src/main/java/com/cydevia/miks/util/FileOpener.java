package com.cydevia.miks.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.cydevia.miks.R;

import java.io.File;
import java.util.Locale;

/**
 * Opening a downloaded file in another app.
 */
public class FileOpener {

    /**
     * The app's FileProvider (util.BuglyFileProvider in the manifest).
     */
    private static final String AUTHORITY_SUFFIX = ".fileProvider";

    /**
     * Opens the file, by its type (from the extension), in an app that can view it; tells the user
     * when none can.
     */
    public static void openFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, context.getString(R.string.no_app_to_open_file));
        }
    }

    private static String getMimeType(File file) {
        String extension = StringUtils.getExtension(file.getName()).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "*/*" : mimeType;
    }
}
