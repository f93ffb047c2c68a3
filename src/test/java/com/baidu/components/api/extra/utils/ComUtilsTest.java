/*
 * Checks ComUtils under Robolectric, where posted work and toasts wait until idle advances the
 * paused main looper's clock, and single-thread work is awaited through a FutureTask queued last;
 * ran records callbacks in order.
 */
package com.baidu.components.api.extra.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.os.Looper;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComUtilsTest {
	List<Object> ran = new Vector<>();

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void post() {
		ComUtils.post(() -> ran.add(Looper.myLooper()));
		ComUtils.postDelayed(() -> ran.add(1), 100);
		// At 99 ms only the immediate post has run, and it ran on the main looper.
		idle(99);
		assertEquals(Arrays.asList(Looper.getMainLooper()), ran);
		idle(1);
		assertEquals(2, ran.size());
	}

	@Test
	public void toast() {
		ComUtils.toast("a");
		idle(0);
		assertEquals(0, getLatestToast().getDuration());
		ComUtils.toastLong("b");
		// An empty message shows no toast, so two were shown and "b" is the latest.
		ComUtils.toast("");
		idle(0);
		assertEquals("b", getTextOfLatestToast());
		assertEquals(1, getLatestToast().getDuration());
		assertEquals(2, shownToastCount());
	}

	@Test
	public void runOnSingelThread() throws Exception {
		Thread main = Thread.currentThread();
		for (int i = 0; i < 3; i++) {
			int n = i;
			ComUtils.runOnSingelThread(() -> {
				// Sleeps of 27, 18 and 9 ms still give the order 0, 1, 2, so tasks run one at a
				// time.
				LockSupport.parkNanos((3 - n) * 9000000L);
				ran.add(Thread.currentThread() == main ? -1 : n);
			});
		}
		FutureTask<?> done = new FutureTask<>(() -> 0);
		ComUtils.runOnSingelThread(done);
		// This task finishes only after the three earlier tasks.
		done.get(5, TimeUnit.SECONDS);
		assertEquals(Arrays.asList(0, 1, 2), ran);
	}

	@Test
	public void parseString() throws Exception {
		JSONObject json = new JSONObject("{\"k\":\"v\"}");
		assertEquals("v", ComUtils.parseString(json, "k"));
		assertNull(ComUtils.parseString(json, "x"));
		assertNull(ComUtils.parseString(null, "k"));
		assertNull(ComUtils.parseString(json, ""));
	}
}
