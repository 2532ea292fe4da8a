/*
 * Shows a dialog with a title, text, an image loaded through Glide, and a list of buttons taken
 * from ConfDeploy data. Tapping a button or cancel always dismisses the dialog and posts
 * FinishActivityEvent first. The button's button_type then picks a screen: on tablets a fragment
 * is added into the HomeAllFragment.id container, and on phones NextActivity starts with a "tag"
 * naming that fragment. Types other than entry and cancel need a stored token, or login opens
 * instead. isable is read in onCreate and on cancel taps, so it must be set before show().
 */
package com.ralnoren.khbnew.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.NotifyOwnerFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeLookFragment;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.my_all.MyRechargeFragment;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.web.FinishActivityEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 带标题、内容、图片和按钮列表的提示dialog
 */
public class ConfDialogNew extends Dialog {
    private RecyclerView recyclerview;
    private TextView cancle;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;
    /**
     * When true, the cancel text changes to "切换账号", touching outside no longer closes the dialog,
     * and cancel opens LoginActivity.
     */
    public boolean isable = false;
    /**
     * A FragmentActivity is needed both for its support fragment manager on tablets and for
     * starting activities on phones.
     */
    private FragmentActivity context;
    private String title;
    private String contact;
    private String imgUrl;
    /**
     * Rendered by DialogButtonAdapter in the given order; each item's button_type drives the click
     * routing.
     */
    private List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas;
    private DialogButtonAdapter dialogButtonAdapter;

    public ConfDialogNew(FragmentActivity context, String title, String contact, String imgUrl, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> datas) {
        // Arguments are only stored here, and views are built later in onCreate.
        super(context, R.style.dialogstyle);
        this.context = context;
        this.title = title;
        this.contact = contact;
        this.imgUrl = imgUrl;
        this.datas = datas;
    }

    /**
     * Called only for the "entry" button type; when it is null, entry just dismisses the dialog.
     */
    private OnEnterOnclickListener onEnterOnclickListener;

    /**
     * Lets the caller decide what entering means; the dialog is already dismissed when onEnter
     * runs.
     */
    public interface OnEnterOnclickListener {
        void onEnter();
    }

    public void setEnterOnclickListener(OnEnterOnclickListener onEnterOnclickListener) {
        this.onEnterOnclickListener = onEnterOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_conf_new);
        setCanceledOnTouchOutside(true);
        // Views must be looked up after setContentView and before the isable and text setup that
        // use them.
        initView();
        if (isable) {
            cancle.setText("切换账号");
            // This overrides the outside-touch setting made above, which applies only when isable
            // is false.
            setCanceledOnTouchOutside(false);
        }
        initEvent();
        tvTitle.setText(title);
        tvContent.setText(contact);
        // PictrueUtils.getImageUrl turns the stored imgUrl into the address Glide loads.
        Glide.with(context).load(PictrueUtils.getImageUrl(imgUrl)).into(iv);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        dialogButtonAdapter = new DialogButtonAdapter(R.layout.item_dialog_button, context, datas);
        recyclerview.setAdapter(dialogButtonAdapter);
        dialogButtonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The item is read from the adapter's own data at the tapped position.
                ConfDeploy.DataBean.EnteryDataBean.ButtonsBean buttonsBean = (ConfDeploy.DataBean.EnteryDataBean.ButtonsBean) adapter.getData().get(position);
                // The event is posted before any navigation, so the screens it finishes close
                // before the new one opens.
                EventBus.getDefault().post(new FinishActivityEvent());
                String button_type = buttonsBean.getButton_type();
                switch (button_type) {
                    case "entry":
                        if (onEnterOnclickListener != null) {
                            onEnterOnclickListener.onEnter();
                        }
                        break;
                    case "wallet":
                        if (!jumpLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLeft", true);
                            // Only the wallet route passes a "button_type" extra, with the value
                            // "3".
                            bundle.putString("button_type", "3");
                            if (AppUtils.isTabletDevice(context)) {
                                MyWalletFragment tabletFragment = new MyWalletFragment();
                                FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), tabletFragment.getClass(), HomeAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(context, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "MyWalletFragment");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "plan":
                        if (!jumpLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLeft", true);
                            if (AppUtils.isTabletDevice(context)) {
                                PlanNewFragment tabletFragment = new PlanNewFragment();
                                FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), tabletFragment.getClass(), HomeAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(context, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "PlanNewFragment");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "notice":
                        if (!jumpLogin()) {
                            if (AppUtils.isTabletDevice(context)) {
                                NotifyOwnerFragment tabletFragment = new NotifyOwnerFragment();
                                // Notice and recharge pass no bundle, so their fragments get null
                                // arguments on tablets and no extras on phones.
                                FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), tabletFragment.getClass(), HomeAllFragment.id, null);

                            } else {
                                Intent intent = new Intent(context, NextActivity.class);
                                intent.putExtra("tag", "NotifyOwnerFragment");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "welfare":
                        if (!jumpLogin()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLeft", true);
                            if (AppUtils.isTabletDevice(context)) {
                                HomeLookFragment tabletFragment = new HomeLookFragment();
                                FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), tabletFragment.getClass(), HomeAllFragment.id, bundle);

                            } else {
                                Intent intent = new Intent(context, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "HomeLookFragment");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "recharge":
                        if (!jumpLogin()) {
                            if (AppUtils.isTabletDevice(context)) {
                                MyRechargeFragment tabletFragment = new MyRechargeFragment();
                                FragmentManagerUtil.addFragment(context.getSupportFragmentManager(), tabletFragment.getClass(), HomeAllFragment.id, null);
                            } else {
                                Intent intent = new Intent(context, NextActivity.class);
                                intent.putExtra("tag", "MyRechargeFragment");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    // Cancel, like any type not listed here, does nothing beyond the dismissal and
                    // event above.
                    case "cancel":

                        break;
                }


            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back without the base class's handling keeps back from closing the
        // dialog; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.v("confdialognew9", "进入");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when no token is stored, after opening LoginActivity and showing a toast, and
     * each caller then skips its navigation.
     */
    private boolean jumpLogin() {
        Log.v("khbactivity99999", "从这里离开2");
        if (TextUtils.isEmpty(SpUtils.getToken(context))) {
            Intent intent;
            if ("public".equals(SpUtils.getcloudversion(context))) {
                intent = new Intent(context, LoginActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
            ToastUtil.toastShortMessage("请登录后操作");
            return true;
        }
        return false;
    }

    private void initEvent() {
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches post the event and dismiss; only the isable branch then opens
                // LoginActivity through the dialog's own context.
                if (isable) {
                    EventBus.getDefault().post(new FinishActivityEvent());
                    dismiss();
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    EventBus.getDefault().post(new FinishActivityEvent());
                    dismiss();

                }

            }
        });
    }

    /**
     * The IDs belong to dialog_conf_new, so this lookup only works after setContentView.
     */
    private void initView() {
        cancle = findViewById(R.id.tv_cancle);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        iv = findViewById(R.id.iv);
        recyclerview = findViewById(R.id.recycler_view);
    }

    public void setCancleFalse() {

    }
}
