/*
 * getCloudServer is the success callback and receives a CloudServerBean; failures use onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CloudServerView extends BaseView {

    void getCloudServer(CloudServerBean bean);
}
