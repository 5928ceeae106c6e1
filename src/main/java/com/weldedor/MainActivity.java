package com.weldedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 
 * Aplicación Android (RBinario) para mostrar la hora en representación binaria.
 * 
 */
public class MainActivity extends Activity {
	
	/**
	 * Splash delay in milliseconds before the clock opens.
	 */
	static int LOADING_DELAY = 2000; // 2 seconds

	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cargando);

		// The Thread is never started; the Handler only calls its run method on the main thread
		// after the delay.
		handler.postDelayed(new Thread() {
			public void run() {
				Intent newActivity = new Intent(MainActivity.this, RelojActivity.class);
				MainActivity.this.startActivity(newActivity);
				// Anulamos la actividad para que no nos encontremos con otra
				MainActivity.this.finish();
				// Animación de cambio
				overridePendingTransition(R.layout.fade_in, R.layout.fade_out);
			}
		}, LOADING_DELAY);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back during the splash must not open the clock afterwards
		handler.removeCallbacksAndMessages(null);
	}
}
