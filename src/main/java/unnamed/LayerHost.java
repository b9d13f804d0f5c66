package unnamed;

/**
 * What a map layer is drawn in: the layer shows, hides or destroys it with itself.
 */
interface LayerHost {
	void show();

	void hide();

	void destroy();
}
