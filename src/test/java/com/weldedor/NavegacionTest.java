/*
 * Exercises the moves between RelojActivity, ConfiguracionActivity and AyudaActivity. Each test
 * builds a clock, picks a menu item through abrirDesdeMenu and builds the started screen from the
 * captured intent. It then uses assertOpensClock to check that leaving that screen starts
 * RelojActivity and finishes the screen. AppRBinario.tema is static and shared across tests, so
 * temaPorDefecto sets it back to 1 before each one.
 */
package com.weldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The clock's menu opens the theme picker and the help screen, and each returns to a new clock.
 */
@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

	@Before
	public void temaPorDefecto() {
		AppRBinario.tema = 1;
	}

	@Test
	public void pickerStoresTappedThemeAndOpensClock() {
		// Theme 2 is expected to colour the FrmPrev2 preview frame green when the picker opens.
		AppRBinario.tema = 2;
		ConfiguracionActivity picker = abrirDesdeMenu(R.id.mConfig, ConfiguracionActivity.class);
		FrameLayout marco = picker.findViewById(R.id.FrmPrev2);
		assertEquals(Color.GREEN, ((ColorDrawable) marco.getBackground()).getColor());

		picker.findViewById(R.id.BtnTema4).performClick();
		assertEquals(4, AppRBinario.tema);
		assertOpensClock(picker);
	}

	@Test
	public void pickerBackKeepsTheme() {
		ConfiguracionActivity picker = abrirDesdeMenu(R.id.mConfig, ConfiguracionActivity.class);
		picker.onBackPressed();
		// Back must leave the theme untouched, so it stays at the value set by temaPorDefecto.
		assertEquals(1, AppRBinario.tema);
		assertOpensClock(picker);
	}

	@Test
	public void helpOpensFromMenuAndBackOpensClock() {
		AyudaActivity ayuda = abrirDesdeMenu(R.id.mAyuda, AyudaActivity.class);
		ayuda.onBackPressed();
		assertOpensClock(ayuda);
	}

	// Picks the item from the clock's inflated menu and starts the activity it asks for
	private static <T extends Activity> T abrirDesdeMenu(int item, Class<T> clase) {
		RelojActivity reloj = Robolectric.buildActivity(RelojActivity.class).setup().get();
		// A PopupMenu gives the clock a real Menu to inflate into, with no action bar needed;
		// PopupMenu only needs some view as its anchor.
		Menu menu = new PopupMenu(reloj, reloj.findViewById(R.id.FondoAplicacion)).getMenu();
		assertTrue(reloj.onCreateOptionsMenu(menu));
		MenuItem opcion = menu.findItem(item);
		assertTrue(reloj.onOptionsItemSelected(opcion));
		assertTrue(reloj.isFinishing());
		Intent intent = shadowOf(reloj).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		// Robolectric only records the started intent, so it is replayed into a fresh activity, as
		// the system would start it.
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	private static void assertOpensClock(Activity activity) {
		// getNextStartedActivity takes the recorded intent off the queue, so each call returns the
		// next intent or null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RelojActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
