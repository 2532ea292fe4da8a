/*
 * Handles the SMS-code step of binding a card in two modes, chosen in onCreate. With a
 * merchantFlowId extra it confirms or resends for a plain card bind; without one it uses
 * ordertoken as the flow id and the order number for a bind-and-pay. A Handler counts down sixty
 * seconds before a resend is allowed. Several presenter requests answer through the same
 * mindBindCard and onError callbacks, so clickflag records which request is outstanding and picks
 * the next step, chaining bind-pay, SMS send and a reopened pay-mode screen.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityBindStep3 extends AppCompatActivity implements MindBindCardView, NewPayBackView {

    private HeaderView mHeaderView;
    private RelativeLayout rlAdd;
    private EditText edtCode;
    private TextView tvTime,tvPhone;
    /**
     * Seconds left on the resend countdown; 60 means no countdown is running and a resend tap is
     * accepted.
     */
    private int count = 60;
    private PayPresenter payPresenter;
    /**
     * merchantFlowId is the flow id for every confirm and resend call; orderNum is assigned only
     * in pay mode and feeds the verify requests.
     */
    String orderNum, merchantFlowId;
    String smsCode = "";
    Boolean isPay = false;

    private int clickflag = 0;//0初始 1重发短信 2确认 3绑卡支付 4已发短信

    /**
     * Each message lowers count and schedules the next one a second later, so the label reads 59s,
     * 58s and so on down to 1s; at zero the label shows the retry text and count returns to 60,
     * which ends the chain and re-enables the resend tap.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            count--;
            if(count == 0) {
                tvTime.setText("重新获取");
                count = 60;
            }else{
                tvTime.setText(count+"s 重新获取");
                mHandler.sendEmptyMessageDelayed(10,1000);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_3);
        merchantFlowId = getIntent().getStringExtra("merchantFlowId");
        // A missing merchantFlowId selects pay mode, which is how the screen starts when
        // mindBindCard reopens it after the bind-pay SMS.
        if (merchantFlowId == null) {
            isPay = true;
            merchantFlowId = getIntent().getStringExtra("ordertoken");
            orderNum = getIntent().getStringExtra("ordernum");
        }
        payPresenter = new PayPresenter(this,this);
        initView();
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        edtCode = findViewById(R.id.edt_code);
        tvTime = findViewById(R.id.tv_time);
        tvPhone = findViewById(R.id.tv_phone);
        rlAdd = findViewById(R.id.rl_add);

        tvTime.setText("60s 重新获取");
        tvPhone.setText("已发送至手机号码" + getIntent().getStringExtra("phone"));
        // Starts the first countdown, so count drops below 60 and resend taps are ignored until it
        // runs out.
        mHandler.sendEmptyMessageDelayed(10,1000);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during a countdown do nothing; in pay mode the resend goes through
                // bindpaysendsms with the bindid extra.
                if (count == 60) {
                    if (isPay) {
                        payPresenter.bindpaysendsms(SpUtils.getToken(ActivityBindStep3.this.getApplication()),merchantFlowId,getIntent().getStringExtra("bindid"));
                    } else {
                        payPresenter.bindcardresendsms(SpUtils.getToken(ActivityBindStep3.this.getApplication()),merchantFlowId);
                    }
                    // State 1 lets mindBindCard treat the reply as the resend answer and reset to
                    // 0.
                    clickflag = 1;
                    mHandler.sendEmptyMessageDelayed(10,1000);
                }

            }
        });
        mHeaderView.setHeader("输入短信验证码");
        mHeaderView.setLeftImage(true);
        mHeaderView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mindBindCard treats a reply in state 2 as a successful confirm.
                clickflag = 2;
                    if (isPay) {
                        payPresenter.BindPayConfirm(SpUtils.getToken(ActivityBindStep3.this.getApplication()),merchantFlowId,edtCode.getText().toString()
                        );
                    } else {
                        payPresenter.BindCardConfirm(SpUtils.getToken(ActivityBindStep3.this.getApplication()),merchantFlowId,edtCode.getText().toString()
                        );
                    }
                }

        });

    }


    @Override
    public void onError(String string) {
        // With no action pending, an error falls through to the payment verify request matching
        // the isplan extra, a second later, and no message is shown.
        if (clickflag == 0) {//如果是验证流程
            mHandler.postDelayed(() -> {
            if (getIntent().getIntExtra("isplan", 0) ==1) {//计划购买
                payPresenter.payyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);
            } else if (getIntent().getIntExtra("isplan", 0) ==2) {
                payPresenter.payTerminalyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);
            } else {
                payPresenter.payMoneyyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);

            }
            }, 1000);
        } else {
            // An error while any request is marked pending clears the state to 0 and shows the
            // message.
            clickflag = 0;
            ToastUtils.showErrorStatus(getApplication(),string);
        }
    }

    @Override
    public void mindBindCard(BindCardBean bindCardBean) {
        if (clickflag == 2) {//如果确认成功

            // In pay mode isplan 1 sends payyeeVerify, 2 sends payTerminalyeeVerify and any other
            // value payMoneyyeeVerify, all with orderNum.
            if (isPay) {
                Log.v("mindBindCard88",getIntent().getBooleanExtra("isplan",false)+"");
                if (getIntent().getIntExtra("isplan",0) == 1) {
                    payPresenter.payyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);
                } else if (getIntent().getIntExtra("isplan",0) == 2) {
                    payPresenter.payTerminalyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);
                } else {
                    payPresenter.payMoneyyeeVerify(SpUtils.getToken(ActivityBindStep3.this.getApplication()),orderNum);
                }
            } else {
                // In binding mode with istopay set, the new bind id goes into the mindBindPay
                // request and state 3 marks its reply as the next step; without istopay the bind
                // is complete and the finish screen opens.
                if (getIntent().getBooleanExtra("istopay",false)) {
                    payPresenter.mindBindPay(SpUtils.getToken(ActivityBindStep3.this.getApplication()),getIntent().getStringExtra("ordertoken"),
                            bindCardBean.getData().getResult().getBindId());
                    clickflag = 3;
                } else {
                    startActivity(new Intent(ActivityBindStep3.this.getApplication(),ActivityBindFinish.class)
                            .putExtra("finishtxt",getIntent().getStringExtra("finishtxt")));
                    finish();
                }
            }

        } else {
            // A reply in state 1 is the resend answer and only resets the state.
            if (clickflag == 1) {
                clickflag = 0;
            }

            // State 3 sends the SMS and moves to 4; the SMS reply (state 4) then opens the code
            // screen.
            if (clickflag == 3) {
                payPresenter.bindpaysendsms(SpUtils.getToken(ActivityBindStep3.this.getApplication()),getIntent().getStringExtra("ordertoken"),
                        bindCardBean.getData().getResult().getBindId());
                clickflag = 4;
            } else if (clickflag == 4) {
                // The new instance gets no merchantFlowId, so it starts in pay mode with
                // ordertoken as its flow id and bindid for its own resends.
                startActivity(new Intent(ActivityBindStep3.this.getApplication(),ActivityBindStep3.class)
                        .putExtra("ordertoken",getIntent().getStringExtra("ordertoken"))
                        .putExtra("ordernum",getIntent().getStringExtra("ordernum"))
                        .putExtra("isplan",getIntent().getIntExtra("isplan",0))
                        .putExtra("bindid",bindCardBean.getData().getResult().getBindId())
                        .putExtra("phone",getIntent().getStringExtra("phone")));//短信验证码页面
                finish();
            }
        }

    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean bean) {
        // The money field of the result is passed under the extra key "type".
        startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", bean.getData().getMoney()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown and a pending verify end with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
