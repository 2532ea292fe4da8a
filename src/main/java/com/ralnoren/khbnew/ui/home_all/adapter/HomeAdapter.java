/*
 * Renders home-screen entries as icon-and-name rows and turns a tap on a row into navigation
 * chosen by the entry's type string. The icon comes from a bundled resource when the entry has no
 * conference image URL; otherwise Glide loads the remote image. A tap first makes
 * HomeAllFragment's static overlay container visible. For most types, a tablet swaps a fragment
 * into the HomeAllFragment.id container, while a phone launches NextActivity with a "tag" extra
 * naming that fragment. A few types open dedicated activities on every device, and goConfMode
 * builds the shared create-conference arguments for the camera and broadcast types.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.FileDocListActivity;
import com.ralnoren.khbnew.ui.file.VideoFileListActivity;
import com.ralnoren.khbnew.ui.file.YunPanActivity;
import com.ralnoren.khbnew.ui.home_all.ClassModeFragment;
import com.ralnoren.khbnew.ui.home_all.EditNormalConfFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.HomeMoreFragment;
import com.ralnoren.khbnew.ui.home_all.JoinConfFragment;
import com.ralnoren.khbnew.ui.home_all.SpzyFragment;
import com.ralnoren.khbnew.ui.home_all.StartConfFragment;
import com.ralnoren.khbnew.ui.home_all.StartDuiJiangFragment;
import com.ralnoren.khbnew.ui.home_all.StartZhiBOFragment;
import com.ralnoren.khbnew.ui.home_all.XczyFragment;
import com.ralnoren.khbnew.ui.home_all.YcylFragment;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.ui.resourse.ResourseCenterActivity;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Context passed in by the caller, used for the tablet check, Glide and most intents; some
     * branches use the base adapter's mContext instead.
     */
    private Context context;

    /**
     * Manager whose HomeAllFragment.id container receives fragments when the device is a tablet.
     */
    private FragmentManager fragmentManager;


    /**
     * The row layout given to the base adapter must contain iv_icon and tv_nme, since convert
     * writes to both.
     */
    public HomeAdapter(int layoutResId, Context context, FragmentManager fragmentManager) {
        super(layoutResId);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {

        // Uses the project's own TextUtils, not android.text.TextUtils; both branches write to the
        // same iv_icon view.
        if(com.ralnoren.khbnew.utils.TextUtils.isEmpty(item.getConfUrl())){
            helper.setImageResource(R.id.iv_icon, item.getIcon_id());
        }else{
            ImageView imageView = helper.itemView.findViewById(R.id.iv_icon);
            Glide.with(context).load(PictrueUtils.getImageUrl(item.getConfUrl())).into(imageView);
        }

        helper.setText(R.id.tv_nme, item.getName());

        helper.itemView.setOnClickListener(v -> {
            // Guarded by frameLayout only, so the overlay is shown only after HomeAllFragment has
            // set its static container.
            if(HomeAllFragment.frameLayout!=null){
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }

            // The type must be non-null, because a Java switch on a null String throws
            // NullPointerException.
            Log.v("homeadapter99",item.getType());
            // Tablets show the page in the home container, phones open it in NextActivity
            switch (item.getType()) {
                // Opens the start-conference page with no arguments.
                case "start_conf":
                    if(AppUtils.isTabletDevice(context)){
                        StartConfFragment createFragement = new StartConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, createFragement.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent2 = new Intent(context, NextActivity.class);
                        intent2.putExtra("tag","StartConfFragment");
                        context.startActivity(intent2);
                    }

                    break;
                case "join_conf":
                    // The same bundle (type 0, isEdit false) becomes fragment arguments on a
                    // tablet or intent extras on a phone.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putBoolean("isEdit",false);
                    if(AppUtils.isTabletDevice(context)){
                        JoinConfFragment joinConfFragment =new JoinConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, joinConfFragment.getClass(), HomeAllFragment.id,bundle);
                    }else{
                        Intent intent3 = new Intent(context, NextActivity.class);
                        intent3.putExtras(bundle);
                        intent3.putExtra("tag","JoinConfFragment");
                        context.startActivity(intent3);
                    }

                    break;
                case "apply_meet":
                    Bundle b = new Bundle();
                    // A "create" flag with no mode, sent to a replaced fragment; goConfMode adds a
                    // mode and hasLeft and calls addFragment instead.
                    b.putString("flag", "create");
                    if(AppUtils.isTabletDevice(context)){
                        EditNormalConfFragment f = new EditNormalConfFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id, b);
                    }else{
                        Intent intent = new Intent(context, NextActivity.class);
                        intent.putExtras(b);
                        intent.putExtra("tag","EditNormalConfFragment");
                        context.startActivity(intent);
                    }

                    break;
                case "conf_zyzx":
                    // Opens the resource center on any device, with no tablet branch.
                    mContext.startActivity(new Intent(mContext, ResourseCenterActivity.class));
                    break;
                case "conf_mode":
                    if(AppUtils.isTabletDevice(context)){
                        HomeMoreFragment f = new HomeMoreFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent1 = new Intent(context, NextActivity.class);
                        intent1.putExtra("tag","HomeMoreFragment");
                        context.startActivity(intent1);
                    }
                    break;
                case "class_mode":
                    if(AppUtils.isTabletDevice(context)){
                        ClassModeFragment f = new ClassModeFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent2 = new Intent(context, NextActivity.class);
                        intent2.putExtra("tag","ClassModeFragment");
                        context.startActivity(intent2);
                    }
                    break;
                case "conf_yp":
                    // Always opens YunPanActivity, passing a fragment name in the tag extra, even
                    // on tablets.
                    Intent intent = new Intent(context, YunPanActivity.class);
                    intent.putExtra("tag","HomeCloudSpaceFragment");
                    context.startActivity(intent);
                    break;
                // The ycyl, xczy, shipinzhuye, conf_ppt and conf_fqzb cases below all follow the
                // same tablet-fragment or phone-NextActivity pattern, with no arguments.
                case "ycyl":

                    if(AppUtils.isTabletDevice(context)){
                        YcylFragment f = new YcylFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent8 = new Intent(context, NextActivity.class);
                        intent8.putExtra("tag","YcylFragment");
                        context.startActivity(intent8);
                    }
                    break;
                case "xczy":
                    if(AppUtils.isTabletDevice(context)){
                        XczyFragment f = new XczyFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent11 = new Intent(context, NextActivity.class);
                        intent11.putExtra("tag","XczyFragment");
                        context.startActivity(intent11);
                    }
                    break;
                case "shipinzhuye":
                    if(AppUtils.isTabletDevice(context)){
                        SpzyFragment f = new SpzyFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent12 = new Intent(context, NextActivity.class);
                        intent12.putExtra("tag","SpzyFragment");
                        context.startActivity(intent12);
                    }

                    break;
                case "freeCamera":
                    // Each of these three camera and broadcast types passes its own type string as
                    // the mode.
                    goConfMode("freeCamera");
                    break;
                case "mainBroadcast":
                    goConfMode("mainBroadcast");
                    break;
                case "mainCamera":
                    goConfMode("mainCamera");
                    break;
                case "conf_hywj":
                    // File and video lists open as activities on every device, each given a
                    // display title through the title extra.
                    Intent it = new Intent(mContext, FileDocListActivity.class);
                    it.putExtra("title","会议文件");
                    mContext.startActivity(it);
                    break;
                case "conf_lx":
                    Log.v("homeadapter99","进入2");
                    Intent intent2 = new Intent(mContext, VideoFileListActivity.class);
                    intent2.putExtra("title","视频");
                    mContext.startActivity(intent2);
                    break;
                case "conf_ppt":
                    if(AppUtils.isTabletDevice(context)){
                        StartDuiJiangFragment f = new StartDuiJiangFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent6 = new Intent(context, NextActivity.class);
                        intent6.putExtra("tag","StartDuiJiangFragment");
                        context.startActivity(intent6);
                    }

                    break;
                case "conf_fqzb":
                    if(AppUtils.isTabletDevice(context)){
                        StartZhiBOFragment f = new StartZhiBOFragment();
                        FragmentManagerUtil.replaceFragment(fragmentManager, f.getClass(), HomeAllFragment.id,null);
                    }else{
                        Intent intent7 = new Intent(context, NextActivity.class);
                        intent7.putExtra("tag","StartZhiBOFragment");
                        context.startActivity(intent7);
                    }

                    break;
                // These three types fall through to the same creation path as freeCamera.
                case "voiceConfCall":
                case "online_training_meeting":
                case "live_conf":
                    goConfMode("freeCamera");
                break;
                // Unknown types do nothing beyond making the overlay container visible.
                default:
                    break;
            }
        });
    }

    /**
     * Builds the create-conference arguments: for mode "mainCamera" the bundle is flag=create,
     * mode=mainCamera, hasLeft=true. On a tablet the editor fragment is put into the
     * HomeAllFragment.id container with addFragment rather than replaceFragment; on a phone the
     * bundle goes to NextActivity as extras, with tag EditNormalConfFragment.
     */
    private void goConfMode(String mode){
        Bundle bundle = new Bundle();
        bundle.putString("flag", "create");
        bundle.putString("mode",mode);
        bundle.putBoolean("hasLeft",true);
        if(AppUtils.isTabletDevice(context)){
            EditNormalConfFragment f = new EditNormalConfFragment();
            FragmentManagerUtil.addFragment(fragmentManager, f.getClass(), HomeAllFragment.id, bundle);
        }else{
            Intent intent = new Intent(context, NextActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("tag","EditNormalConfFragment");
            context.startActivity(intent);
        }
    }
}
