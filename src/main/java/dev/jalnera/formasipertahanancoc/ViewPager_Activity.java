/*
 * Pages through every image file of the asset folder named by the "Folder" extra, starting at the
 * "position" extra, with previous and next buttons that wrap around at both ends. Each page is a
 * TouchImage_Activity view filled from an asset stream. The share and save buttons both call
 * SaveBackground, which writes a square PNG of what the pager shows into a folder named after the
 * app on external storage. Share then offers that file through a chooser, while save only shows a
 * Toast.
 */
package dev.jalnera.formasipertahanancoc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewPager_Activity extends Activity {

	ExtendedViewPager mViewPager;
	static Dialog d;
	ImageView imagprev,imagenext,imagesendmail,imgdown;
	TextView tv;
	/**
	 * Holds only the most recently built page view, since instantiateItem overwrites it for every
	 * page it creates.
	 */
	static TouchImage_Activity img;
	/**
	 * Static, so the file list and LAST_INDEX are shared by all instances of this activity and
	 * each onCreate overwrites them.
	 */
	private static String[] arrImagesStrings;
	/**
	 * Index of the last page, set once the file list is loaded; both wrap-around buttons read it.
	 */
	private static int LAST_INDEX;
	String Foldername;
	int pos;
	StringBuilder sb;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);

		// Built once per onCreate; SaveBackground uses it both as the folder to create and as the
		// start of the returned path.
		sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().toString())
				.append(File.separator).append(getString(R.string.app_name));

				mAdView = (AdView) this.findViewById(R.id.adView);
				mAdView.loadAd(new AdRequest.Builder().build());


		mViewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
		imagprev = (ImageView) findViewById(R.id.prev_image);
		imagesendmail = (ImageView) findViewById(R.id.share_image);
		imagenext = (ImageView) findViewById(R.id.next_image);
		imgdown =(ImageView) findViewById(R.id.setwall_down) ;

		Intent i = getIntent();
		pos = i.getIntExtra("position", 0);
		Foldername = i.getStringExtra("Folder");

		arrImagesStrings = listAssetFiles(Foldername);
		// The adapter must be in place before setCurrentItem, otherwise the pager has no pages to
		// land on.
		mViewPager.setAdapter(new TouchImageAdapter());

		mViewPager.setCurrentItem(pos);

		LAST_INDEX = arrImagesStrings.length - 1;

		Picasso.with(getApplicationContext()).load(
				Uri.parse("file:///android_asset/" +Foldername+"/" + mViewPager));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		imagprev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click reads the pager again, so the move always starts from the page on
				// screen.
				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				// Predecrement then test: from page 0 the move goes to LAST_INDEX, for example 4
				// with five files.
				if (--positionToMoveTo < 0) {
					positionToMoveTo = LAST_INDEX;
				}
				mViewPager.setCurrentItem(positionToMoveTo);
			}
		});

		imagenext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo++;
				// Going forward from the last index wraps to 0. With LAST_INDEX 4, next from 4
				// goes to 0.
				if (currentPosition == LAST_INDEX) {
					positionToMoveTo = 0;
				}
				mViewPager.setCurrentItem(positionToMoveTo);
			}
		});

		imagesendmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String imageFilePath = SaveBackground();
				// A null path means the output file could not be opened, so nothing is shared.
				if (imageFilePath == null) {
					return;
				}
                File imageFileToShare = new File(imageFilePath);
                Intent emailsms = new Intent(Intent.ACTION_SEND);
                emailsms.setType("image/png");
                emailsms.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFileToShare));
                startActivity(Intent.createChooser(emailsms, "Share Image"));
				
			}
		});
		   imgdown.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {

	                // The Toast appears only when SaveBackground returns a path.
	                if (SaveBackground() != null) {
	                Toast.makeText(ViewPager_Activity.this,"Image Save Sucessfull", Toast.LENGTH_SHORT).show();
	                }
	            }
	        });
	}

	private int currentPosition = 0;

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
	 * Builds one page view per position and removes it when the pager drops it; the view itself is
	 * the page key, so isViewFromObject compares by identity.
	 */
	public class TouchImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Count equals the number of asset files, so valid positions run from 0 to LAST_INDEX.
			return arrImagesStrings.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {

			img = new TouchImage_Activity(container.getContext());
			InputStream ims = null;
			try {
				// Asset path is the folder name, a slash, then the file name at this position.
				ims = getAssets().open(
						Foldername+"/"+ arrImagesStrings[position]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Drawable d = Drawable.createFromStream(ims, null);

			img.setImageDrawable(d);
			// The page fills the pager in both directions.
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Mirrors instantiateItem, which returned the view itself as the page object.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Snapshots the pager, crops a square and writes it as PNG into the app folder. Returns the
	 * file's path string, or null when the file cannot be opened.
	 */
	public String SaveBackground() {

		mViewPager.invalidate();
		// The drawing cache is on only for the snapshot and is turned off again right after the
		// crop.
		mViewPager.setDrawingCacheEnabled(true);
		mViewPager.buildDrawingCache();
		// The crop is taken while the cache is still enabled. For a 1080x1920 snapshot it covers
		// rows 420 to 1499, a 1080 px square.
		Bitmap originBitmap = Bitmap.createBitmap(mViewPager.getDrawingCache());
		// Square crop from the center of the pager's snapshot
		int side = Math.min(originBitmap.getWidth(), originBitmap.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(originBitmap, originBitmap.getWidth() / 2 - side / 2, originBitmap.getHeight() / 2 - side / 2, side, side);
		mViewPager.setDrawingCacheEnabled(false);
		File folder = new File(sb.toString());
		// An already existing folder is left as is; mkdir creates only the final path segment.
		folder.mkdir();
		FileOutputStream stream = null;
		// Name is Story_Images_ plus the current time in milliseconds plus .png, for example
		// Story_Images_123456.png.
		String fileName = new StringBuilder("Story")
				.append("_Images_").append(System.currentTimeMillis())
				.append(".png").toString();
		File imageFile = new File(folder, fileName);
		try {
			stream = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// The quality value 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

		// The returned path is rebuilt from sb, giving the same folder, separator and file name as
		// imageFile.
		StringBuilder filePath = new StringBuilder();
		filePath.append(sb.toString()).append(File.separator)
				.append(fileName);

		try {
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String[] paths = new String[] { filePath.toString() };
		// Asks the media scanner to index the new file so galleries can list it; the callback does
		// nothing and the method returns without waiting for the scan.
		MediaScannerConnection.scanFile(this, paths, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {

					}
				});
		return filePath.toString();
	}
}
