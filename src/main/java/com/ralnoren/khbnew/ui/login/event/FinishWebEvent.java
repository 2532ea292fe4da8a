package com.ralnoren.khbnew.ui.login.event;

/**
 * EventBus event: Pages that show a meeting or a web page close (a join failed or needs a login).
 */
public class FinishWebEvent {
}
