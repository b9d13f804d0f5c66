package unnamed;

public class SvgaVideoEntity {

}
