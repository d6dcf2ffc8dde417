/*
 * Shows a paged list of type 17 and 19 notices and lets the user agree to or ignore each pending
 * one. onCreate builds the presenter and an empty list, wires the RecyclerView and refresh layout,
 * and then asks for page 0. The presenter answers through the OrgInvitationView callbacks. The
 * activity and OrgAssistAdapter work from the same mutualInfos list, so each change to it is
 * followed by setItems and a notify call. pageIndex holds the next page for load-more. tipDialog
 * is one ConfirmPopup reused for each refusal that is shown as a popup.
 */
package com.cydevia.miks.ui.edit.orgassist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.dao.UserDaoManager;
import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.ErrorResp;
import com.cydevia.miks.api.model.MutualInfo;
import com.cydevia.miks.api.response.MutualResponse;
import com.cydevia.miks.api.response.Resp;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.RefreshActivity;
import com.cydevia.miks.constants.AppConstants;
import com.cydevia.miks.event.PageRange;
import com.cydevia.miks.presenter.OrgInvitationPresenter;
import com.cydevia.miks.util.ErrorUtils;
import com.cydevia.miks.util.ToastUtils;
import com.cydevia.miks.widget.dialog.ConfirmPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrgAssistActivity extends RefreshActivity implements View.OnClickListener, OrgInvitationPresenter.OrgInvitationView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.message_rv_content)
    RecyclerView messageRvContent;
    @BindView(R.id.smart_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private OrgAssistAdapter adapter;
    /**
     * Backing list for the adapter. A first-page load replaces it and a load-more appends to it,
     * so after each reassignment it must be passed to the adapter again with setItems.
     */
    private List<MutualInfo> mutualInfos;
    private OrgInvitationPresenter presenter;


    /**
     * Next page to request on load-more. It is set to 1 once page 0 arrives and grows only when a
     * load-more returns at least one item, so an empty page is requested again next time.
     */
    private int pageIndex;


    /**
     * Created on the first 803 or 804 update error and reused afterwards. Its dismiss listener
     * restores the window alpha, which is dimmed to 0.7 before each show.
     */
    private ConfirmPopup tipDialog;
    /**
     * Comma-separated notice types sent with every load and with the refresh's removeNotice call.
     * The adapter formats rows only for types 17 and 19.
     */
    private String notifyTypes = "17,19";

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_assist;
    }

    /**
     * Needs mutualInfos and presenter to exist first, because the adapter takes the list and the
     * listeners call the presenter. onCreate keeps that order.
     */
    private void initView() {
        btnBack.setOnClickListener(this);
        messageRvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrgAssistAdapter(mutualInfos, this);
        // Each callback finds the item by notify id and stops if it is already agreed or ignored.
        // Otherwise it sends the new status to the presenter. The list itself changes only when
        // onInvitationUpdated confirms the update.
        adapter.setActionListener(new OrgAssistAdapter.ActionListener() {
            @Override
            public void onAgree(String notifyId) {
                for (int i = 0; i < mutualInfos.size(); i++) {
                    if (notifyId.equals(mutualInfos.get(i).getNotify_id())) {
                        MutualInfo invitationEntity = mutualInfos.get(i);
                        if (invitationEntity.getDeal_status() == AppConstants.DEAL_STATUS_AGREED) {
                            return;
                        }
                        if (invitationEntity.getDeal_status() == AppConstants.DEAL_STATUS_IGNORED) {
                            return;
                        }
                        // An empty org id is sent when the item has no message_info.
                        String orgId = "";
                        if ((invitationEntity.getMessage_info()) != null) {
                            orgId = invitationEntity.getMessage_info().getOrg_id();
                        }
                        presenter.updateInvitation(orgId, invitationEntity.getNotify_id(), invitationEntity.getType(), AppConstants.DEAL_STATUS_AGREED);
                        break;
                    }
                }

            }

            @Override
            public void onIgnore(String notifyId) {
                // Same lookup and guards as onAgree. Only the status sent differs:
                // DEAL_STATUS_IGNORED.
                for (int i = 0; i < mutualInfos.size(); i++) {
                    if (notifyId.equals(mutualInfos.get(i).getNotify_id())) {
                        MutualInfo invitationEntity = mutualInfos.get(i);
                        if (invitationEntity.getDeal_status() == AppConstants.DEAL_STATUS_AGREED) {
                            return;
                        }
                        if (invitationEntity.getDeal_status() == AppConstants.DEAL_STATUS_IGNORED) {
                            return;
                        }
                        String orgId = "";
                        if ((invitationEntity.getMessage_info()) != null) {
                            orgId = invitationEntity.getMessage_info().getOrg_id();
                        }
                        presenter.updateInvitation(orgId, invitationEntity.getNotify_id(), invitationEntity.getType(), AppConstants.DEAL_STATUS_IGNORED);
                        break;
                    }
                }
            }
        });
        messageRvContent.setAdapter(adapter);
        // A refresh marks all these notices read (removeNotice with set_all 1), which then reloads
        // page 0. A load-more asks for the next page of 20, starting at pageIndex.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.removeNotice(notifyTypes, 1, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadInvitations(notifyTypes, pageIndex, 20, true);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because the adapter and its listeners capture both of these.
        presenter = new OrgInvitationPresenter(this);
        mutualInfos = new ArrayList<>();
        initView();
        loadData();
    }

    private void loadData() {
        // First load: page 0, size 20, more=false. onInvitationsLoaded therefore replaces the list
        // and hides the loading view.
        presenter.loadInvitations(notifyTypes, 0, 20, false);
    }


    @Override
    public void onInvitationsLoaded(MutualResponse invitationResponse, boolean more) {
        // Ends the spinner that started this request as successful before the data is handled.
        finishRefreshing(more, true);
        List<MutualInfo> data;
        if (invitationResponse.getData() != null) {
            data = invitationResponse.getData();
        } else {
            data = new ArrayList<>();
        }

        if (more) {
            mutualInfos.addAll(data);
            if (data.size() > 0) {
                pageIndex++;
            }
        } else {
            hideLoading();
            // Replaces the reference, so the adapter still holds the old list until setItems
            // below.
            mutualInfos = data;
            pageIndex = 1;
        }
        adapter.setItems(mutualInfos);
        adapter.notifyDataSetChanged();
        // The empty state is judged on the whole list, so an empty load-more page after earlier
        // items still hides it.
        if (mutualInfos.size() == 0) {
            showError(getResources().getString(R.string.no_content), R.drawable.wuneirong);
        } else {
            hideEmpty();
        }
    }

    @Override
    public void onInvitationsLoadError(Throwable throwable, boolean more) {
        // Only a first load or a refresh shows the loading view, so only that case hides it.
        if (!more) {
            hideLoading();
        }
        finishRefreshing(more, false);
        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
    }


    @Override
    public void onInvitationUpdated(Resp<String> response, int type, String notifyId, int status) {
        boolean isExist = false;
        int position = -1;
        for (int i = 0; i < mutualInfos.size(); i++) {
            if (notifyId.equals(mutualInfos.get(i).getNotify_id())) {
                isExist = true;
                position = i;
                mutualInfos.get(position).setDeal_status(status);
                if (type == 19) {
                    if (status == AppConstants.DEAL_STATUS_AGREED) {
                        //同意
                        MiksApplication.getUserInfoBean().setIn_type(AppConstants.IN_TYPE_MEMBER);
                        UserEntity userEntity = UserDaoManager.getUsersByOutId(this, MiksApplication.getUserInfoBean().getOut_uid());
                        if (userEntity != null) {
                            userEntity.setIn_type(AppConstants.IN_TYPE_MEMBER);
                            UserDaoManager.insertOrReplaceUser(this, userEntity);
                        }
                    }

                }

                break;
            }
        }
        // position stays -1 when nothing matched, so the row redraw is skipped.
        if (isExist) {
            adapter.setItems(mutualInfos);
            adapter.notifyItemChanged(position);
        }
        EventBus.getDefault().post(new PageRange(type, status));
    }

    @Override
    public void onInvitationUpdateError(Throwable throwable, int type, String notifyId, int status) {
        ErrorResp errorResp = ErrorUtils.parseErrorResp(throwable);
        if (errorResp != null) {
            if (errorResp.getResult_code() == 804) {
                // A popup from an earlier error is dismissed before its texts are reset. If it was
                // showing, its listener resets alpha to 1.0 before the dim below.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                } else {
                    tipDialog = new ConfirmPopup(this);
                    tipDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });
                }
                // For 804, type 17 gets the user-count-limit text and every other type gets the
                // apply-limit text.
                if (type == 17) {
                    //加入
                    tipDialog.setTitleText(getString(R.string.operate_failed))
                            .setMessageText(getString(R.string.org_user_count_limit_hint))
                            .setSureText(getString(R.string.understand));
                } else {
                    //邀请
                    tipDialog.setTitleText(getString(R.string.operate_failed))
                            .setMessageText(getString(R.string.org_user_count_apply_limit_hint))
                            .setSureText(getString(R.string.understand));
                }
                setWindowAlpha(0.7f);
                tipDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else {
                if (errorResp.getResult_code() == 803 && type == 19) {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    } else {
                        tipDialog = new ConfirmPopup(this);
                        tipDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setWindowAlpha(1.0f);
                            }
                        });
                    }
                    tipDialog.setTitleText(getString(R.string.org_agree_apply_failed))
                            .setMessageText(getString(R.string.org_apply_failed_double_identity))
                            .setSureText(getString(R.string.understand));
                    setWindowAlpha(0.7f);
                    tipDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                } else {
                    if (errorResp.getResult_code() == 803 && type == 17) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        } else {
                            tipDialog = new ConfirmPopup(this);
                            tipDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setWindowAlpha(1.0f);
                                }
                            });
                        }
                        tipDialog.setTitleText(getString(R.string.org_agree_apply_failed))
                                .setMessageText(getString(R.string.org_agree_apply_failed_double_identity))
                                .setSureText(getString(R.string.understand));
                        setWindowAlpha(0.7f);
                        tipDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtils.showToast(this, ErrorUtils.getErrorMessage(errorResp));
                    }
                }

            }
        } else {
            ToastUtils.showToast(this, ErrorUtils.getErrorMessage(throwable));
        }
    }

    /**
     * Stops the spinner that matches the request, the footer for load-more and the header for
     * refresh, and marks it as succeeded or failed.
     */
    public void finishRefreshing(boolean isLoadMore, boolean isSucceed) {
        if (isLoadMore) {
            smartRefreshLayout.finishLoadMore(isSucceed);
        } else {
            smartRefreshLayout.finishRefresh(isSucceed);
        }
    }

    @Override
    protected boolean showClipPopup() {
        return true;
    }


}
