/*
 * Drives MainActivity through Robolectric from the package's launch intent, checks that the splash
 * image is shown, then moves the main looper's clock forward in two halves of
 * MainActivity.LOADING_DELAY. After the first half nothing has been started and the splash is
 * still running; after the second, RelojActivity has been started and the splash is finishing.
 */
package com.weldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher starts MainActivity, which shows the splash and opens the clock 2 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void splashOpensClockAfterDelay() {
		// Fails early if Robolectric did not create AppRBinario as the application.
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppRBinario);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.weldedor");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		ImageView splash = (ImageView) content.getChildAt(0);
		assertEquals(R.drawable.cargando, shadowOf(splash.getDrawable()).getCreatedFromResId());

		// Idling for a duration moves the shadow clock forward and runs only the delayed messages
		// that fall due, so a post at the full delay must not have run yet.
		ShadowLooper.idleMainLooper(MainActivity.LOADING_DELAY / 2, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// The two halves add up to the full delay only when LOADING_DELAY is even; an odd value
		// such as 2001 would give 1000 + 1000 = 2000, one millisecond short.
		ShadowLooper.idleMainLooper(MainActivity.LOADING_DELAY / 2, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RelojActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
