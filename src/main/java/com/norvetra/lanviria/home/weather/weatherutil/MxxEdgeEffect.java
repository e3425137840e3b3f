/*
 * Computes an overscroll offset but does not paint it. onPull, onAbsorb and onRelease set a start,
 * a target and a duration; each draw call then interpolates currentOffset along a decelerate curve
 * and steps through the idle, pull, absorb, pull-decay and recede states. Callers read the offset
 * with getDistance and keep calling draw while it returns true.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class MxxEdgeEffect {
	private static final int MAX_VALUE = Integer.MAX_VALUE;
	private final static float PULL_FACTOR = 0.4f;
	private static final float DEFAULT_OFFSET = 0.0f;

	private static final int ABSORB_DURATION = 200; //absorb time
	private static final int RELEASE_DURATION = 200; // release time

	private static final int MIN_VELOCITY = 100;
	private static final int MAX_VELOCITY = 10000;

	private static final float EPSILON = 0.001f;

	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_ABSORB = 2;
	private static final int STATE_RECEDE = 3;
	private static final int STATE_PULL_DECAY = 4;

	private final Interpolator interpolator;   //变化
	private int state = STATE_IDLE;

	private float startOffset;
	private float currentOffset;
	private float targetOffset;

	private long startTime;
	private float duration;
	private float accumulatedPull;

	public MxxEdgeEffect(Context context) {
		interpolator = new DecelerateInterpolator();
	}

	public boolean isFinished() {
		return state == STATE_IDLE;
	}

	public void finish() {
		state = STATE_IDLE;
	}

	public boolean onPull(float deltaPull) {
		long time = AnimationUtils.currentAnimationTimeMillis();
		// While a pull is decaying and its 200 ms have not yet passed, further pulls are
		// swallowed.
		if (state == STATE_PULL_DECAY && time - startTime < duration)
			return true;

		if (state != STATE_PULL) {
			currentOffset = DEFAULT_OFFSET;
		}

		state = STATE_PULL;
		startTime = time;
		// A near-unbounded duration keeps update from ending the pull on a timer, so the offset
		// holds for as long as pulls keep arriving.
		duration = MAX_VALUE;
		accumulatedPull += deltaPull;
		float absDelta = Math.abs(deltaPull);
		// A positive delta while the total pull is still negative counts against the offset, and
		// the result never drops below 0; an offset of 10 with a delta of 20 gives 0.4 × 20 + 10 =
		// 18.
		float displacement = deltaPull > 0f && accumulatedPull < 0f ? -absDelta: absDelta;
		if (accumulatedPull == 0f)
			currentOffset = 0f;

		displacement = Math.max(0f, PULL_FACTOR * displacement + currentOffset);
		startOffset = currentOffset = displacement;
		targetOffset = displacement;
		return true;
	}

	public boolean onRelease() {
		accumulatedPull = 0f;
		boolean onRelease;
		if (state == STATE_PULL || state == STATE_PULL_DECAY) {
			state = STATE_RECEDE;
			startOffset = currentOffset;
			targetOffset = DEFAULT_OFFSET;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			duration = RELEASE_DURATION;
		} 
		// Returns true only when the effect was already idle; a release during a pull starts a 200
		// ms recede to zero and returns false.
		onRelease = isFinished();
		return onRelease;
	}

	public void onAbsorb(int velocity) {
		state = STATE_ABSORB;
		// Velocity is clamped to the range 100 to 10000, so the duration runs from 2.15 to 200.15
		// ms.
		velocity = Math.min(Math.max(MIN_VELOCITY, Math.abs(velocity)), MAX_VELOCITY);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		duration = 0.15f + velocity * 0.02f;
		startOffset = 0f;
		// velocity / 100 is integer division. A velocity of 1000 gives 1000 × 10 × 0.00015 + 0.025
		// = 1.525, while 1100 or more goes past the 1.75 cap.
		float displacement = velocity * (velocity / 100) * 0.00015f + 0.025f;
		targetOffset = Math.min(displacement, 1.75f);
		return;
	}

	public boolean draw(Canvas canvas) {
		boolean draw;
		update();
		if (state == STATE_RECEDE && currentOffset == 0f)
			state = 0;
		draw = state != STATE_IDLE;
		return draw;
	}

	public float getDistance() {
		return currentOffset;
	}

	private void update() {
		long time = AnimationUtils.currentAnimationTimeMillis();
		float t = Math.min((time - startTime) / duration, 1.f);
		float  c = interpolator.getInterpolation(t);
		currentOffset = startOffset + (targetOffset - startOffset) * c;

		// Once within 0.001 of the end, absorb becomes a 200 ms recede to zero, pull becomes a 200
		// ms decay to zero, decay becomes recede, and recede becomes idle.
		if (t >= (1.f - EPSILON)) {
			switch (state) {
				case STATE_ABSORB :
					state = STATE_RECEDE;
					startTime = AnimationUtils.currentAnimationTimeMillis();
					duration = RELEASE_DURATION;
					startOffset = currentOffset;
					targetOffset = DEFAULT_OFFSET;
					break;
				case STATE_PULL :
					state = STATE_PULL_DECAY;
					startTime = AnimationUtils.currentAnimationTimeMillis();
					duration = ABSORB_DURATION;
					startOffset = currentOffset;
					targetOffset = DEFAULT_OFFSET;
					break;
				case STATE_PULL_DECAY :
					state = STATE_RECEDE;
					break;
				case STATE_RECEDE :
					state = STATE_IDLE;
					break;
			}
		}
	}
}
