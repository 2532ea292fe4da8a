/*
 * Adds nothing to BaseBean, so only its status and message come through.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class FindCustomersBean extends BaseBean {
}
