/*
 * Wraps one public, mutable string field assigned in the constructor.
 */
package unnamed;

public class DataWrapper {
    public String data;
    public DataWrapper(String data){
        this.data = data;
    }
}
