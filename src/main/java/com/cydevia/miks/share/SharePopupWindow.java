/*
 * Shows a share menu that sends one piece of content to WeChat, WeChat Moments, Weibo, QQ or QQ
 * Zone through ShareUtils.share2, or to an in-app group. The constructor inflates the layout,
 * wires the buttons and group list in initViews, then applies window settings in setupPopup; the
 * caller shows the window. Each platform button sets its platform on the content, hands it to
 * ShareUtils with the caller's ShareListener, and dismisses the window. The group row appears only
 * when groups exist and the content has a link URL, and tapping it opens a publish or choose
 * screen carrying that link.
 */
package com.cydevia.miks.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.ui.group.ShareChooseActivity;
import com.cydevia.miks.ui.publish.PublishActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 自定义PopupWindow样式，用于显示分享菜单项
 */
public class SharePopupWindow extends PopupWindow
        implements View.OnClickListener, GroupListAdapter.OnItemClickListener {

    /**
     * Inflated once in the constructor with a null parent, so the width and height set in
     * setupPopup decide the window's size.
     */
    private final View contentView;
    private RecyclerView groupRecyclerView;
    private LinearLayout weixinButton;
    private LinearLayout friendCircleButton;
    private LinearLayout weiboButton;
    private LinearLayout qqButton;
    private LinearLayout qqZoneButton;
    private TextView cancelButton;
    private BaseActivity activity;
    // 最后的分享回调接口
    private ShareListener callback;
    // 要分享的内容
    private ShareContent shareParams;
    /**
     * May be null or empty; then no adapter is attached, so no group clicks arrive.
     */
    private final List<GroupDetailInfo> groups;
    private View divider;

    /**
     * 构造函数
     *
     * @param activity 应用主界面
     * @param groups   云群列表
     * @param callback 分享回调
     */
    public SharePopupWindow(
            BaseActivity activity,
            ShareContent shareContent,
            List<GroupDetailInfo> groups,
            @NonNull ShareListener callback
    ) {
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.view_share_popup_windows, null);
        this.activity = activity;
        this.shareParams = shareContent;
        this.groups = groups;
        this.callback = callback;

        initViews();
        setupPopup();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        groupRecyclerView = contentView.findViewById(R.id.rv_group_list);
        divider = contentView.findViewById(R.id.divider);
        weixinButton = contentView.findViewById(R.id.btn_share_weixin);
        friendCircleButton = contentView.findViewById(R.id.btn_share_pengyouquan);
        weiboButton = contentView.findViewById(R.id.btn_share_weibo);
        qqButton = contentView.findViewById(R.id.btn_share_qq);
        qqZoneButton = contentView.findViewById(R.id.btn_share_qqZone);
        cancelButton = contentView.findViewById(R.id.tv_cancle);

        weixinButton.setOnClickListener(this);
        friendCircleButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The group row needs at least one group and a non-empty link URL, because every group
        // action forwards that link; otherwise the row and its divider are set to GONE so they
        // take no space.
        if (groups != null && groups.size() != 0 && !TextUtils.isEmpty(shareParams.getLinkUrl())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupRecyclerView.setLayoutManager(layoutManager);

            // This window is the item listener, so group taps land in onItemClick.
            GroupListAdapter adapter = new GroupListAdapter(this.groups, activity);
            adapter.setOnItemClickListener(this);
            groupRecyclerView.setAdapter(adapter);
        } else {
            divider.setVisibility(View.GONE);
            groupRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置PopupWindow样式
     */
    @SuppressLint("InlinedApi")
    private void setupPopup() {
        this.setContentView(this.contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a touch outside the
        // menu or the back key close it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style_slide);
        // ColorDrawable(0) is a fully transparent color, so only the layout's own background
        // shows.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // Every platform case shares first and dismisses after; the cancel button only dismisses,
        // and any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_cancle: {
                dismiss();
                break;
            }
            case R.id.btn_share_weixin: {
                // share2 can still be waiting on a permission request or a server fetch when it
                // returns, so the window closes before any share result arrives.
                ShareUtils.share2(activity, shareParams.setPlatform(SHARE_MEDIA.WEIXIN), callback);
                dismiss();
                break;
            }
            case R.id.btn_share_pengyouquan: {
                ShareUtils.share2(activity, shareParams.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE), callback);
                dismiss();
                break;
            }
            case R.id.btn_share_weibo: {
                ShareUtils.share2(activity, shareParams.setPlatform(SHARE_MEDIA.SINA), callback);
                dismiss();
                break;
            }
            case R.id.btn_share_qq: {
                ShareUtils.share2(activity, shareParams.setPlatform(SHARE_MEDIA.QQ), callback);
                dismiss();
                break;
            }
            case R.id.btn_share_qqZone: {
                ShareUtils.share2(activity, shareParams.setPlatform(SHARE_MEDIA.QZONE), callback);
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // A position equal to the group count is one item past the last group, e.g. position 3
        // with 3 groups; it opens ShareChooseActivity with only the link.
        if (position == groups.size()) {
            Intent intent = new Intent(activity, ShareChooseActivity.class);
            intent.putExtra("link_url", shareParams.getLinkUrl());
            activity.startActivity(intent);
        } else {
            // Any other position indexes the groups directly and opens PublishActivity with type
            // 3, that group's id and name, and the link.
            Intent intent = new Intent(activity, PublishActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("group_id", groups.get(position).getGroup_id());
            intent.putExtra("group_name", groups.get(position).getName());
            intent.putExtra("link_url", shareParams.getLinkUrl());
            activity.startActivity(intent);
        }
        // The window closes after either screen is started.
        dismiss();
    }
}
