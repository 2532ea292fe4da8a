package com.fenronix.khbuilib.ui.bean

/**
 * The doc server's share notice (api/index/sharetips): whether to show it (open 1), and its text.
 */
class TipBean {
    var data: DataBean? = null

    class DataBean {
        /**
         * Stays 0 when the reply leaves the field out, so the notice is not shown.
         */
        var open: Int = 0
        var title: String? = null
        var content: String? = null
        var contentred: String? = null
    }
}
