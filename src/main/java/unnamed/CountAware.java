package unnamed;

/** Something that shows a count. */
public interface CountAware {
    void setCount(int count);
}
