/*
 * Shows a fixed about screen from its layout, with no title bar.
 */
package dev.jalnera.formasipertahanancoc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
