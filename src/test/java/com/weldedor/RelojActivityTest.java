/*
 * Checks the binary clock by reading its LEDs back. esperarTic runs the main looper until the
 * clock's background thread has drawn for the first time. leerHora turns each field's on and off
 * drawables into a time string such as 03:07:45, which is then compared with the wall clock.
 * Thread lifetime is checked by scanning all live stack traces for Reloj frames before and after
 * the activity starts, so that the one new thread can be joined once the activity finishes or is
 * recreated.
 */
package com.weldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adwhirl.AdWhirlLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The binary clock, its themes and its ad banner.
 */
@RunWith(RobolectricTestRunner.class)
public class RelojActivityTest {

	// LED ids of each field, most significant bit first, as RelojActivity draws them
	private static final int[][] LEDS = {
			{ R.id.LedH11, R.id.LedH12 }, { R.id.LedH21, R.id.LedH22, R.id.LedH23, R.id.LedH24 },
			{ R.id.LedM11, R.id.LedM12, R.id.LedM13 }, { R.id.LedM21, R.id.LedM22, R.id.LedM23, R.id.LedM24 },
			{ R.id.LedS11, R.id.LedS12, R.id.LedS13 }, { R.id.LedS21, R.id.LedS22, R.id.LedS23, R.id.LedS24 } };

	@Before
	public void temaPorDefecto() {
		AppRBinario.tema = 1;
	}

	@Test
	public void ticksShowCurrentTimeInBinary() {
		long antes = System.currentTimeMillis();
		RelojActivity activity = Robolectric.buildActivity(RelojActivity.class).setup().get();
		esperarTic(activity);
		String leida = leerHora(activity, R.drawable.on_1, R.drawable.off_1);
		// The tick came between antes and despues: one of those seconds must match
		Set<String> posibles = new HashSet<String>();
		// hh is the 12-hour field (01 to 12), which fits the two hour-tens bits.
		SimpleDateFormat formato = new SimpleDateFormat("hh:mm:ss");
		long despues = System.currentTimeMillis();
		// Taking one candidate per second from antes, plus despues itself, covers a tick on either
		// side of a second boundary: antes 10:00:00.900 and despues 10:00:01.200 give 10:00:00 and
		// 10:00:01.
		for (long t = antes; t < despues; t += 1000) {
			posibles.add(formato.format(new Date(t)));
		}
		posibles.add(formato.format(new Date(despues)));
		assertTrue(leida + " not in " + posibles, posibles.contains(leida));
	}

	@Test
	public void pausedClockStopsTickingAndResumes() throws InterruptedException {
		ActivityController<RelojActivity> controller = Robolectric.buildActivity(RelojActivity.class).setup();
		RelojActivity activity = controller.get();
		esperarTic(activity);
		controller.pause();
		// One tick may still come after Pause; let it pass, then look for more
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView led = activity.findViewById(R.id.LedS24);
		// With the LED cleared, any later redraw would show; if it is still null after a further
		// wait, no tick was delivered while paused.
		led.setImageDrawable(null);
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(led.getDrawable());

		// Resume must restart ticking, and esperarTic confirms it by waiting for the cleared LED
		// to be drawn again.
		controller.resume();
		esperarTic(activity);
	}

	@Test
	public void finishingClockStopsItsThread() throws InterruptedException {
		Set<Thread> antes = hilosReloj();
		ActivityController<RelojActivity> controller = Robolectric.buildActivity(RelojActivity.class).setup();
		esperarTic(controller.get());
		Thread hilo = hiloNuevo(antes);

		// Finishing before pause makes isFinishing true during onPause, the case in which the
		// thread is expected to end; join waits up to 3 s for it.
		controller.get().finish();
		controller.pause();
		hilo.join(3000);
		assertFalse(hilo.isAlive());
	}

