package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Declares nothing extra, so only the fields BaseBean defines are read.
 */
public class ThirdLoginBean extends BaseBean {
}
