package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class RechargeSubBean extends BaseBean {
}
