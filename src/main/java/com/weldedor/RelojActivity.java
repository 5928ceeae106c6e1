/*
 * Shows the current time as binary LEDs. onCreate binds twenty ImageViews, picks the background
 * and LED drawables from AppRBinario.tema, and starts a Reloj thread that posts an empty message
 * to relojHandler roughly once a second. Each message runs actualizarReloj on the main thread. It
 * splits hours, minutes and seconds into decimal digits and turns each digit into four on/off
 * drawables through representacionBinaria. onResume and onPause resume and pause that thread;
 * finishing or destruction stops it. The menu switches to help or configuration and finishes this
 * activity.
 */
package com.weldedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

import java.util.Date;

/**
 * 
 * Aplicación Android (RBinario) para mostrar la hora en representación binaria.
 * 
 */
public class RelojActivity extends Activity {
	
  /**
   * Shared by the lifecycle and menu methods. onPause sets it to null when finishing, so onDestroy
   * does not stop it a second time.
   */
  private Reloj reloj;
	
  /**
   * Each new instance starts with this field null, so the check in onCreate always starts a
   * thread.
   */
  private Thread RBThread;

  private LinearLayout fondoTema;

  // Generacion binaria de la hora
  private ImageView imgH11;
  private ImageView imgH12;
  private ImageView imgH21;
  private ImageView imgH22;
  private ImageView imgH23;
  private ImageView imgH24;

  private ImageView imgM11;
  private ImageView imgM12;
  private ImageView imgM13;
  private ImageView imgM21;
  private ImageView imgM22;
  private ImageView imgM23;
  private ImageView imgM24;

  private ImageView imgS11;
  private ImageView imgS12;
  private ImageView imgS13;
  private ImageView imgS21;
  private ImageView imgS22;
  private ImageView imgS23;
  private ImageView imgS24;  
  
  /**
   * Drawable resource ids set by cargar_tema. The thread is started after cargar_tema, so the
   * first update already uses themed ids.
   */
  private int ledON;
  private int ledOFF;
 
