package unnamed;

/** Event naming the tab or list that should refresh ("trends", "shortvideo", ...). */
public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
