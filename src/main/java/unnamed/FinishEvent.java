package unnamed;

/** Asks a screen to close when isFinish() is true. */
public class FinishEvent {
    private boolean finish;

    public boolean isFinish() {
        return finish;
    }
}
