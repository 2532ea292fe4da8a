package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class ConfVideoListBean extends BaseBean {
}
