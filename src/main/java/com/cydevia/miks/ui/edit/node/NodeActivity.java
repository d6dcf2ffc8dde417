/*
 * Lets the user browse the available nodes in a swipeable carousel and either pick one or switch
 * the app to it. onCreate reads the type and from extras and asks the presenter for the node list.
 * onNodeListLoaded fills nodeList and calls showClipPopup, which builds the pager, the row of dots
 * and the selection listeners. Paging keeps the dots and the name, address and status text in step
 * with the centred page, and taps on that page or on the join card go through handleNodeClick. The
 * type extra decides whether a tap posts a NodeSelection event, or logs out and restarts through
 * LaunchActivity with the chosen node after a confirmation popup.
 */
package com.cydevia.miks.ui.edit.node;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.response.NodeListResponse;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.base.BaseActivity;
import com.cydevia.miks.constants.ActionCode;
import com.cydevia.miks.event.NodeSelection;
import com.cydevia.miks.presenter.MainPresenter2;
import com.cydevia.miks.push.PushManager;
import com.cydevia.miks.ui.LaunchActivity;
import com.cydevia.miks.ui.main.MainActivity;
import com.cydevia.miks.util.DensityUtils;
import com.cydevia.miks.util.ScreenUtils;
import com.cydevia.miks.util.UserSessionUtils;
import com.cydevia.miks.widget.dialog.ChangeNodePopup;
import com.cydevia.miks.widget.dialog.NodeAbstractPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NodeActivity extends BaseActivity implements MainPresenter2.MainView, View.OnClickListener {

    private static final String TAG = "NodeActivity";
    @BindView(R.id.btn_back)
    ImageView btnBack;

    private MainPresenter2 presenter;
    private List<NodeInfo> nodeList;
    private MyPagerAdapter pagerAdapter;
    /**
     * Read from the "type" extra. handleNodeClick acts only for ActionCode.SELECT_NODE or
     * ActionCode.CHANGE_NODE, so the default -1 makes node taps do nothing.
     */
    private int type;
    /**
     * Read from the "from" extra and passed unchanged inside the NodeSelection event; it is -1
     * when the extra is absent.
     */
    private int from;
    /**
     * Checked by both the join card and the pager item clicks, so nothing can be picked before the
     * list is shown; onNodeListError sets it back to false.
     */
    private boolean nodesLoaded; // 节点数据是否已加载完成
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.tv_node_name)
    TextView tv_node_name;
    @BindView(R.id.node_card_join)
    CardView mNodeCardJoin;
    @BindView(R.id.tv_node_adress)
    TextView mTvNodeAdress;
    @BindView(R.id.tv_node_status)
    TextView mTvNodeStatus;

    /**
     * Asks for confirmation before switching to the node at index, and only onSure leads to
     * switchToNode. The 0.7 window alpha set before showing is put back to 1 by the dismiss
     * listener, however the popup closes.
     */
    private void showNodeSwitchDialog(int index) {
        ChangeNodePopup popup = new ChangeNodePopup(this, nodeList.get(index).getName());
        popup.setListener(new ChangeNodePopup.OnChangeNodeListener() {
            @Override
            public void onSure() {
                switchToNode(index);
            }

            @Override
            public void onCancel() {

            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.7f);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        ButterKnife.bind(this);

        presenter = new MainPresenter2(this);
        type = getIntent().getIntExtra("type", -1);
        from = getIntent().getIntExtra("from", -1);
        // initView creates the empty nodeList, which has to exist before loadNodeList can report
        // back into onNodeListLoaded.
        initView();
        presenter.loadNodeList();
    }

    @BindView(R.id.mode_tv_choose)
    TextView modeTvChoose;
    @BindView(R.id.mode_iv_doubt)
    ImageView modeIvDoubt;
    @BindView(R.id.rl_content_node)
    RelativeLayout rlContentNode;

    /**
     * If the data list is null or empty, this callback changes nothing: nodesLoaded stays false
     * and the pager gets no adapter.
     */
    @Override
    public void onNodeListLoaded(NodeListResponse list) {
        // 有节点数据时加入列表并展示
        if (list.getData().getDatas() != null && list.getData().getDatas().size() > 0) {
            nodeList.addAll(list.getData().getDatas());
            MiksApplication.setNodeInfoList(list.getData().getDatas());
            nodesLoaded = true;
            showClipPopup();
        }
    }

    @Override
    public void onNodeListError(Throwable e) {
        tv_node_name.setText(getResources().getString(R.string.no_node_available));
        nodesLoaded = false;
    }

    private void initView() {
        mNodeCardJoin.setOnClickListener(this);
        modeTvChoose.setOnClickListener(this);
        modeIvDoubt.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        nodeList = new ArrayList<>();
    }

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    // 选择节点
    private void showClipPopup() {
        pagerAdapter = new MyPagerAdapter(nodeList, this);
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one created, so the side pages
        // previewed in the padding stay laid out.
        viewpager.setOffscreenPageLimit(10);

        // 设置padding，两边预览其它两个item
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(this);
        // Leaves a 150dp-wide page in the middle and splits the rest into equal side paddings,
        // e.g. a 1080px-wide screen at density 3 gives (1080 - 450) / 2 = 315px on each side.
        int padding = (int) (displayMetrics.widthPixels - 150 * displayMetrics.density) / 2;
        viewpager.setPadding(padding, 0, padding, 0);
        // The transformer gets the same padding so it can shift the centred page's position back
        // to 0.
        viewpager.setPageTransformer(false, new RotationPageTransformer(this, padding));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                updateNodeInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter.setOnItemClickListener(new MyPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on a side page only scrolls it to the centre; a tap on the centred page
                // acts like the join card.
                if (!nodesLoaded) {
                    return;
                }
                if (position != viewpager.getCurrentItem()) {
                    viewpager.setCurrentItem(position, true);
                } else {
                    handleNodeClick(position);
                }
            }
        });

        // 小圓點
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dp2px(this, 6.0F), DensityUtils.dp2px(this, 6.0F));
        layoutParams.setMargins(DensityUtils.dp2px(this, 3.0F), 0, DensityUtils.dp2px(this, 3.0F), 3);

        // Adds one 6dp dot per node and highlights the first. selectNodePosition ends at the last
        // node whose api matches MiksApplication.getApi(), or 0 if none does. Moving the pager
        // there fires onPageSelected, which recolours the dots.
        int selectNodePosition = 0;
        for (int i = 0; i < nodeList.size(); i++) {
            View view = new View(NodeActivity.this);
            view.setLayoutParams(layoutParams);
            if (MiksApplication.getApi().equals(nodeList.get(i).getApi()))
                selectNodePosition = i;
            if (i == 0) {
                view.setBackground(getResources().getDrawable(R.drawable.bg_round_theme_color));

            } else {
                view.setBackground(getResources().getDrawable(R.drawable.bg_round_grey));
            }
            ll_dot.addView(view);
        }
        if (selectNodePosition == 0)
            updateNodeInfo(selectNodePosition); // 如果要跳转的position为0，不会触发到onPageSelected，需调用一次以更新节点信息
        else
            viewpager.setCurrentItem(selectNodePosition);
    }

    /**
     * In SELECT_NODE mode, posts the chosen node with the from value over EventBus and closes. In
     * CHANGE_NODE mode, closes when the node's api is already the current one and otherwise asks
     * to switch. Any other type does nothing.
     */
    private void handleNodeClick(int position) {
        if (type == ActionCode.SELECT_NODE) {
            EventBus.getDefault().post(new NodeSelection(nodeList.get(position), from));
            finish();
        } else if (type == ActionCode.CHANGE_NODE) {
            if (nodeList.get(position).getApi().equals(MiksApplication.getApi())) {
                finish();
            } else {
                showNodeSwitchDialog(position);
            }
        }
    }

    /**
     * Confirming calls dismiss, which runs the dismiss listener and restores the window alpha to
     * 1.
     */
    private void showHelpDialog() {
        NodeAbstractPopup popup = new NodeAbstractPopup(this);
        popup.setListener(new NodeAbstractPopup.OnNodeAbstractListener() {
            @Override
            public void onSure() {
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        setWindowAlpha(0.7f);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The choose text and the doubt icon both open the help popup. The join card uses the
        // pager's current item and is ignored until nodes are loaded.
        switch (v.getId()) {
            case R.id.mode_tv_choose:
            case R.id.mode_iv_doubt:
                showHelpDialog();
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.node_card_join:
                if (nodesLoaded)
                    handleNodeClick(viewpager.getCurrentItem());
                break;
        }
    }

    // 更新节点状态信息
    private void updateNodeInfo(int position) {
        if (!TextUtils.isEmpty(nodeList.get(position).getName()))
            tv_node_name.setText(nodeList.get(position).getName());
        if (!TextUtils.isEmpty(nodeList.get(position).getNode_address()))
            mTvNodeAdress.setText(nodeList.get(position).getNode_address());
        if(MiksApplication.getApi().equals(nodeList.get(position).getApi())){
            mTvNodeStatus.setText(getResources().getString(R.string.has_joined));
        }else {
            mTvNodeStatus.setText(getResources().getString(R.string.enable_join));
        }
    }

    // 重启app后进入节点目标节点
    private void switchToNode(int position) {
        PushManager.unregisterAll();
        UserSessionUtils.logout(this);
        Intent intent = new Intent(NodeActivity.this, LaunchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("node", nodeList.get(position));
        intent.putExtra("node", bundle);
        intent.putExtra("type", ActionCode.CHANGE_NODE);
        startActivity(intent);
        // Finishes MainActivity and this screen so that only LaunchActivity remains.
        // MainActivity.instance may be null.
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        finish();
    }

    // 更新小圆点状态
    private void updateDots(int position) {
        for (int i = 0; i < nodeList.size(); i++) {
            View view = ll_dot.getChildAt(i);
            if (i == position)
                view.setBackground(getResources().getDrawable(R.drawable.bg_round_theme_color));
            else
                view.setBackground(getResources().getDrawable(R.drawable.bg_round_grey));
        }
    }
}
