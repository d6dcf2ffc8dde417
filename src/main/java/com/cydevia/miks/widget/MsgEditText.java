package com.cydevia.miks.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.cydevia.miks.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashMap;

/**
 * Text input with @mentions. A mention is "@name" in the text, coloured and tied to the user's
 * out_uid; getMentions gives the mentions still whole in the text, as {name, out_uid} maps, the
 * form articles and comments are posted with.
 */
public class MsgEditText extends AppCompatEditText {

    public interface OnPasteCallback {
        void onPaste();
    }

    private OnPasteCallback onPasteCallback;

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Told before a paste from the context menu lands in the text.
     */
    public void setOnPasteCallback(OnPasteCallback onPasteCallback) {
        this.onPasteCallback = onPasteCallback;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && onPasteCallback != null) {
            onPasteCallback.onPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Inserts prefix + name and a space at the cursor (replacing a selection) as a mention of outId.
     */
    public void insertMention(String prefix, String name, String outId) {
        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(name)) {
            return;
        }
        String mention = (prefix == null ? "" : prefix) + name;
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        editable.replace(start, end, mention + " ");
        editable.setSpan(new MentionSpan(mentionColor(), mention, name, outId),
                start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(editable.length(), start + mention.length() + 1));
    }

    /**
     * Sets text and ties its mentions to users again: mentionList holds the mentions as written
     * ("@name", in text order, as EmailValidator.findMentions gives them), mentions the users as
     * {name, out_uid} maps. A written mention with no user of that name stays plain text.
     */
    public void setMentionText(String text, List<String> mentionList, List<Map<String, String>> mentions) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (mentionList != null && mentions != null) {
            int from = 0;
            for (String written : mentionList) {
                if (TextUtils.isEmpty(written)) {
                    continue;
                }
                int start = builder.toString().indexOf(written, from);
                if (start < 0) {
                    continue;
                }
                from = start + written.length();
                String name = written.substring(1);
                for (Map<String, String> user : mentions) {
                    if (user != null && name.equals(user.get("name"))) {
                        builder.setSpan(new MentionSpan(mentionColor(), written, name, user.get("out_uid")),
                                start, start + written.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }
            }
        }
        setText(builder);
    }

    /**
     * The mentions whole in the text, in text order, each user once, as {name, out_uid} maps.
     */
    public List<Map<String, String>> getMentions() {
        List<Map<String, String>> result = new ArrayList<>();
        Editable editable = getText();
        if (editable == null) {
            return result;
        }
        MentionSpan[] spans = editable.getSpans(0, editable.length(), MentionSpan.class);
        final Editable text = editable;
        Arrays.sort(spans, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan a, MentionSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        Set<String> seen = new HashSet<>();
        for (MentionSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            // A mention whose text was edited is no longer a mention.
            if (start < 0 || !span.text.equals(editable.subSequence(start, end).toString())) {
                continue;
            }
            if (seen.add(span.outId)) {
                Map<String, String> user = new HashMap<>();
                user.put("name", span.name);
                user.put("out_uid", span.outId);
                result.add(user);
            }
        }
        return result;
    }

    /**
     * The hint shown while the input is empty: textHint followed by tagHintNormal (e.g. "@" and the
     * name of whom a reply goes to). tagHintLongPressString is not shown.
     */
    public void setHints(String textHint, String tagHintNormal, String tagHintLongPressString) {
        StringBuilder hint = new StringBuilder();
        if (textHint != null) {
            hint.append(textHint);
        }
        if (tagHintNormal != null) {
            hint.append(tagHintNormal);
        }
        setHint(hint.toString());
    }

    private int mentionColor() {
        return ContextCompat.getColor(getContext(), R.color.color_theme);
    }

    /**
     * Colours one mention and remembers whom it names.
     */
    private static class MentionSpan extends ForegroundColorSpan {
        final String text;
        final String name;
        final String outId;

        MentionSpan(int color, String text, String name, String outId) {
            super(color);
            this.text = text;
            this.name = name;
            this.outId = outId == null ? "" : outId;
        }
    }
}
