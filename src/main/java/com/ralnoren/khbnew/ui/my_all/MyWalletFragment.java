/*
 * Shows the wallet balance and its top-up records, and offers a recharge button. Each onResume
 * calls getMyWallet. On success, onMyWallettSuccess shows the balance and then calls walletRecord
 * with the returned wallet_id, whose answer replaces the list. So the records always load after
 * the balance and are fetched again every time the fragment resumes, including after the top-up
 * screen closes. One PayPresenter serves both requests and both views, and a failure of either
 * shows a toast.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.yingjian.ActivityYuEChongZhi;
import com.ralnoren.khbnew.ui.yingjian.adapter.YueAdapter;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MyWalletView;
import com.ralnoren.khbnew.view.pay.RechargeHistoryView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 我的钱包: the balance (getMyWallet) and the top-ups of the wallet (walletRecord); "充值" opens the
 * balance top-up with the "button_type" argument its opener gave.
 */
public class MyWalletFragment extends BaseFragment implements MyWalletView, RechargeHistoryView {

    /**
     * Created in onCreateView and reused by onResume and onMyWallettSuccess. onResume depends on
     * onCreateView having run first.
     */
    private PayPresenter payPresenter;
    private TextView tvBalance;
    private YueAdapter recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_my_wallet_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        payPresenter = new PayPresenter(mContext, this);
        tvBalance = view.findViewById(R.id.tv_balance);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new YueAdapter(R.layout.item_yue, item -> {
        });
        recyclerView.setAdapter(recordAdapter);
        // The "button_type" argument is passed on unchanged. With no arguments, the extra is null.
        view.findViewById(R.id.btn_recharge).setOnClickListener(v -> startActivity(new Intent(mContext, ActivityYuEChongZhi.class)
                .putExtra("button_type", getArguments() == null ? null : getArguments().getString("button_type"))));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the balance and records whenever the
        // fragment is shown again.
        payPresenter.getMyWallet(SpUtils.getToken(mContext));
    }

    @Override
    public void onMyWallettSuccess(MyWalletEntity bean) {
        // The balance is shown as received, after the yuan sign. A balance of 12.50 reads
        // "￥12.50".
        tvBalance.setText("￥" + bean.getData().getBalance());
        // The records request is chained here because the wallet id is only known from this
        // response.
        payPresenter.walletRecord(SpUtils.getToken(mContext), bean.getData().getWallet_id());
    }

    @Override
    public void onRechargeHistorySuccess(RechargeListBean bean) {
        // Every answer replaces the whole list.
        recordAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
