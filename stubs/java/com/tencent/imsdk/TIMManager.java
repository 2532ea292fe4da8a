package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served by a public registry).
 * There is no IM service here: this class is an IM that delivers messages within the process.
 * It keeps who is logged in, each user's profile, who takes part in each group conversation
 * (everyone who has opened it) and the messages delivered to each user and not yet read; the
 * kit's conversation manager is told whenever the logged-in user's unread count may have changed.
 * Callbacks answer on the main thread, as the SDK's do.
 */
public class TIMManager {

    public static final int ERR_NOT_LOGGED_IN = 6001;
    public static final int ERR_INVALID_PARAMETERS = 6002;

    /** Told when the logged-in user changes or a message reaches that user. */
    public interface TIMRefreshListener {
        void onRefresh();
    }

    /** Told of each message that reaches the logged-in user (the UI kit listens). */
    public interface TIMMessageListener {
        void onNewMessage(TIMMessage message, boolean group);
    }

    private static final TIMManager instance = new TIMManager();

    private String loginUser;
    private TIMOfflinePushSettings offlinePushSettings;
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<String, List<TIMMessage>> unreadByUser = new HashMap<>();
    private final List<TIMRefreshListener> refreshListeners = new ArrayList<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return instance;
    }

    /** The logged-in user's id, or null when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        // Any non-empty signature logs in here; the real SDK has the IM service verify it.
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            answerError(callBack, ERR_INVALID_PARAMETERS, "user id and user signature are required");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        refresh();
        post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            if (loginUser == null) {
                answerError(callBack, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            loginUser = null;
        }
        refresh();
        post(callBack::onSuccess);
    }

    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    /** Opens the conversation; in a group, the logged-in user takes part from now on. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (loginUser != null && type == TIMConversationType.Group) {
            membersOf(peer).add(loginUser);
        }
        return new TIMConversation(type, peer);
    }

    /** Messages delivered to the logged-in user and not read yet (0 when nobody is logged in). */
    public synchronized int getUnreadCount() {
        List<TIMMessage> unread = loginUser == null ? null : unreadByUser.get(loginUser);
        return unread == null ? 0 : unread.size();
    }

    public synchronized void addRefreshListener(TIMRefreshListener listener) {
        refreshListeners.add(listener);
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /**
     * Delivers a message from {@code sender} to group {@code groupId}: every other user who takes
     * part in the group gets it as unread. The app sends through {@link TIMConversation}; a test
     * may call this to have another user send.
     */
    public void deliver(String sender, String groupId, TIMMessage message) {
        boolean reachesLoginUser = false;
        synchronized (this) {
            message.setSender(sender);
            Set<String> members = membersOf(groupId);
            members.add(sender);
            for (String member : members) {
                if (!member.equals(sender)) {
                    unreadOf(member).add(message);
                    reachesLoginUser |= member.equals(loginUser);
                }
            }
        }
        if (reachesLoginUser) {
            refresh();
            received(message, true);
        }
    }

    /**
     * Delivers a one-to-one message from {@code sender} to user {@code receiver}, who gets it as
     * unread (a test calls this to have another user send, e.g. a call signal).
     */
    public void deliverC2C(String sender, String receiver, TIMMessage message) {
        boolean reachesLoginUser;
        synchronized (this) {
            message.setSender(sender);
            unreadOf(receiver).add(message);
            reachesLoginUser = receiver.equals(loginUser);
        }
        if (reachesLoginUser) {
            refresh();
            received(message, false);
        }
    }

    private List<TIMMessage> unreadOf(String user) {
        List<TIMMessage> unread = unreadByUser.get(user);
        if (unread == null) {
            unread = new ArrayList<>();
            unreadByUser.put(user, unread);
        }
        return unread;
    }

    private void received(TIMMessage message, boolean group) {
        List<TIMMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        for (TIMMessageListener listener : listeners) {
            post(() -> listener.onNewMessage(message, group));
        }
    }

    synchronized TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    private Set<String> membersOf(String groupId) {
        Set<String> members = groupMembers.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groupMembers.put(groupId, members);
        }
        return members;
    }

    private void refresh() {
        List<TIMRefreshListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(refreshListeners);
        }
        for (TIMRefreshListener listener : listeners) {
            post(listener::onRefresh);
        }
    }

    static void answerError(TIMCallBack callBack, int code, String desc) {
        post(() -> callBack.onError(code, desc));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