	@Test
	public void recreatedClockStopsTheOldThread() throws InterruptedException {
		Set<Thread> antes = hilosReloj();
		ActivityController<RelojActivity> controller = Robolectric.buildActivity(RelojActivity.class).setup();
		esperarTic(controller.get());
		Thread hilo = hiloNuevo(antes);

		// Rotation: pause without finishing, destroy, then a new instance
		controller.recreate();
		// The old thread must end even though the activity was only paused, not finished, and a
		// new instance replaced it.
		esperarTic(controller.get());
		hilo.join(3000);
		assertFalse(hilo.isAlive());
	}

	@Test
	public void themeThreeAndOutOfRangeFallsBackToOne() {
		AppRBinario.tema = 3;
		comprobarTema(R.drawable.theme_03, R.drawable.on_3, R.drawable.off_3);
		// 9 is outside the themes the clock knows, so it is expected to draw theme 1.
		AppRBinario.tema = 9;
		comprobarTema(R.drawable.theme_01, R.drawable.on_1, R.drawable.off_1);
	}

	@Test
	public void setupAdsAddsOneBanner() {
		RelojActivity activity = Robolectric.buildActivity(RelojActivity.class).setup().get();
		ViewGroup contenedor = activity.findViewById(R.id.adwhirl_layout);
		assertEquals(1, contenedor.getChildCount());
		assertTrue(contenedor.getChildAt(0) instanceof AdWhirlLayout);
	}

	private void comprobarTema(int fondo, int on, int off) {
		RelojActivity activity = Robolectric.buildActivity(RelojActivity.class).setup().get();
		assertEquals(fondo, shadowOf(activity.findViewById(R.id.FondoAplicacion).getBackground())
				.getCreatedFromResId());
		esperarTic(activity);
		leerHora(activity, on, off);
	}

	// Threads that are running a Reloj
	private static Set<Thread> hilosReloj() {
		Set<Thread> hilos = new HashSet<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> hilo : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement llamada : hilo.getValue()) {
				// A thread counts if any frame on its stack is in Reloj, so it is matched by what
				// it runs rather than by its name; the set keeps one entry when several frames
				// match.
				if (llamada.getClassName().equals(Reloj.class.getName())) {
					hilos.add(hilo.getKey());
				}
			}
		}
		return hilos;
	}

	// The one clock thread that was not running before
	private static Thread hiloNuevo(Set<Thread> antes) {
		Set<Thread> nuevos = hilosReloj();
		nuevos.removeAll(antes);
		// Starting one clock must add exactly one Reloj thread.
		assertEquals(1, nuevos.size());
		return nuevos.iterator().next();
	}

	// Runs the main looper until the clock thread's first tick has drawn the LEDs
	private static void esperarTic(RelojActivity activity) {
		ImageView led = activity.findViewById(R.id.LedS24);
		// The limit uses real time because the first tick depends on the clock thread, which
		// idling the looper cannot advance.
		long limite = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < limite) {
			// Runs whatever the clock thread has posted to the main looper so far; LedS24, the
			// lowest seconds bit, serves as the sign that drawing has happened.
			shadowOf(Looper.getMainLooper()).idle();
			if (led.getDrawable() != null) {
				return;
			}
			// Yielding gives the clock thread a chance to post between idles.
			Thread.yield();
		}
		fail("no tick within 3 s");
	}

	// Reads the LEDs back as bits: each must show the theme's on or off drawable
	private static String leerHora(RelojActivity activity, int on, int off) {
		StringBuilder hora = new StringBuilder();
		for (int campo = 0; campo < LEDS.length; campo++) {
			int valor = 0;
			for (int id : LEDS[campo]) {
				ImageView led = activity.findViewById(id);
				assertNotNull(led.getDrawable());
				int res = shadowOf(led.getDrawable()).getCreatedFromResId();
				assertTrue(res == on || res == off);
				// Bits are read most significant first, so on, off, off, on builds 1, 2, 4, 9.
				valor = valor * 2 + (res == on ? 1 : 0);
			}
			// A colon goes before field 2 (minutes tens) and field 4 (seconds tens), so the six
			// single digits give hh:mm:ss.
			hora.append(campo == 2 || campo == 4 ? ":" : "").append(valor);
		}
		return hora.toString();
	}
}
