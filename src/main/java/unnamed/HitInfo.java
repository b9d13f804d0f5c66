package unnamed;

/**
 * State of a gift combo: how many presses the combo needs and how many were made so far.
 */
public class HitInfo {
    public int requiredCount;
    public int currentDoubleCount;
}
