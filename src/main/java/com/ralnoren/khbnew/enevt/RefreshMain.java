package com.ralnoren.khbnew.enevt;

/**
 * EventBus event: The main screen rebuilds its tabs (after a switch changed).
 */
public class RefreshMain {
}
