package com.cydevia.miks.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opening the user's mail app.
 */
public class EmailAppIntents {

    /**
     * An intent that opens the mail app's inbox, or null when no mail app is installed.
     */
    public static Intent getEmailAppIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
