/*
 * Lists the image files of an asset folder, named by the "Folder" intent extra, in a grid and
 * opens the tapped one in ViewPager_Activity, passing the same folder and the tapped position. A
 * banner ad loads at start, and an interstitial loads in the background and is shown on back press
 * if it has finished loading. The grid adapter is attached only while the device reports a
 * connected network.
 */
package dev.jalnera.formasipertahanancoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {

	/**
	 * One List_Item per asset file name, in listing order, so grid position i matches
	 * arrImagesStrings[i].
	 */
	ArrayList<List_Item> arritem;
	ListView_Adapter objAdapter;
	GridView gridView;
	private AdView mAdView;
	private InterstitialAd mInterstitial;
	private Context mContext;
	private String[] arrImagesStrings;
	String Foldername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);


		mAdView = (AdView) this.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());


		mInterstitial = new InterstitialAd(List_Activity.this);
		mInterstitial
				.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		mInterstitial.loadAd(new AdRequest.Builder().build());

		gridView =(GridView) findViewById(R.id.home_gridview);

		arritem = new ArrayList<List_Item>();

		// The same folder name goes to the adapter and to the pager, which each build asset paths
		// from it.
		Foldername = getIntent().getStringExtra("Folder");

		arrImagesStrings = listAssetFiles(Foldername);

		for (int i = 0; i < arrImagesStrings.length; i++) {
			List_Item item = new List_Item();
			item.setimg(arrImagesStrings [i]);
			arritem.add(item);
		}

		mInterstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				mInterstitial.isLoaded();
			}

			    @Override
			    public void onAdClosed() {
			    }
			    });

			    objAdapter = new ListView_Adapter(List_Activity.this,
			    R.layout.list_item, arritem,Foldername);

			    // Without a connection the grid gets no adapter, so it shows nothing and no item
			    // can be tapped.
			    if (cek_status(List_Activity.this)) {
			    gridView.setAdapter(objAdapter);
			    } else {
			    Toast.makeText(List_Activity.this,
			    "Tidak tersambung!! Cek koneksi Internet anda",
			    10000).show();
			    }

			    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				    @Override
				    public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {

				    Intent intent = new Intent(getApplicationContext(),
				    ViewPager_Activity.class);
				    // The pager lists the same folder again, so this position picks the same file
				    // there as long as both listings come back in the same order.
				    intent.putExtra("position", position);
				    intent.putExtra("Folder", Foldername);
				    Log.e("id", Foldername+"");
				    startActivity(intent);
				    }
			    });
	}

	// Returns null when the folder is empty or cannot be listed
	private String[] listAssetFiles(String path) {
		String[] list;
		try {
			list = getAssets().list(path);
			if (list.length > 0) {
				System.out.println(list.length);
				return list;
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	/**
	 * True only when an active network exists and reports itself connected; having no active
	 * network gives false.
	 */
	public boolean cek_status(Context context) {

		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// If the interstitial has not finished loading, leaving the screen shows no ad.
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}

}
