/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. Both gestures set
 * the page in current and call requestMsgData. The view model's reply reaches the observer in
 * initData, which replaces the rows on page 1 or appends them otherwise, then closes the gesture.
 * showError closes the gesture on failure. The adapter reads the same list instance that the
 * observer fills.
 */
package top.taltadex.app.jellyfishdoctor.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.preference.basic.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.MsgAdapter;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.datamodel.MsgForm;
import top.taltadex.app.jellyfishdoctor.model.MsgResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.CommonViewModel;

public class MsgFragment extends BaseLazyFragment<CommonViewModel> {
    /**
     * The 1-based page for the request in flight. The refresh listener resets it, load-more
     * increments it before asking, and showError takes a failed load-more back off.
     */
    private Integer current = 1;
    private Integer size = Constants.SIZE;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<MsgResult.Message> list = new ArrayList<>();
    private MsgAdapter msgAdapter;

    @Override
    protected int onCreate() {
        return R.layout.fragment_msg;
    }


    @Override
    protected void lazyLoad() {
        // This triggers the refresh listener, so the first load goes through the same page-1 path
        // as a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected CommonViewModel initViewModel() {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        // The application-wide factory builds the AndroidViewModel, and passing this as owner
        // keeps the instance for this fragment's lifetime.
        return new ViewModelProvider(this, factory).get(CommonViewModel.class);
    }

    @Override
    protected void showError(Object msg) {
        ToastUtils.showShort(msg.toString());
        // Page 1 means a pull-to-refresh is pending. Any other page means a load-more is pending,
        // whose page is asked for again on the next load-more.
        if (current == 1) {
            refreshLayout.finishRefresh();
        } else {
            current -= 1;
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected void initView(View view) {
        ButterKnife.bind(this,view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The adapter keeps this list, so the observer changes it in place and calls
        // notifyDataSetChanged. Assigning a new list would leave the adapter on the old one.
        msgAdapter = new MsgAdapter(R.layout.msg_item, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(msgAdapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            requestMsgData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            current = current + 1;
            requestMsgData();
        });
    }

    /**
     * Sends the page, row count and saved token. The reply comes back only through the observer.
     */
    private void requestMsgData() {
        MsgForm msgForm = new MsgForm();
        msgForm.setPage(current);
        msgForm.setRows(size);
        msgForm.setToken(Utils.getToken());
        viewModel.list(msgForm);
    }

    @Override
    protected void initData() {
        viewModel.getMsgResult().observe(this, msgResult -> {
            if (msgResult.getResCode() == Constants.OK_CODE && msgResult.getData() != null && msgResult.getData().size() != 0) {
                if (current == 1) {
                    list.clear();
                    // A page shorter than Constants.SIZE is the last one. With a size of 10, a
                    // reply of 7 rows ends with no-more-data, while 10 rows leave load-more on.
                    if (msgResult.getData().size() < Constants.SIZE) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    if (msgResult.getData().size() < Constants.SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                list.addAll(msgResult.getData());
                msgAdapter.notifyDataSetChanged();
            } else {
                // This branch clears the list on page 1 only (a load-more keeps what is shown)
                // and sets the empty view, which shows only while the list is empty.
                View emptyView = getLayoutInflater().inflate(R.layout.no_data_view, null);
                if (current == 1) list.clear();
                msgAdapter.setEmptyView(emptyView);
                refreshLayout.finishRefresh();
                // Both finish calls run whatever the pending gesture was. Load-more is closed in
                // either case, so an empty or refused answer also blocks further load-more.
                refreshLayout.finishLoadMoreWithNoMoreData();
                msgAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Nothing reloads when the tab comes back into view. Only a pull or load-more fetches again.
     */
    @Override
    protected void visibleToUser() {

    }
}
