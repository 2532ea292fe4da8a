package com.fenronix.media.handlers.dcenter.bean

/** Room data pushed by the server. */
class RoomData
