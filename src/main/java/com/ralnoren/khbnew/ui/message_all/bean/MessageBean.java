/*
 * Empty message response type; its fields come only from BaseBean.
 */
package com.ralnoren.khbnew.ui.message_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class MessageBean extends BaseBean {
}
