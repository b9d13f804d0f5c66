package unnamed;

import com.mm.michat.personal.entity.PayInfo;

/**
 * The payment endpoints under the names the order and VIP screens use: creating an order for a
 * product (optionally with an amount or a price tier) and querying an order's status.
 */
public class OrderQuery extends PaymentApi {

    public void createOrder(String money, String productid, String mode, LoadCallback<PayInfo> callback) {
        createOrderWithMoney(money, productid, mode, callback);
    }

    public void createOrder(String productid, String mode, LoadCallback<PayInfo> callback) {
        createAlipayOrder(productid, mode, callback);
    }

    /** Creates a VIP order for a product at one price tier. */
    public void query(String productid, String pricesid, String mode, LoadCallback<PayInfo> callback) {
        createPriceOrder(productid, pricesid, mode, callback);
    }

    public void query(String orderid, LoadCallback<String> callback) {
        queryOrderStatus(orderid, callback);
    }

    public void checkStatus(String orderid, LoadCallback<String> callback) {
        queryOrderStatus(orderid, callback);
    }
}
