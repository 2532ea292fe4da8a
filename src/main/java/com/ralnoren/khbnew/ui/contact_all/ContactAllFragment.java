/*
 * Builds the header, an empty-state text and a vertical list, then asks a throwaway
 * ContactPresenter for the members using the saved token. The answer arrives on the main thread
 * and either replaces the adapter's rows and toggles the empty text, or is shown as an error
 * toast.
 */
package com.ralnoren.khbnew.ui.contact_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;
import com.ralnoren.khbnew.ui.contact_all.adapter.ContactAdapter;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.contact.ContactListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 通讯录: the contacts tab, the members of the user's company (/api/member/list); without any the
 * empty list's text shows.
 */
public class ContactAllFragment extends BaseFragment implements ContactListView {

    private ContactAdapter contactAdapter;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_all, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_contact_all_fragment));
        // Its visibility is set only once an answer arrives.
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new ContactAdapter(R.layout.item_contact);
        recyclerView.setAdapter(contactAdapter);
        // The presenter is not kept; the request runs each time onCreateView runs.
        new ContactPresenter(mContext, this).list(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onContactListSuccess(ContactListBean bean) {
        // getData must be non-null here; the whole adapter content is replaced, not appended.
        contactAdapter.setNewData(bean.getData());
        // An empty list shows the text; any member hides it.
        emptyView.setVisibility(bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        // The rows from an earlier success stay as they were.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
