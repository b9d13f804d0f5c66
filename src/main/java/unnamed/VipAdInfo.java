/*
 * Gson-mapped ad data with a height, a main URL and status text, all strings, plus a
 * VipProductsBean list read from the vipProductsBean key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.List;

public class VipAdInfo {

    @SerializedName("adheight")
    public String adheight;

    @SerializedName("mainadurl")
    public String mainadurl;

    @SerializedName("statutext")
    public String statutext;

    @SerializedName("vipProductsBean")
    public List<VipProductsBean> vipProducts;
}
