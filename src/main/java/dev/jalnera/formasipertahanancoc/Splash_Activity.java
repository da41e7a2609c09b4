/*
 * Shows a splash layout for about two seconds on a background thread, then closes itself and
 * starts Home_Activity.
 */
package dev.jalnera.formasipertahanancoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Twenty sleeps of 100 ms make up the 2000 ms wait.
					while (waited < 2000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing
				}
				finally {
					// Placed in finally, so an interrupt still leads on to the home screen, only
					// sooner.
					finish();
					Intent i = new Intent(getApplicationContext(),
							Home_Activity.class);
							startActivity(i);
				}
			}
		};
		splashThread.start();
	}
}
