/*
 * Two shared MeetingSetEvent instances, each built lazily, that differ only in the last argument.
 */
package com.fenronix.khbuilib.event

import com.fenronix.media.utils.VideoUtils

object MeetingDataHelper {

    val meetingSetEvent by lazy {
        MeetingSetEvent(VideoUtils.getInstance().r360, -1,1)
    }

    val meetingScreenEvent by lazy {
        MeetingSetEvent(VideoUtils.getInstance().r360, -1,2)
    }
}
