/*
 * A TextView that can report touches as handled only when they land on a link, so touches
 * elsewhere reach its parent. LinkTouchMethod is the movement method behind this. It maps a touch
 * to a text offset, finds the ClickableSpan there, highlights the span on press, clicks it on
 * release, and sets the view's linkClicked flag. The view's onTouchEvent clears that flag before
 * each event and reads it afterwards.
 */
package com.cydevia.miks.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class LinkTextView extends TextView {
    /**
     * Set by LinkTouchMethod during super.onTouchEvent; cleared before each event.
     */
    boolean linkClicked;
    boolean consumeLinkClicks = true;

    public LinkTextView(Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkClicked = false;
        boolean ret = super.onTouchEvent(event);
        if (consumeLinkClicks) {
            // When LinkTouchMethod is the movement method, a tap on plain text returns false, so a
            // parent's click handling still sees it.
            return linkClicked;
        } else {
            return ret;
        }
    }

    public void setTextViewHTML(String text) {
        // The parsed HTML spans are copied into a mutable SpannableStringBuilder before display.
        Spanned spanned = Html.fromHtml(text);
        setText(new SpannableStringBuilder(spanned));
    }

    public static class LinkTouchMethod extends LinkMovementMethod {

        static LinkTouchMethod instance;
        /**
         * Created lazily on first call and then shared by every widget that uses it.
         */
        public static LinkTouchMethod getInstance() {
            if (instance == null)
                instance = new LinkTouchMethod();
            return instance;
        }


        @Override
        public boolean onTouchEvent(TextView widget,Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN)
                return Touch.onTouchEvent(widget, buffer, event);

            int x = (int) event.getX();
            int y = (int) event.getY();

            // The touch point is converted to layout coordinates. With x=120, a total left padding
            // of 20 and scrollX 0, the layout x is 100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns every clickable span covering that offset; only the
            // first one is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }


                // The flag is set only on LinkTextView instances, so plain TextViews can share
                // this method.
                if (widget instanceof LinkTextView)
                    ((LinkTextView) widget).linkClicked = true;

                return true;
            }
            else {
                // Any highlight from an earlier press is cleared, scrolling still works, and false
                // marks the touch as unhandled.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }

        }


    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
