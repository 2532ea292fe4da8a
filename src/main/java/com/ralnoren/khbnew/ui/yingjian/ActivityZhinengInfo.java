/*
 * Shows the detail page for one hardware item received through the "databean" intent extra: a
 * header image, a chain of detail images, and the name, price and introduction text. Each image is
 * loaded as a Bitmap with Glide. When it is ready, it is sized to the full screen width, with the
 * height scaled to keep the bitmap's aspect ratio. The comma-separated detail string drives the
 * image chain: the first entry goes into the layout's fixed imgContent2, and each later entry gets
 * a new ImageView appended to llcontent. The buy button passes the same bean and the incoming
 * saletype to the order screen.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

/**
 * 智能硬件详情
 */

public class ActivityZhinengInfo extends AppCompatActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.img_content2)
    ImageView imgContent2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.btn_buy)
    NormalButton btnBuy;
    @BindView(R.id.ll_content)
    LinearLayout llcontent;

    /**
     * Read from the launching intent in onCreate; the text fields, image loads and buy intent all
     * read from it.
     */
    private TerminalListBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_info);

        ButterKnife.bind(this);
        // The list screen puts the adapter item for the tapped row under this key.
        mDataBean = getIntent().getParcelableExtra("databean");


        // asBitmap hands back the decoded Bitmap itself, so its pixel size can be read before it
        // is shown; the callback runs after the download completes, later than the rest of
        // onCreate.
        Glide.with(getApplication()).asBitmap().load(PictrueUtils.getImageUrl(mDataBean.getImage())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                final int bitmapWidth = resource.getWidth();  //获取图片的宽和高
                final int bitmapHeight = resource.getHeight();

                //获取屏幕宽度，按图片比例计算高度
                int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
                // Integer math multiplies before dividing to keep precision: an 800x600 bitmap on
                // a 1080-wide screen gives 600*1080/800 = 810 px tall.
                int displayHeight = bitmapHeight * displayWidth / bitmapWidth;

                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(displayWidth,
                        displayHeight);
                imgContent.setLayoutParams(lp);

                imgContent.setImageBitmap(resource);
            }
        });

        // When detail is null no views are added and imgContent2 stays empty; an empty string
        // still splits into one empty entry, which is loaded into imgContent2.
        String detail = mDataBean.getDetail();
        if (detail != null) {
            String array[] = detail.split(",");
            for (int m = 0; m < array.length; m++) {
                // Copy of the loop index for the callback, which runs after the loop has finished.
                final int finalM = m;
                // For "a,b,c", entry a uses imgContent2 and two new views are created, one each
                // for b and c.
                final ImageView detailView = finalM == 0 ? null : new ImageView(getApplication());
                if (detailView != null) {
                    // Added with no image and no explicit size; it stays empty until its own
                    // bitmap arrives.
                    llcontent.addView(detailView);
                }
                Glide.with(getApplication()).asBitmap().load(PictrueUtils.getImageUrl(array[m])).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        final int bitmapWidth = resource.getWidth();  //获取图片的宽和高
                        final int bitmapHeight = resource.getHeight();
                        //获取屏幕宽度，按图片比例计算高度
                        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
                        // Same full-width scaling rule as the header image.
                        int displayHeight = bitmapHeight * displayWidth / bitmapWidth;

                        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(displayWidth,
                                displayHeight);

                        // The first detail image reuses the fixed view from the layout; later ones
                        // fill views appended to llcontent in list order before loading began.
                        if (finalM == 0) {
                            imgContent2.setLayoutParams(lp);

                            imgContent2.setImageBitmap(resource);
                        } else {
                            detailView.setLayoutParams(lp);
                            detailView.setImageBitmap(resource);
                        }
                    }
                });
            }
        }


        tvName.setText(mDataBean.getName());
        // The price value is appended after the yuan sign as it is, with no number formatting.
        tvMoney.setText("￥" + mDataBean.getPrice());
        tvContent.setText(mDataBean.getIntroduction());

        // The left header button closes this screen; the right one does nothing.
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getResources().getString(R.string.zhineng_yingjian));


        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sale type comes from this screen's own intent and falls back to 1 when
                // absent; the list screen always sets it.
                startActivity(new Intent(getApplication(), ActivityZhinengOrder.class)
                        .putExtra("databean", mDataBean)
                        .putExtra("saletype", getIntent().getIntExtra("saletype", 1))

                );
            }
        });

    }


}
