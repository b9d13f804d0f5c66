package unnamed;

public class CustomMessageBean {

}
