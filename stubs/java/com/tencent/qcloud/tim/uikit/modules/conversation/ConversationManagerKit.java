package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM UI kit's conversation manager: tells its watchers the logged-in
 * user's unread message count from the in-process IM ({@link TIMManager}) when a watcher is added
 * and whenever the IM reports a change (login, logout, a message delivered to that user).
 * Watchers are told on the main thread.
 */
public class ConversationManagerKit implements TIMManager.TIMRefreshListener {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(this);
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
        watcher.updateUnread(TIMManager.getInstance().getUnreadCount());
    }

    @Override
    public void onRefresh() {
        int count = TIMManager.getInstance().getUnreadCount();
        for (MessageUnreadWatcher watcher : new ArrayList<>(unreadWatchers)) {
            watcher.updateUnread(count);
        }
    }
}
