/*
 * Tile overlay contract with start, stop, release and Canvas drawing calls.
 */
package unnamed;

import com.amap.api.interfaces.ITileOverlay;

import android.graphics.Canvas;

public interface Renderer extends ITileOverlay{
	void start();
	void stop();
	void release();
	void draw(Canvas canvas);
	
}
