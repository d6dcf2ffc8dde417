/*
 * Shows a bottom sheet where the user types a link, and hands the trimmed text to a LinkListener
 * once it passes EmailValidator.isUrl. As the user types, the confirm button's background switches
 * between an enabled and a disabled drawable to match that URL check. In onStart, if the clipboard
 * holds a URL and source is 1, a message is queued on the handler one second later. That message
 * shows a LinkPopup under the input field offering the clipboard link. The handler is created in
 * onCreateView, its pending message is removed in onStop, and it is cleared in onDestroyView, so
 * onCreateView must run before onStart.
 */
package com.cydevia.miks.ui.publish;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cydevia.miks.R;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.util.EmailValidator;
import com.cydevia.miks.util.ClipboardUtils;
import com.cydevia.miks.util.PrefsUtil;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.LinkPopup;
import com.makeramen.roundedimageview.RoundedImageView;

public class LinkFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    @BindView(R.id.link_fragment_back)
    RoundedImageView linkFragmentBack;
    @BindView(R.id.link_fragment_add)
    TextView linkFragmentAdd;
    @BindView(R.id.link_fragment_hint)
    TextView linkFragmentHint;
    @BindView(R.id.link_edit)
    EditText linkEit;
    @BindView(R.id.link_fragment_complete)
    TextView linkFragmentComplete;

    private static final String TAG = "LinkFragment";
    /**
     * May be null, because the no-arg constructor passes null; onClick checks it before reporting
     * a link.
     */
    private final LinkListener listener;
    private Handler handler;
    /**
     * Only the value 1 turns on the delayed clipboard suggestion in onStart.
     */
    private final int source;

    /**
     * With a null listener and source 0, this sheet never offers the clipboard link and confirming
     * only dismisses it.
     */
    public LinkFragment() {
        this(null, 0);
    }

    public LinkFragment(LinkListener listener, int source) {
        this.listener = listener;
        this.source = source;
    }

    /**
     * Closing the popup stores the link under the current user's out_uid through PrefsUtil.
     * Tapping it copies the link into the field, which fires the text watcher and so updates the
     * confirm button's background.
     */
    private void showLinkSuggestion(String link){
        LinkPopup p = new LinkPopup(getActivity(), link, 2);
        p.setListener(new LinkPopup.OnLinkActionListener() {
            @Override
            public void onClose() {
                PrefsUtil.saveClipUrl(getActivity(), MiksApplication.getUserInfoBean().getOut_uid(), link);
            }

            @Override
            public void onClick() {
                linkEit.setText(link);
            }
        });
        int[] location = new int[2];
        linkEit.getLocationOnScreen(location);
        p.showAsDropDown(linkEit);
    }

    private void setupListeners() {
        linkFragmentBack.setOnClickListener(this);
        linkFragmentComplete.setOnClickListener(this);

        linkEit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the same trimmed text that onClick validates, so the button only looks
                // enabled when confirming would be accepted.
                if (!EmailValidator.isUrl(linkEit.getText().toString().trim())) {
                    linkFragmentComplete.setBackgroundResource(R.drawable.bg_bottom_complete_unable);
                } else {
                    linkFragmentComplete.setBackgroundResource(R.drawable.bg_botton_complete);
                }
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by resource id; only the back and confirm views are registered with
        // this listener.
        switch (view.getId()) {
            case R.id.link_fragment_back:
                dismiss();
                break;
            case R.id.link_fragment_complete:
                // The empty check comes before the URL check, so blank input gets its own message;
                // for example "   " trims to "" and shows the empty-link toast.
                if (linkEit.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.toast_link_is_empty));
                    return;
                }
                if (!EmailValidator.isUrl(linkEit.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.toast_link_type_error));
                    return;
                }
                // The listener gets the trimmed text, and the sheet is dismissed whether or not a
                // listener was supplied.
                if (listener != null) {
                    listener.onLinkSelected(linkEit.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached context no BottomSheetDialog can be built, so the default dialog is
        // used.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);
        return new BottomSheetDialog(getContext());
    }

    @Override
    @SuppressLint("HandlerLeak")
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        ButterKnife.bind(this, view);
        // Created on the thread running onCreateView, so showLinkSuggestion runs on that looper.
        // Message 0 reads the clipboard again when it is delivered, not when it was queued.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        showLinkSuggestion(ClipboardUtils.getClipboardText(getActivity()).trim());
                        break;
                    default:
                }
            }
        };
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages are dropped before the handler is cleared, so a queued suggestion
        // cannot touch views that are gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing FLAG_ALT_FOCUSABLE_IM and asking for an always-visible soft input makes the
        // keyboard appear when the sheet resumes.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the container that BottomSheetDialog wraps the content in.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            // 调整框体大小
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        }

        //给dialog设置默认高度
        final View view = getView();
        // Posting waits until layout is done, so getMeasuredHeight is known. A peek height equal
        // to the content height opens the sheet showing all of it, and color 0 makes the container
        // transparent.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(view.getMeasuredHeight());
                parent.setBackgroundColor(0);
            }
        });
        // The clipboard is read separately for each check, and the null test must come first
        // because the next line calls trim on the result.
        if (ClipboardUtils.getClipboardText(getActivity()) == null) {
            return;
        }
        if (!EmailValidator.isUrl(ClipboardUtils.getClipboardText(getActivity()).trim())) {
            return;
        }
        if(source == 1) {
            // Delivered after 1000 ms unless onStop removes it first.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the sheet stops within the second, no popup appears; the next onStart queues the
        // message again if the clipboard still holds a URL.
        handler.removeMessages(0);
    }

    /**
     * onLinkSelected receives the trimmed text that passed the URL check.
     */
    public interface LinkListener {
        void onLinkSelected(String title);
    }

}
