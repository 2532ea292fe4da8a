/*
 * Collects a bank card number, spacing it into groups of four while it is typed, and asks the
 * presenter to look the card up by sending the saved token and the encrypted digits. The presenter
 * answers through the GetCardBinView callbacks. onError shows a toast. getCardBin either opens
 * ActivityBindStep2 with the bank name and the spaced number, or shows the server message. When
 * the starting intent has istopay set, the order extras are forwarded so the next step can
 * continue a payment; otherwise the card type is passed instead.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.utils.AESCBCUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.GetCardBinView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityBindStep21 extends AppCompatActivity implements GetCardBinView {

    private HeaderView mHeaderView;
    private RelativeLayout rlAdd;
    private EditText edtName,edtSFZ,edtPhone,edtCardNum;
    private PayPresenter payPresenter;
    /**
     * Length of the card text after the previous edit; comparing it with the new length tells
     * typing from deleting. Inside onTextChanged a parameter of the same name hides this field.
     */
    private int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_2_1);
        payPresenter = new PayPresenter(this,this);
        initView();
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        edtCardNum = findViewById(R.id.edt_num);
        rlAdd = findViewById(R.id.rl_add);

        mHeaderView.setHeader("绑定银行卡");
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
                // The number is sent encrypted, without the spaces inserted for display.
                payPresenter.getCardBin(SpUtils.getToken(ActivityBindStep21.this.getApplication()), AESCBCUtil.encrypt(
                        edtCardNum.getText().toString().replace(" ", "")
                ));
            }
        });

        edtCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Growing to 4, 9, 14 or 19 characters appends a space, so a separator follows
                // every fourth digit up to the sixteenth; for example typing the fourth digit
                // turns length 3 into 4, and the text becomes "1234 " with length 5.
                if (count <= edtCardNum.getText().toString().length() && (
                        edtCardNum.getText().toString().length() ==4 || edtCardNum.getText().toString().length() == 9 ||
                        edtCardNum.getText().toString().length() ==14 || edtCardNum.getText().toString().length() == 19
                        )) {
                    // setText runs this watcher again before count is updated; that nested pass
                    // sees length 5 with count still 3, matches neither branch and stores 5, so
                    // the space is not added twice.
                    edtCardNum.setText(edtCardNum.getText().toString() + " ");
                    int position = edtCardNum.getText().length();
                    edtCardNum.setSelection(position);
                } else if (count >= edtCardNum.getText().toString().length() && (
                        edtCardNum.getText().toString().length() ==4 || edtCardNum.getText().toString().length() == 9 ||
                                edtCardNum.getText().toString().length() ==14 || edtCardNum.getText().toString().length() == 19
                )) {
                    // Shrinking onto one of those lengths means the trailing space was just
                    // deleted, so the digit before it goes too: deleting from "1234 " gives length
                    // 4 with count 5, and the text becomes "123".
                    edtCardNum.setText(edtCardNum.getText().toString().substring(0,edtCardNum.getText().toString().length() - 1));
                    int position = edtCardNum.getText().length();
                    edtCardNum.setSelection(position);
                }
                // Stored last so that both branches compare against the length from before this
                // edit.
                count = edtCardNum.getText().toString().length();
            }
        });
    }

    @Override
    public void onError(String string) {
        ToastUtils.showErrorStatus(getApplication(),string);
    }

    @Override
    public void getCardBin(GetCodeBean getCodeBean) {
        // Only the result code NOP00000 advances; any other code keeps the user on this screen and
        // shows the returned message.
        if (getCodeBean.getData().getResult().getCode().equals("NOP00000")) {

            if (getIntent().getBooleanExtra("istopay",false)) {
                startActivity(new Intent(ActivityBindStep21.this.getApplication(),ActivityBindStep2.class)
                        .putExtra("istopay",true)
                        .putExtra("ordertoken",getIntent().getStringExtra("ordertoken"))
                        .putExtra("ordernum",getIntent().getStringExtra("ordernum"))
                        .putExtra("isplan",getIntent().getIntExtra("isplan",0))
                        .putExtra("bankname",getCodeBean.getData().getResult().getBankName())
                        .putExtra("banknum",edtCardNum.getText().toString())
                );
            } else {
                startActivity(new Intent(ActivityBindStep21.this.getApplication(),ActivityBindStep2.class)
                        .putExtra("bankname",getCodeBean.getData().getResult().getBankName())
                        .putExtra("banknum",edtCardNum.getText().toString())
                        .putExtra("banktype",getCodeBean.getData().getResult().getBankCardType())
                );
            }

            // The entry screen is closed once the next step has been started.
            finish();
        } else {
            ToastUtils.showShort(getApplication(),getCodeBean.getData().getResult().getMessage());
        }
    }
}
