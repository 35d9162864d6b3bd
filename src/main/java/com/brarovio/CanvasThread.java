package com.brarovio;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing thread of a GraphView: while running it draws the view on the holder's canvas.
 */
public class CanvasThread extends Thread {
	private final SurfaceHolder surfaceHolder;
	private final GraphView graphView;
	/**
	 * volatile so setRunning(false) from another thread is seen and ends the loop.
	 */
	private volatile boolean running = false;

	public CanvasThread(SurfaceHolder surfaceHolder, GraphView graphView) {
		this.surfaceHolder = surfaceHolder;
		this.graphView = graphView;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas c = null;
			try {
				// lockCanvas gives null while the surface is not ready.
				c = surfaceHolder.lockCanvas(null);
				if (c != null) {
					synchronized (surfaceHolder) {
						graphView.onDraw(c);
					}
				}
			} finally {
				// Posts only a canvas that was locked, even when onDraw throws.
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
