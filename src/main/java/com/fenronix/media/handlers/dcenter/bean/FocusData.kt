package com.fenronix.media.handlers.dcenter.bean

/** The focus (spotlight) data of a peer, sent as a JSON string. */
class FocusData
