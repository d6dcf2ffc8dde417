// Stand-in for Sketch's API (me.panpf.sketch), handing on to android.widget.ImageView.
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;

import me.panpf.sketch.viewfun.FunctionCallbackView;

/** An ImageView that the app and the Diooto viewer load pictures into. */
public class SketchImageView extends FunctionCallbackView {
    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
