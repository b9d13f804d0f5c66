/*
 * Wraps one string in a public, mutable data field.
 */
package unnamed;

/**
 * 数据类:String data, 数据载体
 */
public class DataPayload {
    public DataPayload(String data) {
        this.data = data;
    }

    public String data;
}
