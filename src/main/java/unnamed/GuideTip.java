package unnamed;

/**
 * The optional tip drawn next to a guide highlight (HighLight.getTip()); a highlight without one
 * returns null. Nothing reads its contents yet.
 */
public class GuideTip {
}
