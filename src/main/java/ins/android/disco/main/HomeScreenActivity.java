/*
 * Shows a full-screen splash with animated bubbles and leaves it on the first touch. onCreate
 * hides the title, status and navigation bars, keeps the screen on, stores the display size in the
 * static width_screen and height_screen, sets the layout, wires a gesture detector to this
 * activity and starts the bubbles through Set_Bubble. Every touch goes through onTouchEvent into
 * the detector. onDown then opens GuideActivity or MainActivity depending on a stored preference
 * and finishes, while a double tap finishes without opening anything. onWindowFocusChanged
 * reapplies immersive mode whenever focus returns.
 */
package ins.android.disco.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class HomeScreenActivity extends Activity implements
		GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {
	private GestureDetectorCompat mDetector;
	private static final String DEBUG_TAG = "Gestures";
	LinearLayout lnlayout;
	/**
	 * Filled from the display size in onCreate. Set_Bubble centers every emitter on half of these
	 * values, so they must be set before it runs; for example, 1080 by 1920 gives the point (540,
	 * 960).
	 */
	public static int width_screen = 0, height_screen = 0;
	/**
	 * Particle lifetime in milliseconds, also used to derive the scale timings in Set_Bubble.
	 */
	int lifeTime = 7000;
	/**
	 * Number of emitters created by each of the three loops in Set_Bubble, so 30 in all.
	 */
	int NUMBER_CIRCLE_PER_INTERVAL = 10;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// get screen size
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width_screen = size.x;
		height_screen = size.y;
		// hide navigation bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		setContentView(R.layout.homescreen);
		// The activity itself receives both the plain and the double-tap gesture callbacks.
		mDetector = new GestureDetectorCompat(this, this);
		mDetector.setOnDoubleTapListener(this);
		lnlayout = findViewById(R.id.home_layout);
		Set_Bubble();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector only sees the events passed in here; its own return value is ignored and
		// the framework default is returned.
		mDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		Log.d(DEBUG_TAG, "onDown: ");
		setContentView(lnlayout);
		// check first time display this activity
		SharedPreferences save = getSharedPreferences("is-first", MODE_PRIVATE);
		String result = save.getString("IS-FIRST", null);
		if (result == null) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
		// Returning true tells the detector the gesture was consumed, so the later callbacks for
		// it can follow.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		Log.d(DEBUG_TAG, "onFling: " + event1.toString() + event2.toString());
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		Log.d(DEBUG_TAG, "onLongPress: ");
	}

	@Override
	public void onShowPress(MotionEvent event) {
		Log.d(DEBUG_TAG, "onShowPress: ");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		Log.d(DEBUG_TAG, "onSingleTapUp: ");
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Log.d(DEBUG_TAG, "onDoubleTap: ");
		// A double tap closes the splash without starting another screen.
		finish();
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		Log.d(DEBUG_TAG, "onDoubleTapEvent: ");
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Log.d(DEBUG_TAG, "onSingleTapConfirmed: ");
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// hide navigation bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	/**
	 * Creates three batches of single-particle emitters at the screen center, each with a random
	 * bubble image. The batches differ only in the rate passed to emit (100, 2000 and 3000).
	 */
	private void Set_Bubble() {
		List<Integer> IMAGE_TABLE = Arrays.asList(R.drawable.b1, R.drawable.b2,
				R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6,
				R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11,
				R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15,
				R.drawable.b16, R.drawable.b17);
		ParticleSystem par;
		// place number of circles
		for (int i = 0; i < NUMBER_CIRCLE_PER_INTERVAL; i++) {
			// Picks an index from 0 to 15 over the 16 images in IMAGE_TABLE.
			int image_id = new Random().nextInt(IMAGE_TABLE.size());
			// Each system holds at most one particle, which lives lifeTime milliseconds.
			par = new ParticleSystem(this, 1, IMAGE_TABLE.get(image_id),
					lifeTime);
			par.setSpeedByComponentsRange(-0.05f, 0.05f, -0.05f, 0.05f);
			par.setAcceleration(0.000003f, 90);
			par.setInitialRotationRange(0, 360);
			par.setFadeOut(500);
			// Scaling from 0 to 1 starts at lifeTime / 10 * i, computed left to right as 700 * i,
			// so 0, 700 and so on up to 6300 ms. Its end time is lifeTime / 4, which is 1750 ms.
			par.addModifier(new ScaleModifier(0f, 1f, lifeTime
					/ (NUMBER_CIRCLE_PER_INTERVAL) * i, lifeTime / 4));
			par.emit(width_screen / 2, height_screen / 2, 100);
		}
		// Second batch, with the same setup, emitted at rate 2000.
		for (int i = 0; i < NUMBER_CIRCLE_PER_INTERVAL; i++) {
			int image_id = new Random().nextInt(IMAGE_TABLE.size());
			par = new ParticleSystem(this, 1, IMAGE_TABLE.get(image_id),
					lifeTime);
			par.setSpeedByComponentsRange(-0.05f, 0.05f, -0.05f, 0.05f);
			par.setAcceleration(0.000003f, 90);
			par.setInitialRotationRange(0, 360);
			par.setFadeOut(500);
			par.addModifier(new ScaleModifier(0f, 1f, lifeTime
					/ (NUMBER_CIRCLE_PER_INTERVAL) * i, lifeTime / 4));
			par.emit(width_screen / 2, height_screen / 2, 2000);
		}
		// Third batch, with the same setup, emitted at rate 3000.
		for (int i = 0; i < NUMBER_CIRCLE_PER_INTERVAL; i++) {
			int image_id = new Random().nextInt(IMAGE_TABLE.size());
			par = new ParticleSystem(this, 1, IMAGE_TABLE.get(image_id),
					lifeTime);
			par.setSpeedByComponentsRange(-0.05f, 0.05f, -0.05f, 0.05f);
			par.setAcceleration(0.000003f, 90);
			par.setInitialRotationRange(0, 360);
			par.setFadeOut(500);
			par.addModifier(new ScaleModifier(0f, 1f, lifeTime
					/ (NUMBER_CIRCLE_PER_INTERVAL) * i, lifeTime / 4));
			par.emit(width_screen / 2, height_screen / 2, 3000);
		}
	}
}
