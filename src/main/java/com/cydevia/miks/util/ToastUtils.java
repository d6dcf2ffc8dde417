/*
 * Shows centred toasts built from custom layouts: a success toast with text and an optional image,
 * and a plain text toast with a chosen duration. Each call inflates a fresh view and creates a new
 * Toast, so the calls share no state. A null context makes both methods return without showing
 * anything.
 */
package com.cydevia.miks.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevia.miks.R;

public class ToastUtils {

    @SuppressLint("WrongConstant")
    public static void showSuccessToast(Context context, String msg, int imgresId) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_success, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_tv);
        text.setText(msg);
        // An imgresId of 0 means no image is set and the layout's own image stays. Any exception
        // from the view lookup or setImageResource is swallowed, and the toast is still shown.
        if (imgresId != 0) {
            try {
                ImageView imageView = (ImageView) layout.findViewById(R.id.toast_image);
                imageView.setImageResource(imgresId);
            } catch (Exception e) {
            }
        }
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @SuppressLint("WrongConstant")
    public static void showToast(Context context, String msg) {
        // Delegates with Toast.LENGTH_SHORT.
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    @SuppressLint("WrongConstant")
    public static void showToast(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_common_text, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_tv);
        text.setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // duration is passed straight to setDuration; the WrongConstant suppression lets callers
        // pass a plain int.
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }



}
