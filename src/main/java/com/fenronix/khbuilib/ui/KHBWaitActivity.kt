package com.fenronix.khbuilib.ui

/**
 * The waiting room (started by KHBEngine.startWaitConf for result 10), with the same extras as the
 * room screen.
 */
class KHBWaitActivity : BaseActivity()
