/*
 * Robolectric tests that take the activities through their lifecycle and check what each screen
 * shows and starts. A started activity is caught by its shadow instead of launched, so each next
 * screen is built by hand from the caught intent. Touch tests build their events with touch, which
 * shares one event clock.
 */
package dev.jalnera.formasipertahanancoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Native graphics gives real bitmap decoding and drawing, which the drawable checks and the saved
 * PNG's size check rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

	/**
	 * setup() takes the activity through create, start and resume until it is visible, so its
	 * views are laid out and child views such as grid cells exist.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Carries Folder and position extras, so tests can open the grid or the pager directly without
	 * going through Home.
	 */
	private static Intent folder(Class<?> type, String folder, int position) {
		return new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("Folder", folder).putExtra("position", position);
	}

	/**
	 * Pops the next intent the activity started; if none was started the call fails on null,
	 * otherwise the target class is asserted.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void splashOpensHomeAfterTwoSecondsAndFinishes() throws Exception {
		Splash_Activity splash = start(Splash_Activity.class, null);
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Waits real time, half a second beyond the two seconds, so the check does not race the
		// handover.
		Thread.sleep(2500);
		next(splash, Home_Activity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeListsTheLevelsAndOpensTheTappedOnesFolder() {
		Home_Activity home = start(Home_Activity.class, null);
		ListView list = home.findViewById(R.id.home_list);
		// Eight levels are expected. The click passes the adapter's own id for position 6, so it
		// takes the same Id lookup as a real tap and should reach TH10.
		assertEquals(8, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Formasi Base TH5", ((TextView) row.findViewById(R.id.home_title)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.home_image)).getDrawable());
		list.performItemClick(row, 6, list.getItemIdAtPosition(6));
		assertEquals("TH10", next(home, List_Activity.class).getStringExtra("Folder"));
	}

	@Test
	public void aboutControlOpensTheAboutText() {
		Home_Activity home = start(Home_Activity.class, null);
		home.findViewById(R.id.about).performClick();
		// The About screen is built from the intent Home produced.
		About_Activity about = start(About_Activity.class, next(home, About_Activity.class));
		ViewGroup content = about.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().length() > 0);
	}

	@Test
	public void gridShowsEveryPictureOfTheFolderUnderABanner() throws Exception {
		List_Activity list = start(List_Activity.class, folder(List_Activity.class, "TH6", 0));
		GridView grid = list.findViewById(R.id.home_gridview);
		// TH6 is expected to hold three pictures; cell 2 exists only because setup laid the grid
		// out.
		assertEquals(3, grid.getAdapter().getCount());
		assertTrue(list.findViewById(R.id.adView) instanceof AdView);
		ImageView cell = (ImageView) grid.getChildAt(2);
		for (int i = 0; i < 50 && cell.getDrawable() == null; i++) {
			// Picasso hands its results over after a delay on the device's clock.
			Thread.sleep(100);
			shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(cell.getDrawable());
	}

	@Test
	public void offlineTheGridStaysEmptyAndTheToastShows() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Cleared before the activity is set up, so the connection check made during setup already
		// finds no network.
		shadowOf(manager).setActiveNetworkInfo(null);
		List_Activity list = start(List_Activity.class, folder(List_Activity.class, "TH6", 0));
		assertNull(((GridView) list.findViewById(R.id.home_gridview)).getAdapter());
		assertEquals("Tidak tersambung!! Cek koneksi Internet anda", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingACellOpensThePagerAtThatPicture() {
		List_Activity list = start(List_Activity.class, folder(List_Activity.class, "TH7", 0));
		GridView grid = list.findViewById(R.id.home_gridview);
		// Clicks cell 1 with id 1; the caught intent must open the pager on that picture in the
		// same folder.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ViewPager_Activity pager = start(ViewPager_Activity.class, next(list, ViewPager_Activity.class));
		ExtendedViewPager view = pager.findViewById(R.id.view_pager);
		assertEquals(1, view.getCurrentItem());
		assertEquals("TH7", pager.Foldername);
		TouchImage_Activity page = (TouchImage_Activity) view.getChildAt(1);
		assertNotNull(page.getDrawable());
	}

	@Test
	public void prevAndNextWrapAroundAtBothEnds() {
		ViewPager_Activity pager = start(ViewPager_Activity.class, folder(ViewPager_Activity.class, "TH8", 0));
		ExtendedViewPager view = pager.findViewById(R.id.view_pager);
		pager.findViewById(R.id.prev_image).performClick();
		// From page 0, prev wraps to the last page, 2, so TH8 is expected to hold three pictures;
		// next from 2 wraps back to 0.
		assertEquals(2, view.getCurrentItem());
		pager.findViewById(R.id.next_image).performClick();
		assertEquals(0, view.getCurrentItem());
	}

	@Test
	public void saveWritesASquarePngScansItAndToasts() throws Exception {
		ViewPager_Activity pager = start(ViewPager_Activity.class, folder(ViewPager_Activity.class, "TH9", 0));
		File folder = new File(Environment.getExternalStorageDirectory(),
				pager.getString(R.string.app_name));
		// A plain file where the save folder belongs stops the folder from being created, so the
		// first save is expected to fail with no toast.
		folder.createNewFile();
		pager.findViewById(R.id.setwall_down).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		folder.delete();
		// With the blocking file gone, the second save creates the folder and writes exactly one
		// PNG.
		pager.findViewById(R.id.setwall_down).performClick();
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Story_Images_\\d+\\.png"));
		Bitmap bitmap = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(bitmap.getWidth(), bitmap.getHeight());
		// The scanner must have been given the file's full path.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertEquals("Image Save Sucessfull", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSavedPngThroughTheChooser() {
		// Adds the landscape qualifier, so this test's pager is built with landscape resources.
		RuntimeEnvironment.setQualifiers("+land");
		ViewPager_Activity pager = start(ViewPager_Activity.class, folder(ViewPager_Activity.class, "TH10", 0));
		pager.findViewById(R.id.share_image).performClick();
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The shared URI's path must name an existing file, so the PNG is written before the
		// chooser starts.
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
	}

	@Test
	public void backFinishesTheGridAndShowsTheLoadedInterstitial() {
		List_Activity list = start(List_Activity.class, folder(List_Activity.class, "TH11", 0));
		list.onBackPressed();
		assertTrue(list.isFinishing());
		// The stub interstitial logs each show call, so the first InterstitialAd log line shows
		// that going back displayed the ad for unit interstitial-ad-unit.
		assertEquals("show interstitial-ad-unit", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}

	/**
	 * JUnit builds a new test object for each test, so this clock starts at 0 in every test.
	 */
	private long time;

	/**
	 * Takes x,y pairs, one per pointer, with pointer ids 0..n-1. The caller puts the pointer index
	 * into the action's upper bits, as in ACTION_POINTER_DOWN | (1 << 8) for the second finger.
	 */
	private MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The trailing zeros and ones are meta and button state, x and y precision, device id,
		// edge flags, source and flags.
		return MotionEvent.obtain(0, time += 20, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float[] values(ImageView image) {
		float[] values = new float[9];
		// Reads the nine values of the matrix the view draws with, indexed by Matrix constants
		// such as MSCALE_X.
		image.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void pinchZoomsAPageAndADragThenPansItInsteadOfTurningThePage() {
		ViewPager_Activity pager = start(ViewPager_Activity.class, folder(ViewPager_Activity.class, "TH4", 0));
		ExtendedViewPager view = pager.findViewById(R.id.view_pager);
		TouchImage_Activity page = (TouchImage_Activity) view.getChildAt(0);
		assertFalse(page.canScrollHorizontally(1));
		float fitted = values(page)[Matrix.MSCALE_X];
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 100));
		// The fingers start 200 px apart along y and spread to 360, then 600, up to threefold.
		// Only 1.5 times the fitted scale is required, which leaves room for the detector's
		// start-up slop.
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 160, 100, 160, 300));
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 20, 160, 380));
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, -100, 160, 500));
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 160, -100, 160, 500));
		page.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, -100));
		assertTrue(values(page)[Matrix.MSCALE_X] > fitted * 1.5f);
		assertTrue(page.canScrollHorizontally(1));
		float panned = values(page)[Matrix.MTRANS_X];
		// A 100 px leftward drag sent to the pager. Because the zoomed page reports that it can
		// scroll, the picture must move by more than 1 px and the pager must stay on page 0.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 150));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 150));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 150));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 150));
		assertNotEquals(panned, values(page)[Matrix.MTRANS_X], 1f);
		assertEquals(0, view.getCurrentItem());
	}
}
