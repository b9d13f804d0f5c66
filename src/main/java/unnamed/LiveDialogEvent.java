package unnamed;

/** A live room dialog; index 1 is the wish list tips. */
public class LiveDialogEvent {
    public int index;
}
