/*
 * Turns callback-style work into a synchronous answer. handleRequest starts process, then waits on
 * a latch until the listener fires or the timeout passes. An AtomicReference carries the answer
 * from the thread that answers to the waiting one.
 */
package com.hihonor.gamecenter.fallback.core.dispatch;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A handler whose work answers through a listener; the request waits for that answer. */
public abstract class BlockingRequestHandler extends SessionRequestHandler {
    /**
     * After this many seconds without an answer, handleRequest gives up and returns null.
     */
    public static final long TIMEOUT_SECONDS = 10;

    public interface ResponseListener {
        void onResponse(Response response);
    }

    public abstract void process(RequestWithSession request, ResponseListener callback);

    @Override
    public Response handleRequest(RequestWithSession request) {
        AtomicReference<Response> answer = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        // If process answers before returning, the latch is already at zero and the await below
        // returns at once.
        process(request, response -> {
            answer.set(response);
            latch.countDown();
        });
        try {
            // A timeout or an interrupt leaves answer empty, so handleRequest returns null to its
            // caller.
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so code further up still sees the
            // interrupt.
            Thread.currentThread().interrupt();
        }
        return answer.get();
    }
}
