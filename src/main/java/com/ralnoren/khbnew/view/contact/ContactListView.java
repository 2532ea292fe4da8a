package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 企业通讯录: the members of the user's company.
 */
public interface ContactListView extends BaseView {

    /**
     * Called with the member list when the request succeeds.
     */
    void onContactListSuccess(ContactListBean bean);
}
