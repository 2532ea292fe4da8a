/*
 * Lists the user's bound bank cards and lets each be unbound or a new one added. The list is
 * fetched through PayPresenter in onResume, so it reloads every time the screen comes back to the
 * front, including after the add flow ends; getCardList then replaces the adapter's data. Tapping
 * a card sends an unbind request for its bindId, and a successful unbind starts another fetch so
 * the list shows the change. Failures of either request surface as an error toast.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.yingjian.adapter.CardAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.GetCardListView;
import com.ralnoren.khbnew.view.pay.UnBindCardView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 银行卡: the bound cards (each can be unbound) and the way to add one. Opened from a checkout
 * (istopay, ordertoken, ordernum, isplan), it hands those on to the card number step, so the new
 * card pays that order.
 */
public class ActivityBindStep1 extends BaseActivity implements GetCardListView, UnBindCardView, CardAdapter.onitemclick {

    private PayPresenter payPresenter;
    private CardAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_1);
        // The presenter reports back to this activity, which implements both GetCardListView and
        // UnBindCardView.
        payPresenter = new PayPresenter(this, this);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_bind_step1)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as its click callback, so a tap on a card row lands
        // in onitemclick below.
        cardAdapter = new CardAdapter(R.layout.item_card, this);
        recyclerView.setAdapter(cardAdapter);
        findViewById(R.id.rl_add).setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityBindStep21.class);
            // getExtras() is null when the screen was started without extras, so the copy is
            // skipped; the add step then starts with none.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so that returning from the add flow refreshes
        // the list.
        payPresenter.getCardList(SpUtils.getToken(mContext));
    }

    @Override
    public void getCardList(GetCardListBean cardListBean) {
        cardAdapter.setNewData(cardListBean.getData().getList());
    }

    @Override
    public void onitemclick(GetCardListBean.ListBean item) {
        // There is no confirmation step: one tap sends the unbind request right away.
        payPresenter.unBindCard(SpUtils.getToken(mContext), item.getBindId());
    }

    @Override
    public void unbindCard(UnBindCardBean cardBinBean) {
        // The unbind reply's content is not inspected; reaching this callback is enough to refetch
        // the list.
        payPresenter.getCardList(SpUtils.getToken(mContext));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
