/*
 * Wraps the server's payment endpoints: each public method builds an authenticated POST with
 * applyAuthHeaders, adds its form parameters, and runs it asynchronously with an anonymous
 * ResponseCallback. When a reply arrives, that callback's handleResponse parses it with
 * parseResponse, checks for success and a non-null data section, maps the data into an entity and
 * hands it to the caller's LoadCallback. Order-creating methods share one mapping rule: for mode
 * "alipay" fields are copied one by one, and for any other mode gson binds the whole data object
 * to PayInfo and price is then set from the data. No state is kept between calls.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Inherits applyAuthHeaders, parseResponse and the gson instance from BaseApiClient; it declares
 * no fields, so each request's inputs live only in the variables its callback captures.
 */
public class PaymentApi extends BaseApiClient {
    /**
     * Loads the product list and the ad and balance fields around it. A transport error reports
     * code -1 with the exception text, and a success reply that cannot be parsed reports -3.
     * A failure reply goes to onFail with the server's errno and content.
     */
    public void loadPayList(final LoadCallback<PayListModel> callback) {
        // The host is read when the method is called, so a later host change only affects requests
        // started after it.
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getPayList(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The reply body is cast to String, so handleResponse relies on the
                        // transport delivering text.
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        // Both tests are required: a success reply whose data is null falls
                        // through to the same onFail path as a failure reply.
                        if (res.isSuccess() && res.getData() != null) {
                            PayListModel payListModel = new PayListModel();
                            try {
                                List<PayProductsInfo> pagdatas = new ArrayList<>();
                                // "products" is required: if the key is absent, get returns null
                                // and getAsJsonArray throws, which the catch below turns into -3.
                                JsonArray dataArray = res.getDataObject().get("products").getAsJsonArray();
                                // The empty list is only a placeholder that gson's result
                                // replaces; an empty JSON array gives an empty list, not null.
                                pagdatas = gson.fromJson(dataArray, new TypeToken<List<PayProductsInfo>>() {
                                }.getType());
                                // The data is read again as a JsonObject for the optional fields;
                                // if it is not a JSON object this throws and ends in -3.
                                JsonObject dataObj = res.getData().getAsJsonObject();
                                payListModel.products = pagdatas;
                                // Optional fields are copied only when their key exists, so
                                // missing keys leave the model's defaults; a key holding JSON null
                                // or an object makes getAsString throw, and the whole reply is
                                // reported as -3.
                                if (dataObj.has("mainadurl")) {
                                    payListModel.mainadurl = dataObj.get("mainadurl").getAsString();
                                }
                                if (dataObj.has("adheight")) {
                                    payListModel.adheight = dataObj.get("adheight").getAsString();
                                }
                                if (dataObj.has("money")) {
                                    payListModel.money = dataObj.get("money").getAsString();
                                }
                                if (dataObj.has("moneydesc")) {
                                    payListModel.moneydesc = dataObj.get("moneydesc").getAsString();
                                }
                                // When "customdata" is absent, customdata is left unassigned on
                                // the model.
                                if (res.getDataObject().has("customdata")) {
                                    JsonObject cusObj = res.getDataObject().get("customdata").getAsJsonObject();

                                    // CustomData is created as soon as the key exists, so a
                                    // "customdata" object with none of the three keys still yields
                                    // a non-null customdata with its fields unset.
                                    payListModel.customdata = new PayListModel.CustomData();
                                    if (cusObj.has("othermoneyid")) {
                                        payListModel.customdata.othermoneyid = cusObj.get("othermoneyid").getAsString();
                                    }
                                    if (cusObj.has("otherrate")) {
                                        payListModel.customdata.otherrate = cusObj.get("otherrate").getAsString();
                                    }
                                    if (cusObj.has("modeschongs")) {
                                        List<Modeschong> modelist = new ArrayList<>();
                                        JsonArray alispay = cusObj.get("modeschongs").getAsJsonArray();
                                        modelist = gson.fromJson(alispay, new TypeToken<List<Modeschong>>() {
                                        }.getType());
                                        // The JSON key "modeschongs" is stored in the singular
                                        // field modeschong.
                                        payListModel.customdata.modeschong = modelist;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                // Returning here keeps onSuccess from also running, so each reply
                                // reaches the callback exactly once.
                                return;
                            }
                            // onSuccess sits outside the try, so an exception thrown by the
                            // caller's own handler is not reported back as a -3 failure.
                            callback.onSuccess(payListModel);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }


    /**
     * Posts productid and mode to the order endpoint and delivers a PayInfo. mode is final because
     * the callback reads it to choose how the reply is mapped.
     */
    public void createAlipayOrder(String moneyID, final String mode, final LoadCallback<PayInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("productid", moneyID)
                .addParam("mode", mode)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        // A success reply without data is forwarded to onFail with the server's
                        // errno and content.
                        if (res.isSuccess() && res.getData() != null) {
                            PayInfo payInfo = new PayInfo();
                            try {
                                // equals is called on mode itself; a null mode would throw here,
                                // inside the try, and be reported as -3.
                                if (mode.equals("alipay")) {
                                    // In this branch every key is checked with has, so a reply
                                    // missing any of them still succeeds with that field left
                                    // unset.
                                    if (res.getDataObject().has("data")) {
                                        payInfo.data = res.getDataObject().get("data").getAsString();
                                    }
                                    if (res.getDataObject().has("paymode")) {
                                        payInfo.paymode = res.getDataObject().get("paymode").getAsString();
                                    }
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                    if (res.getDataObject().has("out_trade_no")) {
                                        payInfo.out_trade_no = res.getDataObject().get("out_trade_no").getAsString();
                                    }
                                } else {
                                    // The PayInfo created above is discarded; gson fills each
                                    // field whose name matches a key in the data, and price is
                                    // then overwritten from the data when present.
                                    payInfo = gson.fromJson(res.getData(), PayInfo.class);
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The same -3 code and text are used by every handler here, so a
                                // caller cannot tell from the code which field failed.
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(payInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }

    /**
     * Same endpoint and reply mapping as createAlipayOrder, with an extra money parameter sent
     * alongside productid and mode.
     */
    public void createOrderWithMoney(String money, String productid, final String mode, final LoadCallback<PayInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("money", money)
                .addParam("productid", productid)
                .addParam("mode", mode)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            PayInfo payInfo = new PayInfo();
                            try {
                                if (mode.equals("alipay")) {
                                    if (res.getDataObject().has("data")) {
                                        payInfo.data = res.getDataObject().get("data").getAsString();
                                    }
                                    if (res.getDataObject().has("paymode")) {
                                        payInfo.paymode = res.getDataObject().get("paymode").getAsString();
                                    }
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                    if (res.getDataObject().has("out_trade_no")) {
                                        payInfo.out_trade_no = res.getDataObject().get("out_trade_no").getAsString();
                                    }
                                } else {
                                    payInfo = gson.fromJson(res.getData(), PayInfo.class);
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(payInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }

    /**
     * Posts a payment for an existing order: mode, a fixed type "1", pramount as money, proname as
     * name, prodesc as num and ordersn as orderid. The reply is mapped like the other order
     * methods, but with required fields.
     */
    public void submitPayment(final String mode, final String pramount, final String proname, final String prodesc, final String ordersn, final LoadCallback<PayInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getOrderInfo(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("type", "1")
                .addParam("money", pramount)
                .addParam("name", proname)
                .addParam("num", prodesc)
                .addParam("orderid", ordersn)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        // Unlike most handlers in this class, the raw reply is not logged here.
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            PayInfo payInfo = new PayInfo();
                            try {
                                if (mode.equals("alipay")) {
                                    // No has checks: a missing data, paymode or price key makes
                                    // get return null and the next call throw, so the reply is
                                    // reported as -3 instead of being partly filled; out_trade_no
                                    // is not read in this path.
                                    payInfo.data = res.getDataObject().get("data").getAsString();
                                    payInfo.paymode = res.getDataObject().get("paymode").getAsString();
                                    payInfo.price = res.getDataObject().get("price").getAsString();
                                } else {
                                    payInfo = gson.fromJson(res.getData(), PayInfo.class);
                                    // In the non-alipay path price is required as well, so gson's
                                    // binding alone is not enough for success.
                                    payInfo.price = res.getDataObject().get("price").getAsString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(payInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }


    /**
     * Loads VIP products the same way loadPayList loads ordinary products, but into a VipAdInfo
     * with optional mainadurl, adheight and statutext and no customdata section.
     */
    public void loadVipProducts(final LoadCallback<VipAdInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getVipPayList(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            VipAdInfo vipAdInfo = new VipAdInfo();
                            try {
                                List<VipProductsBean> pagdatas = new ArrayList<>();
                                // As in loadPayList, "products" must be present or the reply ends
                                // in -3.
                                JsonArray dataArray = res.getDataObject().get("products").getAsJsonArray();
                                pagdatas = gson.fromJson(dataArray, new TypeToken<List<VipProductsBean>>() {
                                }.getType());
                                // The list is stored before the optional fields are read, but on
                                // any later exception the partly filled VipAdInfo is dropped and
                                // only the -3 failure is delivered.
                                vipAdInfo.vipProducts = pagdatas;
                                JsonObject dataObj = res.getData().getAsJsonObject();
                                if (dataObj.has("mainadurl")) {
                                    vipAdInfo.mainadurl = dataObj.get("mainadurl").getAsString();
                                }
                                if (dataObj.has("adheight")) {
                                    vipAdInfo.adheight = dataObj.get("adheight").getAsString();
                                }
                                if (dataObj.has("statutext")) {
                                    vipAdInfo.statutext = dataObj.get("statutext").getAsString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(vipAdInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }


    /**
     * Posts anotherid, pricesid, productid and mode to the VIP order endpoint, which is a
     * different URL from getOrderInfo.
     */
    public void createOrderWithPrices(String anotherid, String productid, String pricesid, final String mode, final LoadCallback<PayInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getVipOrderInfo(MiChatApplication.HOST))
                .addParam("anotherid", anotherid)
                .addParam("pricesid", pricesid)
                .addParam("productid", productid)
                .addParam("mode", mode)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            PayInfo payInfo = new PayInfo();
                            try {
                                if (mode.equals("alipay")) {
                                    // data, paymode and price are required for alipay here, while
                                    // out_trade_no alone is optional; a missing required key ends
                                    // in -3.
                                    payInfo.data = res.getDataObject().get("data").getAsString();
                                    payInfo.paymode = res.getDataObject().get("paymode").getAsString();
                                    payInfo.price = res.getDataObject().get("price").getAsString();
                                    if (res.getDataObject().has("out_trade_no")) {
                                        payInfo.out_trade_no = res.getDataObject().get("out_trade_no").getAsString();
                                    }
                                } else {
                                    payInfo = gson.fromJson(res.getData(), PayInfo.class);
                                    // Price is also required in the non-alipay path, read after
                                    // gson's binding.
                                    payInfo.price = res.getDataObject().get("price").getAsString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(payInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }


    /**
     * Same VIP endpoint as createOrderWithPrices without anotherid; the reply mapping matches
     * createAlipayOrder, with every key guarded by has.
     */
    public void createPriceOrder(String productid, String pricesid, final String mode, final LoadCallback<PayInfo> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().getVipOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productid)
                .addParam("pricesid", pricesid)
                .addParam("mode", mode)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            PayInfo payInfo = new PayInfo();
                            try {
                                if (mode.equals("alipay")) {
                                    if (res.getDataObject().has("data")) {
                                        payInfo.data = res.getDataObject().get("data").getAsString();
                                    }
                                    if (res.getDataObject().has("paymode")) {
                                        payInfo.paymode = res.getDataObject().get("paymode").getAsString();
                                    }
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                    if (res.getDataObject().has("out_trade_no")) {
                                        payInfo.out_trade_no = res.getDataObject().get("out_trade_no").getAsString();
                                    }
                                } else {
                                    payInfo = gson.fromJson(res.getData(), PayInfo.class);
                                    if (res.getDataObject().has("price")) {
                                        payInfo.price = res.getDataObject().get("price").getAsString();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(payInfo);
                            return;
                        }
                        callback.onFail(res.getErrno(), res.getContent());
                    }
                });
    }

    /**
     * Posts orderid to the order-query endpoint; on a success reply with data, the callback
     * receives res.getContent() as the result string rather than the data section.
     */
    public void queryOrderStatus(String orderid, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), PayUrls.getInstance().queryOrder(MiChatApplication.HOST))
                .addParam("orderid", orderid)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse res = parseResponse(response);
                        // The try also encloses onSuccess, so an exception thrown by the caller's
                        // handler is printed here instead of propagating.
                        try {
                            if (res.isSuccess() && res.getData() != null) {
                                callback.onSuccess(res.getContent());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
