package com.fenronix.khbuilib.engine

/**
 * The notification shown while the app is in a meeting: title, text and small icon.
 */
class KHBNotificationConfig(val title: String, val content: String, val iconRes: Int)
