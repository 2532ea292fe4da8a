package com.fenronix.khbuilib.ui.adapter

/**
 * Told of a click in the user list: the item's content (or null, or "视图") and the action tag.
 */
interface OnUserItemClickListener {
    /**
     * data may be null or a plain string, so check its type before casting. extras tags which
     * action was clicked.
     */
    fun onClick(data: Any?, extras: String)
}
