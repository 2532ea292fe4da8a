package com.fenronix.khbuilib.ui

/** Told of the choices made in the multilingual (interpreting, shorthand, subtitle) settings. */
interface DialogMultilingualSettingListener
