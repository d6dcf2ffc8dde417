// Stand-in for Sketch's API (me.panpf.sketch), handing on to android.widget.ImageView.
package me.panpf.sketch.viewfun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Base of SketchImageView: a plain ImageView here (images are set on it by the app's loader). */
public class FunctionCallbackView extends ImageView {
    public FunctionCallbackView(Context context) {
        super(context);
    }

    public FunctionCallbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
