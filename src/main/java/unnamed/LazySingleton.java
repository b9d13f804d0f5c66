/*
 * The first get() stores createInstance()'s result under a lock on the holder; later calls return
 * it, and a null result makes the next get() try again.
 */
package unnamed;

public abstract class LazySingleton<T> {
    private T value;

    public LazySingleton() {
    }

    public final T get() {
        synchronized(this) {
            if(this.value == null) {
                this.value = this.createInstance();
            }

            return this.value;
        }
    }

    protected abstract T createInstance();
}
