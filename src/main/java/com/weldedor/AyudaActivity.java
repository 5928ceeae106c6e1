package com.weldedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Help screen. RelojActivity finished itself when it opened this screen, so Back opens a new
 * clock activity.
 */
public class AyudaActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayuda);
	}

	@Override
	public void onBackPressed() {
		Intent newActivity = new Intent(AyudaActivity.this, RelojActivity.class);
		this.startActivity(newActivity);
		// Anulamos la actividad para que no nos encontremos con otra
		finish();
		// Animación de cambio
		overridePendingTransition(R.layout.fade_in, R.layout.fade_out);
	}
}
