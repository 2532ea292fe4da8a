/*
 * Shows a menu of five rows, each opening another screen, under a header whose left button closes
 * this one; it keeps no state and makes no requests.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityChongZhiCenter2 extends AppCompatActivity {

    private HeaderView mHeaderView;
    private RelativeLayout rl1,rl2,rl3,rl4,rl5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_center2);
        initView();
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        rl1 = findViewById(R.id.rl_1);
        rl2 = findViewById(R.id.rl_2);
        rl3 = findViewById(R.id.rl_3);
        rl4 = findViewById(R.id.rl_4);
        rl5 = findViewById(R.id.rl_5);
        // The title comes from a string resource rather than a literal.
        mHeaderView.setHeader(getResources().getString(R.string.chongzhizhongxin));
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

        // The first three rows each start their activity with a plain intent and no extras.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), ActivityYuEChongZhi.class));
            }
        });

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), ActivityJiHuaChongzhi.class));
            }
        });

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplication(), YueListActivity.class));
            }
        });

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fourth row reuses NextActivity and passes PlanBuyBillFragment under the tag
                // extra.
                Intent intent1 = new Intent(getApplication(), NextActivity.class);
                intent1.putExtra("tag", "PlanBuyBillFragment");
                startActivity(intent1);
            }
        });

        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth row opens ActivityBindStep1, and this menu stays on the back stack
                // beneath it.
                startActivity(new Intent(getApplication(), ActivityBindStep1.class));
            }
        });
    }
}
