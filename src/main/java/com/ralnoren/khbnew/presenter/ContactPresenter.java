/*
 * Connects one ContactModel to the view. list forwards the token, and the member list or an error
 * comes back through a single callback that reaches the view only if it implements
 * ContactListView.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.model.ContactModel;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.contact.ContactListView;

/**
 * Presenter for the company's member list; results reach the view when it implements
 * ContactListView.
 */
public class ContactPresenter {

    private ContactModel contactModel;
    private ContactListView contactListView;

    public ContactPresenter(Context context, BaseView baseView) {
        if (baseView instanceof ContactListView) {
            this.contactListView = (ContactListView) baseView;
        }
        // listInterface, a field initializer, is already set when this line runs.
        contactModel = new ContactModel(listInterface);
    }

    /**
     * 企业首页-员工列表
     */
    public void list(String token) {
        contactModel.list(token);
    }

    /**
     * The view learns the outcome only through onContactListSuccess or onError; completion is
     * dropped.
     */
    private CommonInterface<ContactListBean> listInterface = new CommonInterface<ContactListBean>() {
        @Override
        public void onError(String error) {
            if (contactListView != null) {
                contactListView.onError(error);
            }
        }

        @Override
        public void onNext(ContactListBean data) {
            if (contactListView != null) {
                contactListView.onContactListSuccess(data);
            }
        }

        @Override
        public void onCompleted() {
        }
    };
}
