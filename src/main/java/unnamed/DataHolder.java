/*
 * Mutable holder for a single public string, set by the constructor.
 */
package unnamed;

public class DataHolder {
    public String data;
    public DataHolder(String data){
        this.data = data;
    }
}
