/*
 * Holds listeners in a copy-on-write set and delivers events to them in order on one application
 * thread. queueEvent snapshots the current listeners into a dispatch Runnable, and flushEvents
 * moves queued dispatches onto a running deque and runs them first in, first out. A flush started
 * from inside a running event only appends, leaving the outer loop to run the new work after the
 * current event. When a finish callback exists, flushing also posts message 1 to the front of the
 * handler queue, and release or remove report a holder's pending flags once through that callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final Thread applicationThread;
    public final IterationFinishedCallback listener;
    /**
     * add() takes this lock and skips the thread check; the other mutating methods check the
     * thread instead.
     */
    public final Object lock;
    public final HandlerWrapper handler;
    public final CopyOnWriteArraySet listeners;
    public final boolean checkThread;
    public boolean disposed;
    public final ArrayDeque queuedEvents;
    public final ArrayDeque runningEvents;

    public ListenerSet(Looper looper, IterationFinishedCallback callback) {
        this(new CopyOnWriteArraySet(), looper, looper.getThread(), Clock.DEFAULT, callback, true);
    }

    public ListenerSet(CopyOnWriteArraySet set, Looper looper, Thread applicationThread, Clock clock, IterationFinishedCallback callback, boolean checkThread) {
        this.applicationThread = applicationThread;
        this.listeners = set;
        this.listener = callback;
        this.lock = new Object();
        this.runningEvents = new ArrayDeque();
        this.queuedEvents = new ArrayDeque();
        // The handler exists only when looper, clock and callback are all non-null; the
        // thread-only constructor leaves it null.
        if (looper == null) {
            this.handler = null;
        } else if (clock == null) {
            this.handler = null;
        } else if (callback == null) {
            this.handler = null;
        } else {
            this.handler = clock.createHandler(looper, new HandlerCallback(this, 0));
        }
        this.checkThread = checkThread;
    }

    public ListenerSet(Thread applicationThread) {
        this(new CopyOnWriteArraySet(), null, applicationThread, null, null, true);
    }

    public void add(Object obj) {
        // Null listeners are rejected, and after release() the call adds nothing.
        Objects.requireNonNull(obj);
        synchronized (this.lock) {
            if (this.disposed) {
                return;
            }
            this.listeners.add(new ListenerHolder(obj));
        }
    }

    public void flushEvents() {
        if (this.checkThread) {
            Preconditions.checkState(Thread.currentThread() == this.applicationThread);
        }
        if (this.queuedEvents.isEmpty()) {
            return;
        }
        if (this.listener != null) {
            HandlerWrapper clockHandler = this.handler;
            Objects.requireNonNull(clockHandler);
            Handler delegate = clockHandler.handler;
            // Skips posting while message 1 is already waiting, so repeated flushes from here
            // leave at most one such message queued.
            if (!delegate.hasMessages(1)) {
                MessageWrapper clockMessage = clockHandler.obtainMessage(1);
                Message delegateMessage = clockMessage.message;
                Objects.requireNonNull(delegateMessage);
                delegate.sendMessageAtFrontOfQueue(delegateMessage);
                clockMessage.recycle();
            }
        }
        ArrayDeque arrayDeque = this.runningEvents;
        // A non-empty running deque means an outer flush is mid-loop on this thread; the new
        // events are appended for that loop and this call returns.
        boolean z = !arrayDeque.isEmpty();
        arrayDeque.addAll(this.queuedEvents);
        this.queuedEvents.clear();
        if (z) {
            return;
        }
        // Each event stays at the head while it runs and is removed only afterwards, which keeps
        // the deque non-empty for any nested flush.
        while (!arrayDeque.isEmpty()) {
            ((Runnable) arrayDeque.peekFirst()).run();
            arrayDeque.removeFirst();
        }
    }

    public void queueEvent(int eventFlag, ListenerEvent event) {
        if (this.checkThread) {
            Preconditions.checkState(Thread.currentThread() == this.applicationThread);
        }
        // Copying the set means listeners added or removed after this call do not change who
        // receives this event.
        CopyOnWriteArraySet copyOfListeners = new CopyOnWriteArraySet(this.listeners);
        EventDispatch dispatch = new EventDispatch(copyOfListeners, eventFlag, event, 4);
        this.queuedEvents.add(dispatch);
    }

    public void release() {
        if (this.checkThread) {
            Preconditions.checkState(Thread.currentThread() == this.applicationThread);
        }
        synchronized (this.lock) {
            // Set under the lock so an add() running at the same time sees it and stops adding.
            this.disposed = true;
        }
        final Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ListenerHolder holder = (ListenerHolder) iterator.next();
            IterationFinishedCallback callback = this.listener;
            holder.released = true;
            // Pending flags are reported once and then cleared, so the same flags are not reported
            // again.
            if (holder.hasPendingEvents && callback != null) {
                holder.hasPendingEvents = false;
                callback.onIterationFinished(holder.listener, holder.flags.build());
            }
        }
        this.listeners.clear();
    }

    public void remove(Object releasedListener) {
        if (this.checkThread) {
            Preconditions.checkState(Thread.currentThread() == this.applicationThread);
        }
        // The set's iterator works on a snapshot, so removing during the loop is allowed; every
        // holder equal to the argument is released and removed, not just the first.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) iterator.next();
            if (listenerHolder.listener.equals(releasedListener)) {
                listenerHolder.released = true;
                IterationFinishedCallback callback = this.listener;
                if (listenerHolder.hasPendingEvents && callback != null) {
                    listenerHolder.hasPendingEvents = false;
                    callback.onIterationFinished(listenerHolder.listener, listenerHolder.flags.build());
                }
                this.listeners.remove(listenerHolder);
            }
        }

    }

    public void queueEventAndFlush(int conditionType, ListenerEvent eventInvoker) {
        this.queueEvent(conditionType, eventInvoker);
        this.flushEvents();
    }
}
