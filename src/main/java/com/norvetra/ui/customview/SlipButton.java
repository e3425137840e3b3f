/*
 * A two-state slide switch drawn from three bitmaps: a track image for each state and a thumb.
 * onTouch records the finger position in currentX and the touching flag, then calls invalidate;
 * onDraw reads them to choose the track bitmap and to place the thumb, which is clamped inside the
 * track. On release or cancel, half the width of leftBitmap decides the new checked state, and the
 * listener is called only if the state changed. setCheck sets the state from code and raises
 * pendingToggle for the next draw.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvetra.lanviria.R;

public class SlipButton extends View  implements View.OnTouchListener
{

	private boolean pendingToggle;
	private boolean checked = false;
	private boolean touching = false;
	private float currentX, downX;
	private Bitmap thumbBitmap;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Rect leftThumbRect;
	private Rect rightThumbRect;
	private boolean hasListener = false;
	private CheckListener listener;

	public interface CheckListener {// 自定义开关事件监听
		public abstract void onCheckedChanged(boolean isChecked);
	}

	public SlipButton(Context context) {
		super(context);
		initBitmaps();
	}

	public SlipButton(Context context, AttributeSet attribute) {
		super(context, attribute);
		initBitmaps();

	}

	public SlipButton(Context context, AttributeSet attribute, int i) {
		super(context, attribute,i);
		initBitmaps();

	}

	/**
	 * All three constructors call this. leftThumbRect sits at the origin and rightThumbRect is
	 * flush with the right edge of rightBitmap; these are the thumb's two resting spots. The view
	 * registers itself as its own touch listener, which is how onTouch receives events.
	 */
	private void initBitmaps() {
		leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.split_left_1);
		rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.split_right_1);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dian);
		leftThumbRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		rightThumbRect = new Rect(rightBitmap.getWidth() - thumbBitmap.getWidth(), 0, rightBitmap.getWidth(), thumbBitmap.getHeight());
		this.setOnTouchListener(this);
	}

	/**
	 * 重写绘制控件
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		// The first block picks a track by whether currentX is left of the track's midpoint; the
		// blocks below can paint over it and replace x.
		float x = 0;

		// 绘制状态背景
		if (currentX < (leftBitmap.getWidth() / 2)) {
			x = currentX - (thumbBitmap.getWidth() / 2);
			canvas.drawBitmap(rightBitmap, matrix, paint);
		} else {
			x = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
			canvas.drawBitmap(leftBitmap, matrix, paint);
		}

		// 绘制滑动指示块
		if (touching) {
			// While dragging, the thumb is centred on currentX and pinned to the end of the track
			// once the finger passes its right edge.
			if (currentX >= leftBitmap.getWidth())
				x = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
			else if (currentX < 0)
				x = 0;

			else
				x = currentX - (thumbBitmap.getWidth() / 2);
		} else {
			// When not touching, checked alone decides: the thumb goes to rightThumbRect.left over
			// leftBitmap, or to leftThumbRect.left (0) over rightBitmap.
			if (checked) {
				x = rightThumbRect.left;
				// 绘制状态背景
				canvas.drawBitmap(leftBitmap, matrix, paint);
			} else {
				x = leftThumbRect.left;
				// 绘制状态背景
				canvas.drawBitmap(rightBitmap, matrix, paint);
			}
		}

		// pendingToggle is true only after setCheck(true). It forces the checked drawing once and
		// then clears itself, so later draws fall back to the branches above.
		if (pendingToggle) {
			canvas.drawBitmap(leftBitmap, matrix, paint);
			x = rightThumbRect.left;
			pendingToggle = !pendingToggle;
		}
		// 对滑动指示块位置进行校正
		if (x < 0)
			x = 0;
		else if (x > leftBitmap.getWidth() - thumbBitmap.getWidth())
			x = leftBitmap.getWidth() - thumbBitmap.getWidth();

		// The clamp above keeps x between 0 and the track width minus the thumb width. With a 100
		// px track and a 40 px thumb, dragging to currentX 90 gives 90 - 20 = 70, which is clamped
		// to 60.
		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	/**
	 * 重写触摸事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				downX = event.getX();
				currentX = downX;
				break;
			case MotionEvent.ACTION_MOVE:
			{
				currentX = event.getX();

				break;
			}
			case MotionEvent.ACTION_UP:
				touching = false;
				boolean lastChecked = checked;
				// Release is judged by the finger position against half the track width. With a
				// 100 px track, letting go at x 50 or more checks the switch.
				if (event.getX() >= (leftBitmap.getWidth() / 2)) {
					currentX = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
					checked = true;
				} else {
					currentX = currentX - (thumbBitmap.getWidth() / 2);
					checked = false;
				}
				// The listener fires only after setListener has been called, and only when checked
				// differs from its value before this release.
				if (hasListener) {// 判断是否有监听
					if (lastChecked != checked)
						listener.onCheckedChanged(checked);
				}
				break;

			// Cancel settles the same way as release, but it judges from the last recorded
			// currentX instead of the cancel event's coordinates.
			case MotionEvent.ACTION_CANCEL:
				touching = false;
				lastChecked = checked;
				if (currentX >= (leftBitmap.getWidth() / 2)) {
					currentX = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
					checked = true;
				} else {
					currentX = currentX - (thumbBitmap.getWidth() / 2);
					checked = false;
				}
				if (hasListener) {
					if (lastChecked != checked)
						listener.onCheckedChanged(checked);
				}
				break;

		}

		invalidate(); // 更新绘制
		// Returning true consumes every event, including ACTION_DOWN, so the view keeps receiving
		// the rest of the gesture.
		return true;

	}

	/**
	 * 设置监听
	 */
	public void setListener(CheckListener listener) {

		hasListener = true;
		this.listener = listener;

	}

	/**
	 * Changes the state without calling the listener. Passing true makes the next onDraw show the
	 * checked drawing through pendingToggle.
	 */
	public void setCheck(boolean check) {
		pendingToggle = check;
		this.checked = check;
		invalidate();
	}

	public boolean getCheck() {

		return this.checked;
	}

}
