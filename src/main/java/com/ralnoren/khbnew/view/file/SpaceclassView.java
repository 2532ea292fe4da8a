/*
 * Presenter callback pair: onSpaceclassSuccess gets a SpaceclassBean, and onError gets a failure
 * message.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 云空间: its classes.
 */
public interface SpaceclassView extends BaseView {

    void onSpaceclassSuccess(SpaceclassBean bean);
}
