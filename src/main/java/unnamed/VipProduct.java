package unnamed;

import java.util.List;

/**
 * One VIP tier of the fast VIP screen, parsed with Gson: its name, price, description and the
 * payment modes offered for it.
 */
public class VipProduct {
    public String name;
    public String price;
    public String desc;
    public List<PayMode> pay_modes;

    public static class PayMode {
        public String type;
    }
}
