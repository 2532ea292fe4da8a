package com.fenronix.media.handlers

import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subscriptions.CompositeSubscription

/**
 * The library's event bus (RxJava 1): send() hands an event to every receiver registered for its
 * type; unRegister() drops all of an owner's receivers.
 */
object RxBus {
    /**
     * Serialized so send() may be called from any thread. Events then reach receivers one at a
     * time.
     */
    private val bus = SerializedSubject(PublishSubject.create<Any>())
    private val owners = HashMap<Any, CompositeSubscription>()

    /**
     * Receivers run on the sending thread. An event no receiver is registered for is dropped.
     */
    fun send(event: Any) {
        bus.onNext(event)
    }

    fun <T> register(owner: Any, type: Class<T>, onEvent: (T) -> Unit) {
        synchronized(owners) {
            // ofType also passes subclasses of type. One owner may hold many receivers, all kept
            // in its CompositeSubscription.
            owners.getOrPut(owner) { CompositeSubscription() }.add(bus.ofType(type).subscribe { onEvent(it) })
        }
    }

    fun unRegister(owner: Any) {
        // Unsubscribes outside the lock. An owner that was never registered is ignored.
        synchronized(owners) { owners.remove(owner) }?.unsubscribe()
    }
}
