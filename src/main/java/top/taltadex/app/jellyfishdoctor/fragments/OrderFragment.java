/*
 * Lists the user's orders in pages and lets each one be opened in detail or cancelled. A pull or
 * any autoRefresh sets page to 1, and load-more increments it. getOrderList then sends the page
 * with history and the token, and the initData observer replaces or appends rows and closes the
 * gesture. A cancel goes from the row's button through a confirm dialog to cancelOrder; an OK
 * reply refreshes from page 1. Other screens can ask for that refresh through RELOAD_ORDER, which
 * this fragment registers when loaded and when shown.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.preference.basic.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.activity.LoginActivity;
import top.taltadex.app.jellyfishdoctor.activity.OrderDetailActivity;
import top.taltadex.app.jellyfishdoctor.adapter.OrderAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.datamodel.CancelForm;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.OrderViewModel;

/**
 * Order list. history is passed unchanged as the "history" request parameter. It comes from the
 * arguments that the one-argument constructor sets, so a fragment the system makes again keeps it.
 */
public class OrderFragment extends BaseLazyFragment<OrderViewModel> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrderAdapter orderAdapter;
    private List<OrderListResult.OrderItem> orderItemList = new ArrayList<>();
    /**
     * The 1-based page of the pending list request. It is null until the first refresh sets it.
     */
    private Integer page;
    /**
     * Sent unchanged in the request map.
     */
    private String history;


    /**
     * Used when the system re-creates the fragment. history then comes only from the saved
     * arguments.
     */
    public OrderFragment(){

    }


    public OrderFragment(String history){
        this.history = history;
        // Kept in the arguments too: the system makes the fragment again through the no-arg
        // constructor (after rotation or process death) and hands them back.
        Bundle args = new Bundle();
        args.putString("history", history);
        setArguments(args);
    }


    @Override
    protected int onCreate() {
        return R.layout.fragment_order;
    }



    @Override
    protected void lazyLoad() {
        // Loads page 1 and subscribes this tab to RELOAD_ORDER, so any trigger of that callback
        // reloads it from page 1.
        refreshLayout.autoRefresh();
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD_ORDER, args -> refreshLayout.autoRefresh());
    }

    @Override
    protected OrderViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this, factory).get(OrderViewModel.class);
    }

    @Override
    protected void showError(Object msg) {
        ToastUtils.showShort(msg.toString());
        // A page-1 failure closes the refresh. A later page with no load-more running only gets
        // the toast.
        if (page==1){
            refreshLayout.finishRefresh();
        }else if (refreshLayout.getState() == RefreshState.Loading) {
            // A failed load-more (not a failed cancel) has its page asked for again next time.
            page = page - 1;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        if (getArguments() != null) {
            // The arguments take priority over the field, so a fragment rebuilt by the system gets
            // back the value its one-argument constructor stored.
            history = getArguments().getString("history");
        }
        orderAdapter = new OrderAdapter(R.layout.order_item, orderItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderAdapter);
        // A refresh always restarts at page 1, which the observer treats as replace rather than
        // append.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getOrderList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page = page + 1;
            getOrderList();
        });
        refreshLayout.autoRefresh();
        // Clicks are told apart by child id. The content area opens the detail with the whole
        // item, which putExtra can carry only as Serializable or Parcelable. The delete button
        // asks whether to cancel.
        orderAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderListResult.OrderItem item = orderItemList.get(position);
            if (view1.getId() == R.id.content) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("orderDetail", item);
                intent.putExtra("showBtn", true);
                context.startActivity(intent);
            } else if (view1.getId() == R.id.tv_del) {
                showCancelDialog(item);
            }
        });
    }

    private void showCancelDialog(OrderListResult.OrderItem item) {
        // The dialog is shown on the host cast to AppCompatActivity. Only the OK button acts,
        // using the item of the tapped row.
        MessageDialog.show(((AppCompatActivity) activity), "提示", "是否要取消当前挂号", "确定", "取消")
                .setOnOkButtonClickListener((dialog, v) -> {
                    cancelOrder(item);
                    return false;
                });
    }

    private void cancelOrder(OrderListResult.OrderItem item) {
        CancelForm form = new CancelForm();
        form.setHosCode(item.getHosCode());
        form.setOrderNo(item.getOrderNo());
        form.setType(item.getType());
        form.setToken(Utils.getToken());
        // The reason is sent empty, while the hospital code, order number and type come from the
        // item.
        form.setReason("");
        viewModel.cancelOrder(form);
    }

    @Override
    protected void initData() {
        viewModel.getOrderListResult().observe(this, orderListResult -> {
            // A refused request (102 请登录, say) carries no list: it fails like a lost one, and
            // the rows shown stay.
            if (orderListResult.getResCode() != Constants.OK_CODE) {
                showError(orderListResult.getMsg());
                return;
            }
            if (page == 1) {
                orderItemList.clear();
                // A page shorter than Constants.SIZE ends paging. With a size of 10 and a full
                // first page, a page-2 reply of 4 rows calls finishLoadMoreWithNoMoreData and the
                // list grows to 14.
                if (orderListResult.getData().size() < Constants.SIZE) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    refreshLayout.finishRefresh();
                }
            } else {
                if (orderListResult.getData().size() < Constants.SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            orderItemList.addAll(orderListResult.getData());
            orderAdapter.notifyDataSetChanged();
        });
        // A cancel result either reloads from page 1 or goes to isToLogin. It never passes through
        // showError, so page is left as it is.
        viewModel.getCancelData().observe(this, commonResult -> {
            if (commonResult.getResCode() == Constants.OK_CODE) {
                refreshLayout.autoRefresh();
            } else {
                isToLogin(commonResult.getMsg());
            }
        });
    }

    private void getOrderList() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("page", String.valueOf(page));
        map.put("rows", Constants.SIZE_STRING);
        // After two load-mores, page is 3 and is sent as "3". rows is the string form of the page
        // size.
        map.put("history", history);
        map.put("token", Utils.getToken());
        viewModel.myOrderList(map);
    }

    /**
     * A message containing "请登录" opens LoginActivity with is114 true. Any other message is shown
     * as a toast.
     */
    private void isToLogin(String msg) {
        if (msg.contains("请登录")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("is114", true);
            startActivity(intent);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void visibleToUser() {
        // The tab in front takes RELOAD_ORDER again, so a cancel in a detail opened from it
        // reloads this list and not the other tab's.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD_ORDER, args -> refreshLayout.autoRefresh());
    }
}
