/*
 * Lets the user tick colleagues in the company contact list and sends each ticked one the
 * conference passed as the "data" argument over IM. onCreateView wires the header, the list and
 * tick toggling, then asks ContactPresenter for the list, whose answer lands in
 * onContactListSuccess or onError. One set of mobile numbers is shared by the row binder, the tap
 * toggle and send, which the header's right button triggers.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.adapter.ContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.OneShareUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 企业通讯录: shares the conference handed as "data" with colleagues. Lists the company's members
 * (/api/member/list); each ticked member gets the meeting's invitation as an IM message.
 */
public class SelCorContactFragment extends BaseFragment implements ContactListView {

    /**
     * Mobile numbers of ticked contacts, in tick order so invitations go out in that order;
     * contacts sharing one number share one tick and get one invitation.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private ContactAdapter contactAdapter;
    /**
     * Conference to share, read once from the arguments and passed unchanged to every shareByIm
     * call.
     */
    private ConfDetailBean.ConfdetailBean data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        data = (ConfDetailBean.ConfdetailBean) getArguments().getSerializable("data");
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_sel_cor_contact_fragment)).setLeftImage(true).setRightText(getString(R.string.send)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
                send();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new ContactAdapter(R.layout.item_sel_contact) {
            // Rows are recycled, so each bind sets the checkbox from the set instead of keeping
            // whatever the previous row showed.
            @Override
            protected void convert(BaseViewHolder helper, ContactListBean.DataBean item) {
                super.convert(helper, item);
                ((CheckBox) helper.getView(R.id.cb_select)).setChecked(selected.contains(item.getMobile()));
            }
        };
        recyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener((adapter, v, position) -> {
            String mobile = contactAdapter.getItem(position).getMobile();
            // Toggle: remove returns false when the number was absent, and only then is it added;
            // a first tap on a row adds its number, a second tap removes it.
            if (!selected.remove(mobile)) {
                selected.add(mobile);
            }
            // Only the tapped row is rebound, which re-runs convert and redraws its checkbox.
            contactAdapter.notifyItemChanged(position);
        });
        new ContactPresenter(mContext, this).list(SpUtils.getToken(mContext));
        return view;
    }

    private void send() {
        // With nothing ticked, a toast asks for a selection and the page stays open.
        if (selected.isEmpty()) {
            ToastUtils.showShort(mContext, getString(R.string.select_contact_first));
            return;
        }
        // One IM share per ticked number; the confirmation toast and the pop below follow without
        // checking what these calls did.
        for (String mobile : selected) {
            OneShareUtils.shareByIm(mContext, data, mobile);
        }
        ToastUtils.showShort(mContext, getString(R.string.invite_sent));
        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
    }

    @Override
    public void onContactListSuccess(ContactListBean bean) {
        // The fetched list replaces the rows; ticks are keyed by mobile, so they still match after
        // the replacement.
        contactAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
