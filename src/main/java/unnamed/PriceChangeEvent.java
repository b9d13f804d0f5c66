package unnamed;

/** A call price was changed: the call type ("voice"/"video") and the new price. */
public class PriceChangeEvent {
    private String type;
    private String price;

    public PriceChangeEvent(String type, String price) {
        this.type = type;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getPriceType() {
        return type;
    }

    public String getCallType() {
        return type;
    }
}
