package com.ralnoren.khbnew.ui.login.event;

/**
 * EventBus event: The current plan changed.
 */
public class UpPlanEvent {
}
