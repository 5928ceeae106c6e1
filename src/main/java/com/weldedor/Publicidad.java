package com.weldedor;

/**
 * 
 *         Class with all the COMMON ads data. Defines the AdWhirl unique
 *         identifier, the size, the information to be sent to the advertising
 *         platforms and the necessary data for testing.
 */
public class Publicidad {

	// Identificador Adwhirl. Unico para cada aplicacion
	public static String AD_KEY = "YOUR_ADWHIRL_KEY";
	// Tamaños del banner
	public static int AD_WIDTH = 320;
	/**
	 * Not read: RelojActivity.setup_ads takes the banner's maximum size from the display.
	 */
	public static int AD_HEIGHT = 75;
	// Tiempo de caducidad de la configuracion (en milisegundos)
	public static long EXPIRE_TIME = 300000; // 300000=5 minutos
	// Edad y palabras clave
	public static int AGE = 25;
	/**
	 * Comma-separated keywords, passed to AdWhirlTargeting together with the age and the test
	 * mode.
	 */
	public static String KEYWORDS = "reloj,binario,informatica,hora";
	// Cambiar a TRUE si estamos haciendo tests
	public static boolean TEST_MODE = false;
}
