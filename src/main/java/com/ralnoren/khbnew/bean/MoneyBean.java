/*
 * Declares no own fields; all it carries comes from BaseBean.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class MoneyBean extends BaseBean {
}
