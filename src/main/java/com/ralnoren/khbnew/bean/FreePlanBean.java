/*
 * Wraps one DataBean whose only content is an EnteryDataBean borrowed from ConfDeploy, so both
 * responses share the same prompt, illustration and button shapes, and changes to that nested
 * class reach this one too.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class FreePlanBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ConfDeploy.DataBean.EnteryDataBean entery_data;

        public ConfDeploy.DataBean.EnteryDataBean getEntery_data() {
            return entery_data;
        }

        public void setEntery_data(ConfDeploy.DataBean.EnteryDataBean entery_data) {
            this.entery_data = entery_data;
        }
    }
}
