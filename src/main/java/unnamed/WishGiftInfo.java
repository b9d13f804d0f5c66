package unnamed;

public class WishGiftInfo {

    public static class WishGift {

    }

}
