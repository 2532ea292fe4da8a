package com.ralnoren.khbnew.ui.home_all.event;

/**
 * EventBus event: The own meeting room was edited: its info is loaded again.
 */
public class RefreshPrivateConfInfo {
}
