/*
 * Full-screen comment input dialog with a transparent background: a MsgEditText, a title, and
 * send, extra and back controls. Views are bound in onCreateView and released in onDestroy. The
 * title stored by setTitle is applied in onStart. Once the window is configured, the keyboard is
 * shown and focus is requested on resume. Taps reach click, which passes the text to
 * CommentSubmitListener.onSend or calls onExtraClick, and hides the keyboard.
 */
package com.cydevia.miks.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cydevia.miks.R;
import com.cydevia.miks.util.ClickThrottle;
import com.cydevia.miks.util.KeyboardUtils;
import com.cydevia.miks.widget.MsgEditText;
import com.gyf.immersionbar.ImmersionBar;

public class CommentEditFragment extends DialogFragment {

    public interface CommentSubmitListener {
        void onSend(String comment);

        void onExtraClick();
    }

    private static final String TAG = "CommentEditFragment";

    private CommentSubmitListener listener;
    /**
     * The title is held until onStart, so setTitle can be called before the views exist. A null
     * title leaves the layout's own text.
     */
    private String title;

    @BindView(R.id.dialog_comment_edit)
    MsgEditText editComment;
    @BindView(R.id.dialog_comment_title)
    TextView dialog_comment_title;
    @BindView(R.id.view_edit_back)
    LinearLayout view_edit_back;
    private Unbinder unbinder;

    private void applyTitle(){
        if(title != null){
            dialog_comment_title.setText(title);
        }
    }

    public void setCommentListener(CommentSubmitListener listener){
        this.listener = listener;
    }

    /**
     * The title only reaches the view at the next onStart; calling this while the dialog is
     * already showing does not change the text until then.
     */
    public void setTitle(String title){
        this.title = title;
    }

    @OnClick({R.id.dialog_comment_send, R.id.dialog_comment_a, R.id.view_back, R.id.view_edit_back})
    public void click(View v){
        if (ClickThrottle.isQuickTap()) {
            return;
        }
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_comment_a:
                {
                    if (listener != null || !ClickThrottle.isQuickTap()) {
                        listener.onExtraClick();
                        KeyboardUtils.hideKeyboard(editComment, getContext());
                    }
                }
                break;
            case R.id.view_back:
                {
                    KeyboardUtils.hideKeyboard(editComment, getContext());
                    dismiss();
                }
                break;
            // Send does not dismiss the dialog. The text goes to onSend exactly as typed, possibly
            // empty.
            case R.id.dialog_comment_send:
                {
                    if (listener != null || !ClickThrottle.isQuickTap()) {
                        KeyboardUtils.hideKeyboard(editComment, getContext());
                        listener.onSend(editComment.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns null before onCreateView binds the views and after onDestroy unbinds them.
     */
    public MsgEditText getEditComment() {
        return editComment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).init();

        // getDialog() is non-null here because DialogFragment has already created the dialog for
        // this fragment.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        KeyboardUtils.showKeyboard(editComment, getContext(), 300);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before content is set, which DialogFragment does once this view
        // exists, so this call comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_comment_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The null check covers a fragment destroyed before onCreateView ever bound its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss( @NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Focus is requested on every resume, for example when coming back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        editComment.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();

        applyTitle();
    }

    /**
     * Does nothing before onCreateView has bound editComment, so call it after the view exists.
     */
    public void setHintTexts(String textHint, String tagHintNormal, String tagHintLongPressString) {
        if(editComment != null) {
            editComment.setHints(textHint, tagHintNormal, tagHintLongPressString);
        }
    }
}
