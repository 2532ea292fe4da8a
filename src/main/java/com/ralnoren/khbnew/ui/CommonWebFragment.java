/*
 * Shows a web page in a WebView under a header bar, with a loading bar and sharing actions.
 * onCreateView reads the fragment arguments, then sets up the header, the WebView and the loading
 * bar in that order. The WebView client keeps http and https links inside the view and hands every
 * other link to another app, while the chrome client drives the loading bar. Depending on the
 * arguments, the header's right button opens either a share sheet (WeChat moments, WeChat, SMS,
 * browser) or a drop-down menu with share and copy entries. onDestroy empties, detaches and
 * destroys the WebView.
 */
package com.ralnoren.khbnew.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeMoreAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.SharePopwindow;
import com.mob.MobSDK;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.ArrayList;
import java.util.List;

public class CommonWebFragment extends BaseFragment {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.web_view)
    WebView mWebView;// 使用WebView容器显示页面数据
    @BindView(R.id.seek_bar)
    ProgressBar seekBar;
    /**
     * Filled from the "header" and "url" arguments; when mUrl is null the page falls back to the
     * main URL, but mUrl itself stays null for sharing and copying.
     */
    private String mHeader, mUrl;
    private boolean isLeft;
    /**
     * A new instance is created on each share tap in initHeadView's listener; itemsonclick
     * dismisses it, so it has been set before any of its items can be clicked.
     */
    private SharePopwindow sharePopwindow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conf_web, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        mHeader = getArguments().getString("header");
        mUrl = getArguments().getString("url");
        Log.v("commonwebf998", "" + mUrl);
        isLeft = getArguments().getBoolean("isLeft", false);
        // initHeadView installs the header listener first, so the "show" block below can replace
        // it.
        initHeadView();
        initWebView();
        initSeekBar();
        // 显示分享按钮
        if (getArguments().getBoolean("show")) {
            headerView.setRightImage(true);
            headerView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    AppManager.getAppManager().finishActivity();
                }

                @Override
                public void onRightClick() {
                    showPopWindow();

                }
            });
        }
        return view;
    }

    private void initSeekBar() {
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        seekBar.setMax(100);
        if (seekBar.getVisibility() != View.VISIBLE) {
            seekBar.setVisibility(View.VISIBLE);
        }
    }
    private void initHeadView() {
        // The share icon appears only when the "share" argument is true and the invitation
        // switch's isWechat() is true; on a pad the white icon variant is used.
        if(getArguments().getBoolean("share", false)){
            if (SpUtils.getSwitches(mContext).getInvitation().isWechat()){
                if (CommonDataUrl.ISPAD){
                    headerView.setRightImage(true).setRightImageRes(R.drawable.icon_home_share_white);
                }else
                    headerView.setRightImage(true).setRightImageRes(R.drawable.icon_home_share);
            }
        }
        headerView.setHeader(mHeader==null?"":mHeader).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {

            @Override
            public void onLeftClick() {
                Log.v("commonwebfragment99","返回");
                AppManager.getAppManager().finishActivity();

            }

            @Override
            public void onRightClick() {
                 // The same two checks run again, so a tap on the right area opens nothing unless
                 // the share icon was enabled above.
                 if(getArguments().getBoolean("share", false)){
                    if (SpUtils.getSwitches(mContext).getInvitation().isWechat()){
                        Log.v("commonwebfragment99","分享");
                        sharePopwindow = new SharePopwindow(getActivity(), itemsonclick);
                        // ColorDrawable(0) is fully transparent, and backgroundalpha dims the
                        // activity to 40% while the sheet is shown at the bottom of the screen.
                        ColorDrawable dw = new ColorDrawable(0);
                        sharePopwindow.setBackgroundDrawable(dw);
                        sharePopwindow.backgroundalpha(getActivity(), 0.4f);  //透明度
                        sharePopwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }

            }
        });
    }




    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 允许使用js打开新window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode scales the page to fit the screen width when
        // it first loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        // 设置JavaScript代码是否可运行。缺省值是'false‘
        webSettings.setJavaScriptEnabled(true);
        // 允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.i("CommonWebFragment:url==",url);
                if ((url.startsWith("http:") || url.startsWith("https:")) && !url.contains("targetBrowser")) {
                    webView.loadUrl(url);
                } else {
                    Log.i("CommonWebFragment:","跳转到浏览器");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // If no installed app handles the link, the exception is caught and
                        // logged, and nothing is opened.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("CommonWebFragment:", "no handler for " + url, e);
                    }
                }
                // Every branch returns true, so the WebView never navigates on its own; each load
                // is started explicitly above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 45 sets the bar to 45 of 100; at 100 the bar is hidden.
                if (newProgress < 100) {
                    seekBar.setProgress(newProgress);// 进度更新
                } else {
                    seekBar.setVisibility(View.GONE);// 进度完成，隐藏
                }
            }
        });

        // A null "url" argument loads the main URL instead.
        mWebView.loadUrl(mUrl == null ? CommonDataUrl.getMainUrl() : mUrl);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The page is replaced with an empty document and the history is cleared before the
            // view is detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // destroy() runs only after the view is removed from its parent; nulling the field
            // makes a second pass skip this block.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
    private void showPopWindow() {
        // The root view must already be laid out, because its width sets the popup size.
        int width = getView().getWidth();
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = layoutInflater.inflate(R.layout.layout_add_popupwindow, null);
        RecyclerView recyclerView = popupWindowView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        List<HomeMoreBean> list = new ArrayList<>();
        list.add(new HomeMoreBean("分享", R.drawable.icon_home_share_pop, "downlink"));
        list.add(new HomeMoreBean("复制", R.drawable.icon_home_find_pop, "copy"));
        popupWindowView.measure(0, 0);

        // The division is done first: with a width of 1080, this gives 1080 / 3 = 360, then 360 *
        // 2 = 720.
        int popupWidth = width / 3 * 2;
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        HomeMoreAdapter homeMoreAdapter = new HomeMoreAdapter(R.layout.item_home_more, list);
        recyclerView.setAdapter(homeMoreAdapter);
        homeMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.v("commonwebfragment99","分享选择");
            popupWindow.dismiss();
            // HomeAllFragment's static view and frameLayout are made visible again only when
            // frameLayout is set.
            if (HomeAllFragment.frameLayout!=null){
                HomeAllFragment.view.setVisibility(View.VISIBLE);
                HomeAllFragment.frameLayout.setVisibility(View.VISIBLE);
            }
            // The cases match the type strings given to the two beans above, "downlink" and
            // "copy".
            switch (((HomeMoreBean)adapter.getItem(position)).getType()) {
                case "downlink":
                        shareAction();
                    break;
                case "copy":
                    // 将链接复制到剪切板上
                    CommonUtils.copyPaintString(mContext, mUrl);
                    // 提示已复制
                    ToastUtils.showShort(mContext, getString(R.string.copy_success));
                    break;
                default:
                    break;
            }
        });

        // 定位popupwindow并展示
        int[] location = new int[2];
        headerView.getRightAction().getLocationOnScreen(location);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Dismissing the popup, whether by an item tap or an outside touch, restores full window
        // opacity.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        // The negative x offset lines up the popup's right edge with the icon's right edge; for
        // example, with a popup width of 720 and an icon width of 96, x is -624.
        popupWindow.showAsDropDown(headerView.getRightImg(), -popupWidth+headerView.getRightImg().getMeasuredWidth(), 0);
        backgroundAlpha(0.4f);
    }
    /**
     * 一键分享
     */
    void shareAction() {
        // Shares a fixed title, text and image, with mUrl as the link, through the one-key share
        // dialog.
        OnekeyShare oks = new OnekeyShare();
       oks.setTitle("分享");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("分享链接");
        oks.setImageUrl("https://share.example/img/9.png");
        oks.setUrl(mUrl);
        oks.show(MobSDK.getContext());
    }
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // The alpha ranges from 0.0 (fully transparent) to 1.0 (opaque) and applies to the whole
        // activity window.
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsonclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            sharePopwindow.dismiss();
            switch (v.getId()) {
                case R.id.itv_wechat_moments:
                    // Each target appends "&awview=0" to mUrl; the WeChat targets also pass the
                    // header as the title, plus the "share_content" and "share_img" arguments.
                    OneShareUtils.shareByWeChatMoments(mContext, mUrl+"&awview=0", mHeader, getArguments().getString("share_content"),getArguments().getString("share_img"));
                    break;
                case R.id.itv_we_chat:
                    OneShareUtils.shareByWeChat(mContext, mUrl+"&awview=0", mHeader, getArguments().getString("share_content"),getArguments().getString("share_img"));
                    break;
                case R.id.itv_sms:
                    // The SMS body is the title followed directly by the link, with no separator
                    // between them.
                    CommonUtils.sendSms(mContext, "", mHeader+mUrl+"&awview=0");
                    break;
                case R.id.itv_browser:
                    Intent intent= new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The same suffixed link is opened with ACTION_VIEW in whichever app handles
                    // it.
                    Uri uri=Uri.parse(mUrl+"&awview=0");
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

}
