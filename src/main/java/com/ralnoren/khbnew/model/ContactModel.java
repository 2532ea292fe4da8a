/*
 * Sends one member-list request per call to list, off the main thread, and reports back through
 * the callback given at construction. A successful answer arrives as onNext; an unsuccessful
 * answer or a failed request arrives as onError.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.presenter.CommonInterface;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the members of the user's company; the answer reaches the presenter on the main thread.
 */
public class ContactModel {

    /**
     * Set once in the constructor and shared by every request this model makes.
     */
    private CommonInterface<ContactListBean> listInterface;

    public ContactModel(CommonInterface<ContactListBean> listInterface) {
        this.listInterface = listInterface;
    }

    public void list(String token) {
        ApiManager.getInstance().list(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ContactListBean>() {
            @Override
            public void onCompleted() {
                listInterface.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listInterface.onError(e.toString());
            }

            @Override
            public void onNext(ContactListBean bean) {
                // An answer that arrives but is not a success goes to onError with its msg, so the
                // presenter never sees a failed bean in onNext.
                if (bean.isSuccess()) {
                    listInterface.onNext(bean);
                } else {
                    listInterface.onError(bean.getMsg());
                }
            }
        });
    }
}
