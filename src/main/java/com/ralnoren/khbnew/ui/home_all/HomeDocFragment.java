/*
 * Shows two stacked lists of the cloud space. On creation, one FilePresenter fetches the classes
 * with the stored token, and tapping a class asks it for that class's items by id. Each reply
 * replaces its list wholesale through setNewData. Errors from either call reach the shared onError
 * and show as a toast.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.FilePresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.SpaceclassAdapter;
import com.ralnoren.khbnew.ui.home_all.adapter.SpacelistAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.file.SpaceclassView;
import com.ralnoren.khbnew.view.file.SpacelistView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 云空间: the classes of the cloud space (spaceclass); a class lists its items below (spacelist).
 */
public class HomeDocFragment extends BaseFragment implements SpaceclassView, SpacelistView {

    private SpaceclassAdapter classAdapter;
    private SpacelistAdapter itemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_doc, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_home_doc_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        // One presenter serves both calls and reports back to this fragment, which implements both
        // view interfaces. It is kept only in a local variable, and the click lambda captures it.
        FilePresenter filePresenter = new FilePresenter(mContext, this);
        RecyclerView classList = view.findViewById(R.id.recycle_class);
        classList.setLayoutManager(new LinearLayoutManager(mContext));
        classAdapter = new SpaceclassAdapter(R.layout.item_name);
        classList.setAdapter(classAdapter);
        // The item list stays empty until a class is tapped. Each tap replaces the shown items
        // rather than adding to them.
        classAdapter.setOnItemClickListener((adapter, v, position) ->
                filePresenter.spacelist(SpUtils.getToken(mContext), classAdapter.getItem(position).getId()));
        RecyclerView itemList = view.findViewById(R.id.recycle_list);
        itemList.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new SpacelistAdapter(R.layout.item_name);
        itemList.setAdapter(itemAdapter);
        // Sent after both adapters exist, so onSpaceclassSuccess always has classAdapter to fill.
        filePresenter.spaceclass(SpUtils.getToken(mContext));
        return view;
    }

    @Override
    public void onSpaceclassSuccess(SpaceclassBean bean) {
        classAdapter.setNewData(bean.getData());
    }

    @Override
    public void onSpacelistSuccess(SpacelistBean bean) {
        itemAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
