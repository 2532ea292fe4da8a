/*
 * No members beyond those of BaseBean, under a distinct type.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class UnBindCardBean extends BaseBean {
}
