/*
 * Stand-in for ScaleModifier of the Leonids particle library, which no registry here serves.
 * Written from HomeScreenActivity's calls; only the members it uses.
 */
package com.plattysoft.leonids.modifiers;

/**
 * Scales a particle from one value to another, starting startMillis after its birth and lasting
 * durationMillis. Before the start it keeps the first value, after the end the last one.
 */
public class ScaleModifier {
	private final float from;
	private final float to;
	private final long startMillis;
	private final long durationMillis;

	public ScaleModifier(float from, float to, long startMillis, long durationMillis) {
		this.from = from;
		this.to = to;
		this.startMillis = startMillis;
		this.durationMillis = durationMillis;
	}

	public float scaleAt(long age) {
		if (age <= startMillis) {
			return from;
		}
		if (age >= startMillis + durationMillis) {
			return to;
		}
		return from + (to - from) * (age - startMillis) / durationMillis;
	}
}
