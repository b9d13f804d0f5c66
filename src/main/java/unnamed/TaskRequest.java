package unnamed;

/**
 * Events of the quick-info steps: Callback when a step's data was sent, Task when the task of the
 * steps is done.
 */
public class TaskRequest {

    public static class Callback {
        public Callback() {
        }
    }

    public static class Task {
        public Task() {
        }
    }
}
