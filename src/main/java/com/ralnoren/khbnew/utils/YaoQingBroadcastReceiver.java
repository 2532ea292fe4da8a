/*
 * Routes a received broadcast, by its extras, either to starting a screen or to sharing the
 * current conference detail. The checks run in a fixed order and the first match wins:
 * "startmember", then "shengji", then "startLive", then a non-null "flag", and otherwise the
 * "type" extra picks a share channel. Sharing happens only when NetUtil reports a network and the
 * application holds conference detail data. If either is missing, a toast is shown instead. The
 * received context is kept in a field and reused by every branch.
 */
package com.ralnoren.khbnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.VRURLDialog;

public class YaoQingBroadcastReceiver extends BroadcastReceiver {
    /**
     * Overwritten on every onReceive, so it only ever holds the context of the latest broadcast.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Log.v("receiver","收到广播");
        // Both this flag and "shengji" open the same NextActivity screen with tag
        // "PlanNewFragment" and isLeft false, so either extra gives the same result.
        if (intent.getBooleanExtra("startmember",false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLeft", false);
            Intent intent1 = new Intent(mContext, NextActivity.class);
            intent1.putExtras(bundle);
            intent1.putExtra("tag", "PlanNewFragment");
            context.startActivity(intent1);
        }else if (intent.getBooleanExtra("shengji",false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLeft", false);
            Intent intent1 = new Intent(mContext, NextActivity.class);
            intent1.putExtras(bundle);
            intent1.putExtra("tag", "PlanNewFragment");
            mContext.startActivity(intent1);

        }else {
                Log.v("receiver","收到广播"+intent.getBooleanExtra("startLive",false));
                if (intent.getBooleanExtra("startLive",false)) {
                    Log.v("receiver","进入1");
                    // This is the only start in this receiver that adds FLAG_ACTIVITY_NEW_TASK,
                    // and VRURLDialog is opened with no extras.
                    context.startActivity(new Intent(mContext, VRURLDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else {
                    // Any non-null "flag", even an empty one, selects this branch, and its value
                    // is never read.
                    if(intent.getStringExtra("flag")!=null){
                        Intent intent1 = new Intent(mContext, NextActivity.class);
                        intent1.putExtra("tag", "AboutCallBackFragment");
                        context.startActivity(intent1);
                    }
                    else{
                        boolean netStatus = NetUtil.getNetStatus(mContext);
                        // No room loaded yet counts as no conference detail.
                        ConfDetailBean confDetailBean = KHBApplication.getApp().getConfDetailBean();
                        // getData may also return null, and the check below treats that the same
                        // as having no room loaded.
                        ConfDetailBean.ConfdetailBean confdetailBean = confDetailBean == null ? null : confDetailBean.getData();
                        Log.v("receiver","收到广播");
                        if (netStatus && null != confdetailBean) {
                            // "type" defaults to 1, so a broadcast without it shares by WeChat. 1
                            // is WeChat, 2 SMS, 3 email and 4 shareByPainter plus a copy-success
                            // toast. Any other value does nothing and shows no toast.
                            if(intent.getIntExtra("type",1) == 1){
                                OneShareUtils.shareByWeChat(mContext,confdetailBean);
                            }else if(intent.getIntExtra("type",1) == 3){
                                OneShareUtils.shareByEmail(mContext,confdetailBean);
                            }else if(intent.getIntExtra("type",1) == 2){
                                OneShareUtils.shareBySMS(mContext,confdetailBean);
                            }else if(intent.getIntExtra("type",1) == 4){
                                OneShareUtils.shareByPainter(mContext,confdetailBean);
                                ToastUtils.showShort(mContext,mContext.getString(R.string.copy_success));
                            }
                        } else {
                            // No network and no conference detail both end here with the same
                            // message.
                            ToastUtils.showShort(mContext, mContext.getString(R.string.checked_net_or_no_know));
                        }
                    }
                }


        }

    }

}
