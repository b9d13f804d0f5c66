package unnamed;

public class EmoticonData {

}
