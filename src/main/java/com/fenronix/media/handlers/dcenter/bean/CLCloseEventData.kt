package com.fenronix.media.handlers.dcenter.bean

/** The server closed this client's connection (cl-closed). */
class CLCloseEventData
