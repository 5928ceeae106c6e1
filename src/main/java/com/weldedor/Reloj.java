package com.weldedor;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * Aplicación Android (Reloj Binario) que Muestra la hora en formato binario. 
 *
 */

public class Reloj implements Runnable{
	
	private Handler handle;
	private boolean finished;	
	
	// Lock object that is used to pause and resume the app.
	public Object mPauseLock = new Object();
	/**
	 * Read and written only inside blocks synchronized on mPauseLock.
	 */
	public boolean mPaused;

	// Constructor
    public Reloj(Handler h) {
    	this.handle = h;
    	this.finished = false;
    }
	
	/**
	 * Sends an empty message about once per second until Stop. Each tick redraws from the current
	 * time, so a late tick only delays the display.
	 */
	public void run(){
						
		while(!this.finished){
			
			Message msg = new Message();
			handle.sendMessage(msg);
			
			try {
		         Thread.sleep(1000);
		     } catch (InterruptedException e) {
		         e.printStackTrace();
		     }
			
			// Pausa de la aplicacion (pueden ocurrir eventos fuera)
			synchronized (mPauseLock) {
			    // Loops to survive spurious wakeups. The check comes after the sleep, so one more
			    // tick may be sent after Pause.
			    while (mPaused) {
			        try {
			            mPauseLock.wait();
			        } catch (InterruptedException e) {}
			    }
			}			
		}
	}
	
	public void Pause(){
	    //Pause the app.
	    synchronized (mPauseLock){
	        mPaused = true;
	    }
	}

	public void Resume(){
	    //Resume the app.
	    synchronized (mPauseLock){
	         mPaused = false;
	         mPauseLock.notifyAll();
	    }
	}	
	
	public void Stop() {
		// Despierta el hilo si esta en pausa para que pueda terminar
		synchronized (mPauseLock){
			this.finished = true;
			mPaused = false;
			mPauseLock.notifyAll();
		}
	}
		
}
