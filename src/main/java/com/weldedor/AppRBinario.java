package com.weldedor;

import android.app.Application;

/**
 * 
 * Aplicación Android (RBinario) para mostrar la hora en representación binaria.
 */

public class AppRBinario extends Application{
	
	/**
	 * Selected theme, 1 to 6; cargar_tema treats any other value as theme 1.
	 */
	static int tema = 1;

	@Override
	public void onCreate() {		 
		super.onCreate();
	}

}