  /**
   * Created during construction on the main thread, so handleMessage runs on the UI thread even
   * though the messages come from the Reloj thread. This is what lets actualizarReloj touch the
   * views.
   */
  private Handler relojHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
          actualizarReloj();
      }
  };
	
  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reloj);
		// Carga configuracion de AdWhirl
	    setup_ads();
	    
	    // Criterio de nombrado de las imagenes
		// Definir cada minuto/hora/segundo es la columna izquierda fila1/fila2 i por ejemplo imgM11 es izqda-arriba
		
	    // i1 i2 i4 i8 de la hora momentanea
		this.fondoTema = (LinearLayout)this.findViewById(R.id.FondoAplicacion);
		
		this.imgH11 = (ImageView)this.findViewById(R.id.LedH11);
		this.imgH12 = (ImageView)this.findViewById(R.id.LedH12);
		this.imgH21 = (ImageView)this.findViewById(R.id.LedH21);
		this.imgH22 = (ImageView)this.findViewById(R.id.LedH22);
		this.imgH23 = (ImageView)this.findViewById(R.id.LedH23);
		this.imgH24 = (ImageView)this.findViewById(R.id.LedH24);
		
		// i1 i2 i4 i8 del minuto momentaneo
		this.imgM11 = (ImageView)this.findViewById(R.id.LedM11);
		this.imgM12 = (ImageView)this.findViewById(R.id.LedM12);
		this.imgM13 = (ImageView)this.findViewById(R.id.LedM13);
		this.imgM21 = (ImageView)this.findViewById(R.id.LedM21);
		this.imgM22 = (ImageView)this.findViewById(R.id.LedM22);
		this.imgM23 = (ImageView)this.findViewById(R.id.LedM23);
		this.imgM24 = (ImageView)this.findViewById(R.id.LedM24);	
		
		// i1 i2 i4 i8 del segundo momentaneo
		this.imgS11 = (ImageView)this.findViewById(R.id.LedS11);
		this.imgS12 = (ImageView)this.findViewById(R.id.LedS12);
		this.imgS13 = (ImageView)this.findViewById(R.id.LedS13);
		this.imgS21 = (ImageView)this.findViewById(R.id.LedS21);
		this.imgS22 = (ImageView)this.findViewById(R.id.LedS22);
		this.imgS23 = (ImageView)this.findViewById(R.id.LedS23);
		this.imgS24 = (ImageView)this.findViewById(R.id.LedS24);
		
		// Cargar el tema
		cargar_tema();
		
		// Each onCreate starts one clock thread. onPause stops it when the activity is finishing,
		// onDestroy when it is recreated (for example on rotation).
		reloj = new Reloj(relojHandler);

		
		if (RBThread == null) {
			RBThread = new Thread(reloj);
			RBThread.start();
	    }		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflate = getMenuInflater();
		inflate.inflate(R.menu.menu, menu);
		return true;
	}	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    // Pauses the ticks before leaving. Because finish() follows, the coming onPause will also
	    // call Stop and end the thread.
	    case R.id.mAyuda:	    	
	    	reloj.Pause();
	    	Intent newActivity = new Intent(RelojActivity.this, AyudaActivity.class);
			this.startActivity(newActivity);
			//Anulamos la actividad para que no nos encontremos con otra
			this.finish();
			//Animación de cambio
			overridePendingTransition(R.layout.fade_in, R.layout.fade_out);
	    	return true;
	    case R.id.mConfig:
	    	reloj.Pause();
	    	Intent newActivity2 = new Intent(RelojActivity.this, ConfiguracionActivity.class);
			this.startActivity(newActivity2);
			//Anulamos la actividad para que no nos encontremos con otra
			this.finish();
			//Animación de cambio
			overridePendingTransition(R.layout.fade_in, R.layout.fade_out);
	    	return true;
	    default:
	    	return super.onOptionsItemSelected(item);
	    }
	}	
	
	private void cargar_tema(){
		int id_tema;
		
		// Theme 1 and any value not in 2 to 6 fall to the default branch, so theme_01 with on_1
		// and off_1 is used.
		switch (AppRBinario.tema) {
		case 2:
			id_tema = R.drawable.theme_02;
			this.ledOFF = R.drawable.off_2;
			this.ledON = R.drawable.on_2;
			break;
		case 3:
			id_tema = R.drawable.theme_03;
			this.ledOFF = R.drawable.off_3;
			this.ledON = R.drawable.on_3;
			break;
		case 4:
			id_tema = R.drawable.theme_04;
			this.ledOFF = R.drawable.off_4;
			this.ledON = R.drawable.on_4;
			break;
		case 5:
			id_tema = R.drawable.theme_05;
			this.ledOFF = R.drawable.off_5;
			this.ledON = R.drawable.on_5;
			break;
		case 6:
			id_tema = R.drawable.theme_06;
			this.ledOFF = R.drawable.off_6;
			this.ledON = R.drawable.on_6;
			break;
		default:
			id_tema = R.drawable.theme_01;
			this.ledOFF = R.drawable.off_1;
			this.ledON = R.drawable.on_1;
			break;
		}
		// Cargamos el tema
		fondoTema.setBackgroundDrawable(getResources().getDrawable(id_tema));
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// onResume also follows onCreate, so calling Resume on a thread that is not paused only
		// clears the flag. After onPause it wakes the waiting loop.
		this.reloj.Resume();
	}
	
	
	@Override 
	protected void onPause(){
		super.onPause();		
		// Detenemos el reloj
		this.reloj.Pause();
		
		// Si la actividad acaba (se cierra) detenemos el thread 
		if (isFinishing()) {
			// Stop clears the pause and wakes the loop so it can exit. Clearing the fields makes
			// onDestroy skip its own Stop.
			reloj.Stop();
            reloj=null;
            RBThread = null;
        }
	}	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Recreation pauses without finishing, so the paused thread would otherwise wait forever
		if (reloj != null) {
			reloj.Stop();
		}
	}
	
	
	private void actualizarReloj(){
	    int bin_h1[];
		int bin_h2[];
		int bin_m1[];
		int bin_m2[];
		int bin_s1[];
		int bin_s2[];
	  
		// Averiguar la hora
		String[] hora = DateFormat.format("hh:mm:ss", new Date()).toString().split(":");
		
		// Calculo binario de la hora
		bin_h1 = representacionBinaria(Integer.valueOf(hora[0].substring(0, 1)));
		// With the "hh" pattern the hour is 01 to 12 on a 12-hour clock. For 09:47:35 the digits
		// are 0, 9, 4, 7, 3 and 5. For example, 9 becomes [ON, OFF, OFF, ON].
		bin_h2 = representacionBinaria(Integer.valueOf(hora[0].substring(1)));
		
		bin_m1 = representacionBinaria(Integer.valueOf(hora[1].substring(0, 1)));
		bin_m2 = representacionBinaria(Integer.valueOf(hora[1].substring(1)));
		
		bin_s1 = representacionBinaria(Integer.valueOf(hora[2].substring(0, 1)));
		bin_s2 = representacionBinaria(Integer.valueOf(hora[2].substring(1)));
		
		// Representacion de la hora
		
		imgH11.setImageResource(bin_h1[2]);
		// The hour tens digit is only 0 or 1, so only entries [2] and [3] (weights 2 and 1) are
		// shown.
		imgH12.setImageResource(bin_h1[3]);
		imgH21.setImageResource(bin_h2[0]);
		imgH22.setImageResource(bin_h2[1]);
		imgH23.setImageResource(bin_h2[2]);
		imgH24.setImageResource(bin_h2[3]);
		// Minute and second tens digits run from 0 to 5 and use entries [1] to [3] (weights 4, 2,
		// 1). The units digits, 0 to 9, use all four entries.
		imgM11.setImageResource(bin_m1[1]);
		imgM12.setImageResource(bin_m1[2]);
		imgM13.setImageResource(bin_m1[3]);
		imgM21.setImageResource(bin_m2[0]);
		imgM22.setImageResource(bin_m2[1]);
		imgM23.setImageResource(bin_m2[2]);
		imgM24.setImageResource(bin_m2[3]);
		imgS11.setImageResource(bin_s1[1]);
		imgS12.setImageResource(bin_s1[2]);
		imgS13.setImageResource(bin_s1[3]);
		imgS21.setImageResource(bin_s2[0]);
		imgS22.setImageResource(bin_s2[1]);
		imgS23.setImageResource(bin_s2[2]);
		imgS24.setImageResource(bin_s2[3]);				
	
	}
	
	
	private int [] representacionBinaria(int valor){
		
		// toBinaryString has no leading zeros, so 5 gives "101". The loop copies from the last
		// character into img[3] backwards, and the entries it does not reach keep OFF. For 5 the
		// result is [OFF, ON, OFF, ON]. Inputs must stay at or below 15 so that i never goes below
		// 0; single digits do.
		char[] arr = Integer.toBinaryString(valor).toCharArray();
		int [] img = new int [4];
		
		//Inicializados a OFF
		img[0] = this.ledOFF; img[1] = this.ledOFF;
		img[2] = this.ledOFF; img[3] = this.ledOFF;
		
		for (int j=arr.length-1, i=3 ; j>=0 ; j--,i--) {
			img[i]= (arr[j]=='1') ? this.ledON : this.ledOFF;
		}				
		
		return img;
	}
	
	
	/**
	 * Sets the global AdWhirl expiry and targeting from Publicidad, then adds a new AdWhirlLayout
	 * to the adwhirl_layout container. It runs before the LED views are bound.
	 */
	private void setup_ads() {
        AdWhirlManager.setConfigExpireTimeout(Publicidad.EXPIRE_TIME);

        AdWhirlTargeting.setAge(Publicidad.AGE);
        AdWhirlTargeting.setKeywords(Publicidad.KEYWORDS);
        AdWhirlTargeting.setTestMode(Publicidad.TEST_MODE);
        
        AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, Publicidad.AD_KEY);
        
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

    	// The maximum banner size is the full display size in pixels, so Publicidad.AD_WIDTH and
    	// AD_HEIGHT are not read here.
    	int mAdHeight = mDisplayMetrics.heightPixels;
    	int mAdWidth = mDisplayMetrics.widthPixels;

    	adWhirlLayout.setMaxWidth(mAdWidth);
    	adWhirlLayout.setMaxHeight(mAdHeight);
    	
        // Creamos el bounding box para el layout
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

    	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.adwhirl_layout);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
        layout.addView(adWhirlLayout, layoutParams);
        layout.invalidate();
    }
}
