/*
 * Abstract base whose one teardown hook LiveListHelper overrides to drop its callback.
 */
package unnamed;

public abstract class BaseListHelper {
	public abstract void onDestory();	
}
