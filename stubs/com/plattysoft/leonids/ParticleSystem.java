/*
 * Stand-in for ParticleSystem of the Leonids particle library, which no registry here serves.
 * Written from HomeScreenActivity's calls; only the members it uses. Each particle is an
 * ImageView of the given drawable on the activity's content, moved on the main thread.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Emits particles at a point at a given rate, at most maxParticles alive at once. Speeds are in
 * pixels per millisecond, the acceleration in pixels per square millisecond at an angle in degrees
 * (90 points down). A particle fades out over its last fadeOut milliseconds and goes after
 * timeToLive.
 */
public class ParticleSystem {
	private static final long FRAME_MILLIS = 16;

	private final Activity activity;
	private final int maxParticles;
	private final int drawableResId;
	private final long timeToLive;
	private final Random random = new Random();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ScaleModifier> modifiers = new ArrayList<ScaleModifier>();
	private final List<Particle> particles = new ArrayList<Particle>();

	private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
	private float accelerationX, accelerationY;
	private int minRotation, maxRotation;
	private long fadeOut;

	private ViewGroup parent;
	private int emitX, emitY;
	private int particlesPerSecond;
	private long startTime;
	private long emitted;

	private static class Particle {
		ImageView view;
		long birth;
		float speedX, speedY;
	}

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (activity.isFinishing() || activity.isDestroyed()) {
				for (Particle particle : particles) {
					parent.removeView(particle.view);
				}
				particles.clear();
				return;
			}
			update(SystemClock.uptimeMillis());
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableResId = drawableResId;
		this.timeToLive = timeToLive;
	}

	public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
		minSpeedX = minX;
		maxSpeedX = maxX;
		minSpeedY = minY;
		maxSpeedY = maxY;
		return this;
	}

	public ParticleSystem setAcceleration(float acceleration, int angle) {
		accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
		return this;
	}

	public ParticleSystem setInitialRotationRange(int min, int max) {
		minRotation = min;
		maxRotation = max;
		return this;
	}

	public ParticleSystem setFadeOut(long millis) {
		fadeOut = millis;
		return this;
	}

	public ParticleSystem addModifier(ScaleModifier modifier) {
		modifiers.add(modifier);
		return this;
	}

	/** Starts emitting at x, y of the activity's content, until the activity finishes. */
	public void emit(int x, int y, int particlesPerSecond) {
		parent = (ViewGroup) activity.findViewById(android.R.id.content);
		emitX = x;
		emitY = y;
		this.particlesPerSecond = particlesPerSecond;
		startTime = SystemClock.uptimeMillis();
		emitted = 0;
		update(startTime);
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void update(long now) {
		Iterator<Particle> it = particles.iterator();
		while (it.hasNext()) {
			Particle particle = it.next();
			if (now - particle.birth >= timeToLive) {
				parent.removeView(particle.view);
				it.remove();
			}
		}
		// The first particle comes at once, then one every 1000 / particlesPerSecond ms; a turn
		// that finds maxParticles alive is skipped.
		long due = (now - startTime) * particlesPerSecond / 1000 + 1;
		for (; emitted < due; emitted++) {
			if (particles.size() < maxParticles) {
				particles.add(newParticle(now));
			}
		}
		for (Particle particle : particles) {
			draw(particle, now - particle.birth);
		}
	}

	private Particle newParticle(long now) {
		Particle particle = new Particle();
		particle.birth = now;
		particle.speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
		particle.speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
		particle.view = new ImageView(activity);
		particle.view.setImageResource(drawableResId);
		particle.view.setRotation(minRotation + random.nextInt(Math.max(1, maxRotation - minRotation)));
		parent.addView(particle.view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return particle;
	}

	private void draw(Particle particle, long age) {
		ImageView view = particle.view;
		float x = emitX + particle.speedX * age + accelerationX * age * age / 2;
		float y = emitY + particle.speedY * age + accelerationY * age * age / 2;
		view.setTranslationX(x - view.getDrawable().getIntrinsicWidth() / 2f);
		view.setTranslationY(y - view.getDrawable().getIntrinsicHeight() / 2f);
		float scale = 1f;
		for (ScaleModifier modifier : modifiers) {
			scale = modifier.scaleAt(age);
		}
		view.setScaleX(scale);
		view.setScaleY(scale);
		long left = timeToLive - age;
		view.setAlpha(left < fadeOut ? (float) left / fadeOut : 1f);
	}
}
