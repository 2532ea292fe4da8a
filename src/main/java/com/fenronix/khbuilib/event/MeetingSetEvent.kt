package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoConfig

/**
 * The video settings the room applies: the camera or screen-share format, what is shared (0
 * whiteboard, 1 screen, -1 nothing) and the kind of setting (type).
 */
class MeetingSetEvent(var videoConfig: VideoConfig, var share: Int? = -1, var type: Int)
