/*
 * Shows the wallet's top-up records in one scrolling list. onCreateView sets up the header's back
 * arrow and a vertical list backed by a YueAdapter. It then sends a single walletRecord request
 * with the saved token. The presenter answers through onRechargeHistorySuccess, which fills the
 * list, or through onError, which shows a toast. A new request is sent each time the view is
 * created.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.yingjian.adapter.YueAdapter;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.RechargeHistoryView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 充值记录: the top-ups of the account's wallet (walletRecord).
 */
public class MyRechargeFragment extends BaseFragment implements RechargeHistoryView {

    /**
     * Created in onCreateView before the request goes out, so it exists by the time
     * onRechargeHistorySuccess writes to it.
     */
    private YueAdapter recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_my_recharge_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The item click handler is empty, so tapping a record does nothing.
        recordAdapter = new YueAdapter(R.layout.item_yue, item -> {
        });
        recyclerView.setAdapter(recordAdapter);
        // The second argument is sent empty here, while MyWalletFragment passes the wallet_id it
        // got from getMyWallet. The presenter is not kept, so there is no reload or paging.
        new PayPresenter(mContext, this).walletRecord(SpUtils.getToken(mContext), "");
        return view;
    }

    @Override
    public void onRechargeHistorySuccess(RechargeListBean bean) {
        // Each answer replaces the whole list rather than adding to it.
        recordAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
