/*
 * Shows a paged list of stream links for the signed-in user, topped by a header for the user's own
 * conference, and opens a player for the chosen link. Two presenters get this fragment as their
 * callback: one pages the list and one loads the conference details into the data field. The
 * header's watch, edit and invite actions read that field and do nothing until it has loaded.
 * onResume reloads both, pull-to-refresh and scroll-to-end reload the list, and an EventBus
 * refresh event reloads the details.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.VideoActivity;
import com.ralnoren.khbnew.ui.home_all.EditPrivateConfInfoFragment;
import com.ralnoren.khbnew.ui.home_all.ErWeiMaFragment;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.event.RefreshPrivateConfInfo;
import com.ralnoren.khbnew.ui.meeting_all.adapter.VRURListAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.conf.GetConfInfoView;
import com.ralnoren.khbnew.view.userinfo.VRURLView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoReplayFragment extends BaseFragment implements VRURLView, GetConfInfoView {

    @BindView(R.id.list_conf)
    RecyclerView mListConf;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Rows for every page loaded so far; onShorthandListSuccess empties it when page is 1 and
     * appends each later page.
     */
    private List<VRURLBean.InfoBean> datas = new ArrayList<>();
    private VRURListAdapter mConfListAdapter;
    private UserInfoPresenter mUserInfoPresent;
    /**
     * Last page asked for. onResume and pull-to-refresh reset it to 1, and each load-more adds one
     * before the request.
     */
    private int page = 0;
    private TextView tv_conf_id;
    private TextView tvSendShare;
    private TextView tvUrl;

    private ConfPresenter mGetConfConfPresenter;
    /**
     * Details of the user's own conference, null until onGetConfInfoSuccess first runs, so the
     * header actions check it before use.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view   = inflater.inflate(R.layout.fragment_my_meeting, container, false);
        ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView keeps exactly one subscription per
        // created view.
        EventBus.getDefault().register(this);
        mUserInfoPresent = new UserInfoPresenter(mContext, this);
        mGetConfConfPresenter = new ConfPresenter(mContext,this);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment starts over from page 1 and fetches the conference details
        // again.
        page = 1;
        requestData(page);
        mGetConfConfPresenter.info(SpUtils.getToken(mContext),SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    /**
     * Runs on the main thread, so the header text views can be updated directly when the details
     * arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshPrivateConfInfo refresh) {
        mGetConfConfPresenter.info(SpUtils.getToken(mContext),SpUtils.getUserInfo(mContext).getSelf_conf());
    }

    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        // Pull-to-refresh reloads only the list; the conference header is left as it is.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestData(page);
        });
        mConfListAdapter = new VRURListAdapter(R.layout.item_vrurl);

        mListConf.setLayoutManager(new LinearLayoutManager(mContext));

        mListConf.setAdapter(mConfListAdapter);
        mConfListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            //直播大厅的点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's RTMP address is what the player gets as its "url" extra.
                VRURLBean.InfoBean item = (VRURLBean.InfoBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), VideoActivity.class).putExtra("url",
                        item.getRtmp()));

            }
        });


        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // list; the title and conference id views are hidden.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.head_conf_list, null);
        tv_conf_id = inflate.findViewById(R.id.tv_conf_id);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        tvUrl = inflate.findViewById(R.id.tv_url);
        tv_conf_id.setVisibility(View.GONE);
        tvSendShare = inflate.findViewById(R.id.tv_send_share);
        // The invite button is shown only if at least one sharing channel or the IM switch is on.
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        if (invitation.isWechat() || invitation.isEmail() || invitation.isMessage() || invitation.isCopy() ||
                SpUtils.getSwitches(mContext).isIm()) {
            tvSendShare.setVisibility(View.VISIBLE);
        }else {
            tvSendShare.setVisibility(View.GONE);
        }
        TextView tv_start = inflate.findViewById(R.id.tv_start);
        tv_start.setText("观看直播");

        //邀请参会
        tvSendShare.setOnClickListener(v -> {
            popupShareLive();
        });
        // Watch uses the conference's own vrurl rather than any row, and does nothing before the
        // details load.
        inflate.findViewById(R.id.tv_start).setOnClickListener(v -> {
            if (data != null) {
                startActivity(new Intent(getActivity(), VideoActivity.class).putExtra(
                        "url",data.getVrurl()));
            }
        });
        //编辑信息
        inflate.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            // Editing needs both loaded details and a network connection; either one missing shows
            // the same toast.
            boolean netStatus = NetUtil.getNetStatus(mContext);
            if (data != null && netStatus) {
                if (AppUtils.isTabletDevice(mContext)) { //如果是平板布局
                    EditPrivateConfInfoFragment instance = new EditPrivateConfInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("confdetailBean", data);
                    bundle.putInt("titleType", 1);
                    // On tablets the edit screen is added as a fragment in MeetingAllFragment's
                    // container; on phones NextActivity hosts it, picked by the "tag" extra.
                    FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), instance.getClass(), MeetingAllFragment.id, bundle);
                } else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("confdetailBean", data);
                    bundle.putInt("titleType", 1);
                    intent.putExtras(bundle);
                    intent.putExtra("tag", "EditPrivateConfInfoFragment");
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
            }
        });
        mConfListAdapter.addHeaderView(inflate);

        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page when the list scrolls to its end; the field is incremented before
        // the call, so a reply sees the new page number.
        mConfListAdapter.setOnLoadMoreListener(() -> requestData(++page), mListConf);
    }

    /**
     * Asks for 10 rows of the given page. The reply comes back through onShorthandListSuccess or
     * onError.
     */
    private void requestData(int page) {
        Log.i("MeetingFragment", "requestData: " + page);
        mUserInfoPresent.getPushUrl(SpUtils.getToken(mContext), page, 10);

    }

    @Override
    public void onGetConfInfoSuccess(ConfDetailBean item) {
        // Stores the details for the header actions and fills the id and URL text. The id goes
        // through TextUtils.addFlag before display.
        data = item.getData();
        if (data != null) {
            String cid = data.getCid();
            cid = TextUtils.addFlag(cid);
            tv_conf_id.setText(cid);
            tvUrl.setText(data.getVrurl());
        }
    }

    /**
     * Failure callback: stops the refresh spinner and ends load-more, so no further pages are
     * asked for until a refresh, then shows the message.
     */
    @Override public void onError(String message) {
        if (mRefreshLayout!=null){
            mRefreshLayout.setRefreshing(false);
        }
        mConfListAdapter.loadMoreEnd();
        ToastUtils.showErrorStatus(mContext, message);
    }

    //邀请参会
    private void popupShareLive() {
        // Builds the share sheet from the current switches; each enabled channel adds its label in
        // a fixed order.
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitation = SpUtils.getSwitches(mContext).getInvitation();
        List<String> array = new ArrayList<>();
        String chenxunShare=getString(R.string.chenxun_share);
        String shareWechat=getString(R.string.share_we_chat);
        String sendShortMsg=getString(R.string.send_short_msg);
        String sendEmail=getString(R.string.send_email);
        String contacts = getString(R.string.share_to);
        String shareToCorpContacts=contacts+" "+ getString(R.string.corporate_contact);
        String shareToCopy=getString(R.string.copy_to_copy);
        String qrCode=getString(R.string.code_invite);
        // The in-app share entry appears only when the application's process name equals this
        // fixed value.
        if ("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            array.add(chenxunShare);
        }
        if (invitation.isWechat()) {
            array.add(shareWechat);
        }
        if (invitation.isMessage()) {
            array.add(sendShortMsg);
        }
        if (invitation.isEmail()) {
            array.add(sendEmail);
        }
        if (SpUtils.getSwitches(mContext).isIm()) {
            array.add(shareToCorpContacts);
        }
        if (invitation.isCopy()) {
            array.add(shareToCopy);
        }
        // The QR code entry is always added, so the sheet has at least one item.
        array.add(qrCode);
        String[] items = array.toArray(new String[0]);
        new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(getString(R.string.cancel))
                .setDestructive(items)
                .setOnItemClickListener((o, position) -> {
                    // -1 is the cancel position and does nothing. For example, with only WeChat
                    // and copy enabled, items is [WeChat, copy, QR code] and position 1 means
                    // copy.
                    if (position == -1) {
                        return;
                    }
                    String showString = items[position];
                    // Choices are told apart by comparing label text, so each label must be a
                    // distinct string. A choice made before the details load, or with no network,
                    // only shows a toast.
                    if (NetUtil.getNetStatus(mContext) && data != null) {
                        if (chenxunShare.equals(showString)) {
                            OneShareUtils.shareChengxun(mContext, data);
                        } else if (shareWechat.equals(showString)) {
                            OneShareUtils.shareByWeChat(mContext, data);
                        } else if (sendEmail.equals(showString)) {
                            OneShareUtils.shareByEmail(mContext, data);
                        } else if (sendShortMsg.equals(showString)) {
                            OneShareUtils.shareBySMS(mContext, data);
                        } else if (shareToCorpContacts.equals(showString)) {
                            if (AppUtils.isTabletDevice(mContext)) {
                                SelCorContactFragment fragment = new SelCorContactFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), fragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "SelCorContactFragment");
                                startActivity(intent);
                            }
                        } else if (shareToCopy.equals(showString)) {
                            OneShareUtils.shareByPainter(mContext, data);
                            ToastUtils.showShort(mContext, getString(R.string.copy_success));
                        } else if (qrCode.equals(showString)) {
                            Bundle bundle = new Bundle();
                            // The QR screen gets only the room URL, not the whole conference
                            // object.
                            bundle.putString("conf_url", data.getRoomUrl());
                            if (AppUtils.isTabletDevice(mContext)) {
                                ErWeiMaFragment erWeiMaFragment = new ErWeiMaFragment();
                                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), erWeiMaFragment.getClass(), MeetingAllFragment.id, bundle);
                            } else {
                                Intent intent = new Intent(mContext, NextActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("tag", "ErWeiMaFragment");
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.checked_net_or_no_know));
                    }
                }).build().setCancelable(true).show();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShorthandListSuccess(VRURLBean items) {
        if (mRefreshLayout!=null){
            mRefreshLayout.setRefreshing(false);
        }
        mConfListAdapter.loadMoreComplete();

        // A page reply of 1 replaces the list, and any other page is appended. For example, two
        // full pages of 10 give 20 rows, and a refresh that returns 3 leaves 3.
        List<VRURLBean.InfoBean> info = items.getData().getInfo();
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(info);
        mConfListAdapter.setNewData(datas);
        // A reply shorter than CommonData.PAGE_COUNT is treated as the last page, and further
        // load-more stops.
        if (info.size() < CommonData.PAGE_COUNT && info.size() < CommonData.PAGE_COUNT) {
            mConfListAdapter.loadMoreEnd();
        }
    }

}
