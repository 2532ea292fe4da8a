package com.ralnoren.khbnew.web;

/**
 * EventBus event: The web page screens close (a meeting starts).
 */
public class FinishActivityEvent {
}
