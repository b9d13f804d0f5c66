/*
 * Callback through which code reports a new integer position.
 */
package unnamed;

public interface OnPositionChangedListener {

    public void onPositionChanged(int position);

}
