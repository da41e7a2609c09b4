/*
 * Zoom is kept in two places: saveScale, relative to the fitted picture, and matrix, the transform
 * shown while zoomed. The pinch listener and the drag code both change matrix and then pass it
 * through fitTranslation. At saveScale 1 the view falls back to FIT_CENTER, and the next pinch
 * reloads matrix from the fitted image matrix.
 */
package dev.jalnera.formasipertahanancoc;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page of ViewPager_Activity: the picture fits the view, zooms on a two-finger pinch and pans
 * by dragging while zoomed. While zoomed it tells the pager that it can scroll horizontally, so
 * a drag pans the picture instead of turning the page.
 */
public class TouchImage_Activity extends ImageView {

	static final float MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Kept between 1 and MAX_SCALE; at 1, panning and the pager's scroll check are off.
	 */
	float saveScale = 1f;

	public TouchImage_Activity(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						if (saveScale == 1f) {
							// Zooming starts from the fitted picture.
							matrix.set(getImageMatrix());
							setScaleType(ScaleType.MATRIX);
						}
						// Clamps the new zoom, then derives the step actually applied. From 3.5
						// with a factor of 1.5, 5.25 clamps to 4, so the step is 4 / 3.5 ≈ 1.14.
						float scale = Math.max(1f, Math.min(MAX_SCALE, saveScale * detector.getScaleFactor()));
						float factor = scale / saveScale;
						saveScale = scale;
						if (saveScale == 1f) {
							setScaleType(ScaleType.FIT_CENTER);
						} else {
							matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
							fitTranslation();
						}
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// When a finger lifts, the drag goes on from the finger that stays.
		int pointer = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				&& event.getActionIndex() == 0 ? 1 : 0;
		float x = event.getX(pointer), y = event.getY(pointer);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& saveScale > 1f) {
			matrix.postTranslate(x - last.x, y - last.y);
			fitTranslation();
		}
		// Updated on every event, including DOWN and pinch moves, so the next drag step starts
		// where the finger is now instead of jumping.
		last.set(x, y);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return saveScale > 1f;
	}

	/** Keeps the zoomed picture over the view, or centred where it is smaller than the view. */
	private void fitTranslation() {
		Drawable d = getDrawable();
		// Maps the drawable's bounds through matrix to get the picture's current rectangle in view
		// coordinates.
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, float size) {
		// If the picture is smaller than the view, it is centred: start 10, end 210, size 400
		// gives 90, moving it to 100..300. If it is larger, a gap at either edge is closed: start
		// 20, end 620, size 400 gives -20. Otherwise nothing moves.
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
