/*
 * Lets the user pick one of six clock themes and returns to the clock screen. In onCreate the
 * preview frame of the theme currently held in the static AppRBinario.tema is painted green. A
 * click on one of the six buttons stores that button's theme number, 1 to 6, in that field, then
 * starts a new RelojActivity and finishes this one. The back key returns the same way without
 * changing the theme. The change shows because RelojActivity reads AppRBinario.tema in onCreate,
 * and a new instance is created here each time.
 */
package com.weldedor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ConfiguracionActivity extends Activity implements OnClickListener {
	private FrameLayout layoutTema1;
	private FrameLayout layoutTema2;
	private FrameLayout layoutTema3;
	private FrameLayout layoutTema4;
	private FrameLayout layoutTema5;
	private FrameLayout layoutTema6;

	private ImageButton btnTema1;
	private ImageButton btnTema2;
	private ImageButton btnTema3;
	private ImageButton btnTema4;
	private ImageButton btnTema5;
	private ImageButton btnTema6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracion);

		// Enlazar con los objetos del XML
		this.layoutTema1 = (FrameLayout) this.findViewById(R.id.FrmPrev1);
		this.layoutTema2 = (FrameLayout) this.findViewById(R.id.FrmPrev2);
		this.layoutTema3 = (FrameLayout) this.findViewById(R.id.FrmPrev3);
		this.layoutTema4 = (FrameLayout) this.findViewById(R.id.FrmPrev4);
		this.layoutTema5 = (FrameLayout) this.findViewById(R.id.FrmPrev5);
		this.layoutTema6 = (FrameLayout) this.findViewById(R.id.FrmPrev6);

		this.btnTema1 = (ImageButton) this.findViewById(R.id.BtnTema1);
		this.btnTema2 = (ImageButton) this.findViewById(R.id.BtnTema2);
		this.btnTema3 = (ImageButton) this.findViewById(R.id.BtnTema3);
		this.btnTema4 = (ImageButton) this.findViewById(R.id.BtnTema4);
		this.btnTema5 = (ImageButton) this.findViewById(R.id.BtnTema5);
		this.btnTema6 = (ImageButton) this.findViewById(R.id.BtnTema6);

		// Asignar los eventos
		this.btnTema1.setOnClickListener(this);
		this.btnTema2.setOnClickListener(this);
		this.btnTema3.setOnClickListener(this);
		this.btnTema4.setOnClickListener(this);
		this.btnTema5.setOnClickListener(this);
		this.btnTema6.setOnClickListener(this);

		// Only the frame matching the current theme turns green. With the initial value 1,
		// FrmPrev1 is highlighted. A value outside 1 to 6 leaves all six frames unhighlighted.
		switch (AppRBinario.tema) {
		case 1:
			this.layoutTema1.setBackgroundColor(Color.GREEN);
			break;
		case 2:
			this.layoutTema2.setBackgroundColor(Color.GREEN);
			break;
		case 3:
			this.layoutTema3.setBackgroundColor(Color.GREEN);
			break;
		case 4:
			this.layoutTema4.setBackgroundColor(Color.GREEN);
			break;
		case 5:
			this.layoutTema5.setBackgroundColor(Color.GREEN);
			break;
		case 6:
			this.layoutTema6.setBackgroundColor(Color.GREEN);
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// A new clock activity is started because RelojActivity finished itself before opening
		// this screen, so no clock instance is left on the back stack to return to.
		Intent newActivity = new Intent(ConfiguracionActivity.this,
				RelojActivity.class);
		this.startActivity(newActivity);
		// Anulamos la actividad para que no nos encontremos con otra
		finish();
		// Animación de cambio
		overridePendingTransition(R.layout.fade_in, R.layout.fade_out);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// Maps the clicked button to its theme number. For example, BtnTema3 stores 3, which
		// cargar_tema in RelojActivity turns into theme_03 with the LED drawables on_3 and off_3.
		switch (id) {
		case R.id.BtnTema1:
			AppRBinario.tema = 1;
			break;
		case R.id.BtnTema2:
			AppRBinario.tema = 2;
			break;
		case R.id.BtnTema3:
			AppRBinario.tema = 3;
			break;
		case R.id.BtnTema4:
			AppRBinario.tema = 4;
			break;
		case R.id.BtnTema5:
			AppRBinario.tema = 5;
			break;
		case R.id.BtnTema6:
			AppRBinario.tema = 6;
			break;
		// A click from any other view keeps the stored theme but still leaves this screen below.
		default:
			break;
		}

		// The theme must already be stored at this point, because the new clock instance reads it
		// once in onCreate.
		Intent newActivity = new Intent(ConfiguracionActivity.this,
				RelojActivity.class);
		this.startActivity(newActivity);
		// Anulamos la actividad para que no nos encontremos con otra
		finish();
		// Animación de cambio
		overridePendingTransition(R.layout.fade_in, R.layout.fade_out);

	}

}
