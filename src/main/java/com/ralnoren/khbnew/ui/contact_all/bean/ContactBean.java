/*
 * An answer type with only BaseBean's own fields.
 */
package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class ContactBean extends BaseBean {
}
