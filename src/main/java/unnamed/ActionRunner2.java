/*
 * Packs several deferred jobs into one Runnable: taskType picks the branch that run() executes,
 * and the four Object slots carry that branch's arguments. Each typed constructor fixes the tag
 * and puts its arguments in the slots its branch casts back. The generic constructor lets callers
 * set both directly, so slot order must match the casts in run() or a ClassCastException follows.
 * Tags 0 to 10 each have a branch and any other tag falls to the work-rescheduling default. The
 * jobs include finishing an image overlay, forwarding session commands and connections, rebuilding
 * a media queue once every artwork load is done, and running a traced operation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunner2 implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Generic form: the caller chooses taskType and must fill the slots in the order its branch
     * casts them; tag 4, for example, expects QueueSync, AtomicInteger, the entry list and the
     * bitmap future list in first to fourth.
     */
    public ActionRunner2(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Tag 10 layout: section name in first, state observer in second, completion handle in third
     * and the operation in fourth, matching the casts in case 10.
     */
    public ActionRunner2(OperationLauncher launcher, String sectionName, LoadMoreCallback operation, StateObserver stateObserver, CompletionHandle completion) {
        this.taskType = 10;
        this.first = sectionName;
        this.fourth = operation;
        this.second = stateObserver;
        this.third = completion;
    }

    /**
     * Tag 1 layout: stub, command, args and callback go into first to fourth, which are the only
     * slots case 1 reads.
     */
    public ActionRunner2(SessionServiceStub stub, ControllerKey key, String command, Bundle args, ControllerCallback callback) {
        this.taskType = 1;
        this.first = stub;
        this.second = command;
        this.third = args;
        this.fourth = callback;
    }

    /**
     * Tag 0 layout: the overlay goes into second and the container into third, so field order
     * differs from parameter order.
     */
    public ActionRunner2(ImageView image, ViewGroup container, ImageView overlay, LoadMoreCallback onEnd) {
        this.taskType = 0;
        this.first = image;
        this.third = container;
        this.second = overlay;
        this.fourth = onEnd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts the slots back to the types its constructor stored and returns at its
        // end.
        switch (this.taskType) {
            case 0: {
                View image = (ImageView) this.first;
                ViewGroup container = (ViewGroup) this.third;
                ImageView overlay = (ImageView) this.second;
                LoadMoreCallback onEnd = (LoadMoreCallback) this.fourth;
                // The image is made fully opaque before the overlay is detached from the
                // container; onEnd is optional and runs last.
                image.setAlpha(1.0F);
                container.removeView(overlay);
                if (onEnd != null) {
                    onEnd.invoke();
                }
                return;
            }
            case 1: {
                SessionServiceStub stub = (SessionServiceStub) this.first;
                String command = (String) this.second;
                Bundle args = (Bundle) this.third;
                ControllerCallback callback = (ControllerCallback) this.fourth;
                // Only hands the call on: a ConnectTask runs on the stub's executor, so run()
                // returns without waiting for the command.
                stub.executor.execute(new ConnectTask(stub, callback, command, args));
                return;
            }
            case 2: {
                SessionServiceStub stub = (SessionServiceStub) this.first;
                BaseFuture future = (SessionFuture) this.second;
                ConnectionRequest request = (ConnectionRequest) this.third;
                ControllerKey key = (ControllerKey) this.fourth;
                try {
                    // A zero timeout means the future must already be done; if it is not, the
                    // TimeoutException lands in the catch below like any other failure.
                    ControllerCallback callback = (ControllerCallback) future.get(0L, TimeUnit.MILLISECONDS);
                    // While the key is still pending, the request's registry entry is marked
                    // inactive before the callback receives the request.
                    if (stub.isPending(key)) {
                        request.registry.setActive(request.key, false);
                    }
                    callback.onConnected(request);
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    // Any failure to obtain the callback removes this key from the stub's
                    // connections, and onConnected is not called.
                    stub.connections.remove(key);
                }
                return;
            }
            case 3: {
                SessionImpl session = (SessionImpl) this.first;
                SettableResult result = (SettableResult) this.second;
                ControllerInfo controller = (ControllerInfo) this.third;
                SessionCommand command = (SessionCommand) this.fourth;
                try {
                    // Only a RuntimeException becomes a failed result; an Error thrown by
                    // dispatchCommand escapes run().
                    result.complete(session.dispatchCommand(controller, command));
                } catch (RuntimeException e) {
                    result.fail(e);
                }
                return;
            }
            case 4: {
                QueueSync sync = (QueueSync) this.first;
                AtomicInteger loaded = (AtomicInteger) this.second;
                ArrayList entries = (ArrayList) this.third;
                ArrayList bitmapFutures = (ArrayList) this.fourth;
                // Each finished artwork load runs this branch once and bumps the shared counter;
                // only the run that brings it to entries.size() builds the queue. With three
                // entries, the first two runs return at once and the third builds all three items.
                if (loaded.incrementAndGet() == entries.size()) {
                    ArrayList queue = new ArrayList<>();
                    for (int i = 0; i < bitmapFutures.size(); i++) {
                        ObservableFuture future = (ObservableFuture) bitmapFutures.get(i);
                        Bitmap bitmap = null;
                        // A null future leaves the item without artwork; a cancelled or failed one
                        // is logged under LogSink.lock and the item also gets no icon.
                        if (future != null) {
                            try {
                                bitmap = (Bitmap) FutureUtils.getDone(future);
                            } catch (CancellationException | ExecutionException e) {
                                synchronized (LogSink.lock) {
                                    LogSink.warn("Failed to get bitmap", e);
                                }
                            }
                        }
                        MediaEntry entry = (MediaEntry) entries.get(i);
                        // An empty media id is passed on as null.
                        String mediaId = entry.mediaId.equals("") ? null : entry.mediaId;
                        MediaMetadataInfo metadata = entry.metadata;
                        Bitmap icon = bitmap != null ? bitmap : null;
                        Bundle extras = metadata.extras;
                        CharSequence title = metadata.title;
                        CharSequence description = metadata.description;
                        CharSequence subtitle = metadata.subtitle;
                        AbstractCollection customActionIds = metadata.customActionIds;
                        Integer mediaType = metadata.mediaType;
                        Integer folderType = metadata.folderType;
                        if (extras != null) {
                            // Copies the metadata's extras so the keys added below go into the
                            // copy and not into the metadata's own Bundle.
                            extras = new Bundle(extras);
                        }
                        // A folder type of -1 counts as absent, like null; extras is only created
                        // when at least one of the two keys will be written.
                        boolean hasFolderType = folderType != null && folderType.intValue() != -1;
                        boolean hasMediaType = mediaType != null;
                        if (hasFolderType || hasMediaType) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            if (hasFolderType) {
                                // The folder type is converted through FolderTypes.toBtFolderType
                                // before it is stored as a long.
                                extras.putLong("android.media.extra.BT_FOLDER_TYPE", FolderTypes.toBtFolderType(folderType));
                            }
                            if (hasMediaType) {
                                extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT",
                                        mediaType.intValue());
                            }
                        }
                        // A non-empty set of custom action ids is copied into an ArrayList under
                        // the browser action key; an empty set adds nothing.
                        if (!customActionIds.isEmpty()) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST",
                                    new ArrayList<>(customActionIds));
                        }
                        CharSequence displayTitle = metadata.displayTitle;
                        if (displayTitle == null) {
                            // Without a display title, take the first three non-empty texts in key order.
                            CharSequence[] texts = new CharSequence[3];
                            int count = 0;
                            String[] keys = MetadataKeys.DESCRIPTION_KEYS;
                            // Stops after three hits or when the keys run out; keys matching no
                            // case give null and are skipped, as are empty strings.
                            for (int k = 0; count < 3 && k < keys.length; k++) {
                                CharSequence text;
                                switch (keys[k]) {
                                    case "android.media.metadata.ARTIST":
                                        text = metadata.artist;
                                        break;
                                    case "android.media.metadata.WRITER":
                                        text = metadata.writer;
                                        break;
                                    case "android.media.metadata.DISPLAY_SUBTITLE":
                                        text = subtitle;
                                        break;
                                    case "android.media.metadata.DISPLAY_DESCRIPTION":
                                        text = description;
                                        break;
                                    case "android.media.metadata.COMPOSER":
                                        text = metadata.composer;
                                        break;
                                    case "android.media.metadata.ALBUM":
                                        text = metadata.albumTitle;
                                        break;
                                    case "android.media.metadata.TITLE":
                                        text = title;
                                        break;
                                    case "android.media.metadata.ALBUM_ARTIST":
                                        text = metadata.albumArtist;
                                        break;
                                    default:
                                        text = null;
                                        break;
                                }
                                if (!TextUtils.isEmpty(text)) {
                                    texts[count] = text;
                                    count++;
                                }
                            }
                            // Slots never filled stay null: texts null, "A", "", "B" in key order
                            // give display title "A", subtitle "B" and no description.
                            displayTitle = texts[0];
                            subtitle = texts[1];
                            description = texts[2];
                        } else {
                            // With a display title present, subtitle and description stay as given
                            // and the plain title is kept in extras under its own key.
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                        }
                        Uri artworkUri = metadata.artworkUri;
                        // The media URI comes from the entry's request, not from the metadata.
                        Uri mediaUri = entry.request.uri;
                        MediaDescriptionData descriptionData = new MediaDescriptionData(mediaId, displayTitle, subtitle, description, icon, artworkUri, extras, mediaUri);
                        // The loop index is never -1 here, so each queue id is the item's
                        // position, starting at 0.
                        long queueId = i == -1 ? -1L : i;
                        queue.add(new QueueItem(null, descriptionData, queueId));
                    }
                    ((LegacySessionHost) sync.owner).compatSession.setQueue(queue);
                }
                return;
            }
            case 5: {
                SessionConnector connector = (SessionConnector) this.first;
                ControllerInfo controller = (ControllerInfo) this.second;
                AtomicReference resultRef = (AtomicReference) this.third;
                CompletionCallback callback = (CompletionCallback) this.fourth;
                // Starts the connection and registers a ResultForwarder on
                // DirectExecutor.INSTANCE, which writes the outcome to resultRef and passes it to
                // callback once the future completes; run() does not wait.
                ObservableFuture future = connector.sessionImpl.connect(controller);
                ResultForwarder forwarder = new ResultForwarder(resultRef, callback, false);
                DirectExecutor executor = DirectExecutor.INSTANCE;
                future.addListener(new FutureListener(future, 0, forwarder), executor);
                return;
            }
            case 6: {
                SessionConnector connector = (SessionConnector) this.first;
                ControllerRecord record = (ControllerRecord) this.second;
                ControllerInfo controller = (ControllerInfo) this.third;
                ChangeEvent event = (ChangeEvent) this.fourth;
                // Change notifications are dropped once the session is released.
                if (!connector.sessionImpl.isReleased()) {
                    connector.notifier.notifyChange(record, controller, event.previous, event.current);
                }
                return;
            }
            case 7: {
                SessionImpl session = (SessionImpl) this.first;
                SessionCallback callback = (SessionCallback) this.second;
                ControllerInfo controller = (ControllerInfo) this.third;
                List items = (List) this.fourth;
                // Skipped for a released session; otherwise the session is refreshed before the
                // callback receives the items.
                if (!session.isReleased()) {
                    session.refresh();
                    callback.handleItems(session.sessionHandle, controller, items);
                }
                return;
            }
            case 8: {
                ConnectionTracker tracker = (ConnectionTracker) this.first;
                SessionImpl session = (SessionImpl) this.second;
                ControllerInfo controller = (ControllerInfo) this.third;
                PendingResult pending = (PendingResult) this.fourth;
                // A released session cannot take the controller, so the controller leaves the
                // pending set and its pending result is released; otherwise the connect future
                // continues in a ConnectionTask run through a TrackerExecutor.
                if (session.isReleased()) {
                    tracker.pendingControllers.remove(controller);
                    Cleanup.release(pending);
                } else {
                    ObservableFuture future = session.connect(controller);
                    ConnectionTask task = new ConnectionTask(tracker, controller, session, pending, 10);
                    TrackerExecutor executor = new TrackerExecutor(tracker, 6);
                    future.addListener(new FutureListener(future, 0, task), executor);
                }
                return;
            }
            case 9: {
                SessionImpl session = (SessionImpl) this.first;
                BaseFuture result = (CompletionFuture) this.second;
                ValueConsumer consumer = (ValueConsumer) this.third;
                ObservableFuture future = (ObservableFuture) this.fourth;
                // The result future is completed in every path: with null when the session is
                // released or the consumer returns, and with the thrown Throwable otherwise.
                if (session.isReleased()) {
                    result.set(null);
                } else {
                    try {
                        consumer.accept(future);
                        result.set(null);
                    } catch (Throwable e) {
                        result.setException(e);
                    }
                }
                return;
            }
            case 10: {
                String sectionName = (String) this.first;
                LoadMoreCallback operation = (LoadMoreCallback) this.fourth;
                StateObserver stateObserver = (StateObserver) this.second;
                CompletionHandle completion = (CompletionHandle) this.third;
                // Tracing is read once so beginSection and endSection stay paired even if tracing
                // is switched on or off while the operation runs.
                boolean tracing = Tracing.isEnabled();
                try {
                    if (tracing) {
                        // Trace section names are limited to 127 characters.
                        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
                    }
                    try {
                        operation.invoke();
                        // Failures are reported rather than rethrown: the observer gets SUCCESS or
                        // an OperationFailure, and the completion handle is completed or failed
                        // with the same outcome.
                        OperationState success = OperationStates.SUCCESS;
                        stateObserver.postValue(success);
                        completion.complete(success);
                    } catch (Throwable e) {
                        stateObserver.postValue(new OperationFailure(e));
                        completion.fail(e);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                return;
            }
            default: {
                WorkDatabase database = (WorkDatabase) this.first;
                WorkIdentifier workId = (WorkIdentifier) this.second;
                List schedulers = (List) this.third;
                WorkConfig config = (WorkConfig) this.fourth;
                // Runs the QueryBlock for this work spec id as a blocking database call; when it
                // yields false, each scheduler cancels the id and the work is scheduled again with
                // the same scheduler list and config.
                WorkSpecQueries queries = database.workSpecDao();
                String workSpecId = workId.workSpecId;
                if (!(Boolean) DbUtils.performBlocking(queries.database, true, false, new QueryBlock(workSpecId, 27))) {
                    for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                        scheduler.cancel(workId.workSpecId);
                    }
                    SchedulerUtils.schedule(config, database, schedulers);
                }
                return;
            }
        }
    }
}
