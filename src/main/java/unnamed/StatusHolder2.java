/*
 * Wraps a single int status, set at construction and publicly mutable.
 */
package unnamed;

public class StatusHolder2 {

    public int status = 0;

    public StatusHolder2(int status) {
        this.status = status;
    }
}
