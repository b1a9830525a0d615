/*
 * Drives the shared AnalyticsLogQueue for the CustomLog type through RecordingQueue, which
 * captures each batch and request instead of sending them. Each test calls create first so that
 * add and sendAll find that queue. The first test checks that a full batch goes out with the
 * configured URL and timeout, that sendAll pushes the rest, and that it does nothing when empty;
 * the second checks that a queue without a URL never hands a batch over.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.renrito.network.action.LimitedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsLogQueue.AnalyticsLogType;

/** The log queue's batching rules, which the custom-log queue (CustomLogQueueHelper) rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsLogQueueTest {
    /** Records each batch the queue hands over for sending. */
    static final class RecordingQueue extends BatchingAnalyticsQueue {
        final List<List<Object>> batches = new ArrayList<>();
        final List<AnalyticsRequest> sent = new ArrayList<>();

        RecordingQueue(AnalyticsQueueOptions options) {
            super(options);
        }

        @Override
        public AnalyticsRequest onAnalyticsLogQueueSend(LimitedQueue<Object> queue) {
            // Copied so that later changes to the passed queue cannot alter what was recorded.
            batches.add(new ArrayList<>(queue));
            return new AnalyticsRequest();
        }

        @Override
        public void network(Context context, AnalyticsRequest request) {
            // The URL and timeout checked later are on this request, though
            // onAnalyticsLogQueueSend returned it bare, so the queue fills them in from its
            // options before calling network.
            sent.add(request);
        }
    }

    private static AnalyticsQueueOptions options(String url, int maxCount) {
        AnalyticsQueueOptions options = new AnalyticsQueueOptions();
        options.setRequestUrl(url);
        options.setRequestTimeout(3000);
        options.setArrayMaxCount(maxCount);
        return options;
    }

    @Test
    public void fullBatchIsSentToTheUrlAndTheRestOnSendAll() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingQueue queue = new RecordingQueue(options("http://127.0.0.1/api/log/bulk.json", 2));
        AnalyticsLogQueue.INSTANCE.create(app, AnalyticsLogType.CustomLog, queue);
        AnalyticsLogQueue.INSTANCE.add(app, AnalyticsLogType.CustomLog, "a");
        assertEquals(0, queue.batches.size());
        AnalyticsLogQueue.INSTANCE.add(app, AnalyticsLogType.CustomLog, "b");
        AnalyticsLogQueue.INSTANCE.add(app, AnalyticsLogType.CustomLog, "c");
        // With a max count of 2, the batch holds exactly "a" and "b", and "c" stays queued for
        // sendAll.
        assertEquals(List.of(List.of("a", "b")), queue.batches);
        assertEquals("http://127.0.0.1/api/log/bulk.json", queue.sent.get(0).getUrl());
        assertEquals(3000, queue.sent.get(0).getTimeout());
        // A null type still flushes the CustomLog queue's remaining "c".
        AnalyticsLogQueue.INSTANCE.sendAll(app, null);
        assertEquals(List.of(List.of("a", "b"), List.of("c")), queue.batches);
        // An empty queue sends nothing.
        AnalyticsLogQueue.INSTANCE.sendAll(app, null);
        assertEquals(2, queue.batches.size());
    }

    @Test
    public void queueWithoutUrlDropsItsLogs() {
        Application app = RuntimeEnvironment.getApplication();
        // Without a request URL the logs are dropped rather than batched, even with a max count of
        // 1 and an explicit sendAll.
        RecordingQueue queue = new RecordingQueue(options(null, 1));
        AnalyticsLogQueue.INSTANCE.create(app, AnalyticsLogType.CustomLog, queue);
        AnalyticsLogQueue.INSTANCE.add(app, AnalyticsLogType.CustomLog, "a");
        AnalyticsLogQueue.INSTANCE.sendAll(app, AnalyticsLogType.CustomLog);
        assertEquals(0, queue.batches.size());
    }
}
