package unnamed;

import android.graphics.Canvas;

/**
 * Lifecycle of start, stop and release, plus drawing onto a Canvas.
 */
public interface Renderer extends RendererDelegate{
	void start();
	void stop();
	void release();
	void draw(Canvas canvas);
	
}
