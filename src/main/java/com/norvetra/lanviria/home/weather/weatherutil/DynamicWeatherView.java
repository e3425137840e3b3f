/*
 * SurfaceView that animates weather on a background render thread and cross-fades from the
 * previous drawer to a new one when the drawer type changes. The thread starts in the constructor
 * but draws only while a surface exists and onResume has been called. onPause, surface loss and
 * stopRendering each wake it through notify on the thread object, whose lock also guards the
 * shared flags and holder.
 */
package com.norvetra.lanviria.home.weather.weatherutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AnimationUtils;

public class DynamicWeatherView extends SurfaceView implements SurfaceHolder.Callback{

	/**变化时间步长*/
	private final float NORMAL_STEP = 0.04f;

	private RenderThread renderThread;

	private float transitionProgress = 0;
	final static String TAG = DynamicWeatherView.class.getSimpleName();

	private WeatherDrawer drawer;
	private WeatherDrawer previousDrawer;

	private WeatherDrawer.DrawerType drawerType = WeatherDrawer.DrawerType.DEFAULT;

	private int width;
	private int height;

	public DynamicWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		//初始化state
		transitionProgress = 0f;
		renderThread = new RenderThread();
		//透明的格式。
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);
		renderThread.start();
	}

	/**
	 * A null drawer is ignored. Progress resets to 0, and the outgoing drawer is kept as
	 * previousDrawer until progress passes 1.
	 */
	private void setDrawer(WeatherDrawer drawer) {
		if(drawer != null) {
			// start transition by let previous drawer draw "the sky"
			//开启状态转化
			transitionProgress = 0f;
			if(this.drawer != null)
				previousDrawer = this.drawer;
			this.drawer = drawer;
		}
	}

	public void setDrawerType(WeatherDrawer.DrawerType type) {
		// A type equal to the current one, including the initial DEFAULT, creates no new drawer.
		if((type != null) && (type != drawerType)) {
			drawerType = type;
			setDrawer(WeatherDrawer.create(getContext(), drawerType));
		}
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}

	private boolean drawFrame(Canvas canvas) {
		boolean redraw = false;

		// Until the first size change there is nothing to size the drawers with, so this returns
		// early without advancing the transition.
		if(width == 0 || height == 0)
			return true;

		if(drawer != null) {
			drawer.setSize(width, height);
			redraw = drawer.draw(canvas, transitionProgress);
		}

		if((previousDrawer != null) && (transitionProgress < 1f)) {
			previousDrawer.setSize(width, height);
			// The outgoing drawer is drawn after the new one with the complementary progress: at
			// 0.3 the new drawer gets 0.3 and the old one gets 0.7.
			previousDrawer.draw(canvas, 1f - transitionProgress);
			redraw = true;
		}

		if(transitionProgress < 1f) {
			transitionProgress += NORMAL_STEP;
			if(transitionProgress > 1f) {
				transitionProgress = 1f;
				previousDrawer = null;
			}
		}

		return redraw;
	}

	public void onResume() {
		synchronized(renderThread) {
			renderThread.running = true;
			renderThread.notify();
		}
	}

	public void onPause() {
		synchronized(renderThread) {
			renderThread.running = false;
			renderThread.notify();
		}
	}

	public void stopRendering() {
		synchronized(renderThread) {
			renderThread.exitRequested = true;
			renderThread.notify();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		synchronized(renderThread) {
			renderThread.holder = surfaceHolder;
			renderThread.notify();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		synchronized(renderThread) {
			renderThread.holder = null;
			renderThread.notify();

			// Blocks until the render thread sees the null holder and clears started, so no frame
			// is drawn on the surface after it is destroyed.
			while(renderThread.started) {
				try {
					renderThread.wait();
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		surfaceHolder.removeCallback(this);
	}

	private class RenderThread extends Thread {
		boolean running;
		boolean started;
		boolean exitRequested;
		SurfaceHolder holder;

		public void run() {
			while(true) {
				synchronized(this) {
					while((holder == null) || !running) {
						if(started) {
							started = false;
							notify();
						}

						if(exitRequested)
							return;

						try {
							wait();
						} catch(InterruptedException e) {
						}
					}

					if(!started) {
						started = true;
						notify();
					}

					long startTime = AnimationUtils.currentAnimationTimeMillis();
					Canvas c = holder.lockCanvas();

					if(c != null) {
						c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); //清除画面
						drawFrame(c);
						holder.unlockCanvasAndPost(c); //更新画面
					}

					long endTime = AnimationUtils.currentAnimationTimeMillis();
					long diffTime = endTime - startTime;
					long paintTime = 16;

					// Sleeps for the rest of the 16 ms slot: a 5 ms frame sleeps 11 ms, and a
					// frame of 16 ms or more does not sleep. The sleep happens while the thread's
					// lock is held, so the synchronized callers wait until it ends.
					long sleepTime = paintTime - diffTime;

					if(sleepTime > 0) {
						try {
							Thread.sleep(sleepTime);
						} catch(InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
