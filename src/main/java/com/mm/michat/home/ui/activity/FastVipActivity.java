/*
 * Shows a quick VIP purchase screen. initData reads the "content" intent extra as "&"-joined
 * key=value pairs, parses its "data" value with Gson into a list of VipProduct, and writes the
 * first three products into three fixed groups of name, price and description views. The @BindView
 * fields are filled in onCreate, and initView attaches the click and checked listeners to them.
 * When pay is pressed, onClick reads the checked product and pay-mode radio buttons and shows
 * toasts from the products list, so that list is the state the handlers share with initData. The
 * "more" button opens the full VIP page and closes this one.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VipProduct;

public class FastVipActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ib_close)
    public ImageButton ibClose;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * vip1相关视图
     */
    @BindView(R.id.layout_vip1)
    public RelativeLayout layoutVip1;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    /**
     * vip2相关视图
     */
    @BindView(R.id.layout_vip2)
    public RelativeLayout layoutVip2;
    @BindView(R.id.tv_name2)
    public TextView tvName2;
    @BindView(R.id.tv_price2)
    public TextView tvPrice2;
    @BindView(R.id.tv_desc2)
    public TextView tvDesc2;
    /**
     * vip3相关视图
     */
    @BindView(R.id.layout_vip3)
    public RelativeLayout layoutVip3;
    @BindView(R.id.tv_name3)
    public TextView tvName3;
    @BindView(R.id.tv_price3)
    public TextView tvPrice3;
    @BindView(R.id.tv_desc3)
    public TextView tvDesc3;

    @BindView(R.id.rb_commitpay)
    public RoundButton rbCommitpay;

    /**
     * 选择vip档次的radiogrop
     */
    @BindView(R.id.rg_chanpin)
    public MyRadioGroup rgChanpin;

    @BindView(R.id.rb_vip1)
    public RadioButton rbVip1;
    @BindView(R.id.rb_vip2)
    public RadioButton rbVip2;
    @BindView(R.id.rb_vip3)
    public RadioButton rbVip3;

    /**
     * 选择支付方式的radiogroup
     */
    @BindView(R.id.rg_zhifufangshi)
    public RadioGroup rgZhifufangshi;

    @BindView(R.id.rb_alipay)
    public RadioButton rbAlipay;
    @BindView(R.id.rb_wxpay)
    public RadioButton rbWxpay;

    @BindView(R.id.more)
    public RoundButton more;

    private String content;

    private String vipData;
    private String title;

    /**
     * Set to an empty list in initData and replaced by the Gson result when parsing gets that far;
     * the pay handlers index it at 0 to 2.
     */
    private List<VipProduct> products;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fastvip;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect if it runs before the content view is set, so it
        // belongs in this pre-create hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired with onPause under the same simple class name, so the name
        // must match in both places.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        ibClose.setOnClickListener(this);
        rbCommitpay.setOnClickListener(this);
        more.setOnClickListener(this);
        // Both pay-mode buttons report to onCheckedChanged; the pay handlers read the group's
        // checked id rather than these callbacks.
        rbAlipay.setOnCheckedChangeListener(this);
        rbWxpay.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {

        // Expects "key=value" pairs joined by "&", e.g. "title=X&data=[...]"; a pair without "="
        // (such as the empty one from a doubled "&") is skipped, and a value containing "&" is cut
        // at that point.
        content = getIntent().getStringExtra("content");
        // Starts empty so it is never null before parsing.
        products = new ArrayList<>();
        if (content != null) {
            String[] arr = content.split("&");
            Map<String, String> param = new HashMap<>();
            for (int i = 0; i < arr.length; i++) {
                String pair = arr[i];
                if (pair.indexOf("=") < 0) {
                    continue;
                }
                // Only the first "=" splits a pair, so "data=[{...}]" gives key "data" with value
                // "[{...}]", and "a=b=c" gives key "a" with value "b=c"; a repeated key keeps its
                // last value.
                param.put(pair.substring(0, pair.indexOf("=")), pair.substring((pair.indexOf("=") + 1), pair.length()));
            }
            vipData = param.get("data");
            title = param.get("title");
        } else {
            // finish() does not leave this method; vipData stays null, so the parse block below is
            // skipped.
            finish();
        }

        if (!StringUtils.isEmpty(vipData)) {
            Gson gson = new Gson();
            JsonElement element = new JsonParser().parse(vipData);
            if (element != null) {
                try {
                    // The anonymous TypeToken subclass keeps the full List<VipProduct> type, which
                    // a plain class literal would lose to erasure.
                    Type type = new TypeToken<List<VipProduct>>() {
                    }.getType();
                    // getAsJsonArray throws if the top-level JSON is not an array; the empty catch
                    // then leaves the layout's own texts in place.
                    products = gson.fromJson(element.getAsJsonArray(), type);
                    fillVipViews(products);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Expects at least three entries: index 0, 1 and 2 fill the first, second and third group. A
     * shorter list throws IndexOutOfBoundsException after the earlier groups are filled, and
     * initData's catch absorbs it.
     */
    private void fillVipViews(List<VipProduct> vipProducts) {
        if (vipProducts != null) {
            tvName.setText(vipProducts.get(0).name);
            tvPrice.setText(vipProducts.get(0).price);
            tvDesc.setText(vipProducts.get(0).desc);
            tvName2.setText(vipProducts.get(1).name);
            tvPrice2.setText(vipProducts.get(1).price);
            tvDesc2.setText(vipProducts.get(1).desc);
            tvName3.setText(vipProducts.get(2).name);
            tvPrice3.setText(vipProducts.get(2).price);
            tvDesc3.setText(vipProducts.get(2).desc);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The @BindView fields stay null until this call fills them.
        ButterKnife.bind(this);
    }


    /**
     * @param v 被点中的view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.rb_commitpay:
                // Shows the product toast first and then the pay-mode toast; a group whose checked
                // id matches none of its cases shows nothing.
                payByProduct();
                payByPayMode();

                break;
            case R.id.more://更多支付类型
                // Opens the full VIP page, then finish() removes this screen from the back stack.
                ActivityLauncher.openVip(this);
                finish();//关闭快速vip支付界面,跳转到普通的指令
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        buttonView.getId();
    }

    /**
     * 指令执行
     */

    void payByPayMode() {
        // RadioGroup returns -1 when nothing is checked, and -1 matches no case.
        int type = rgZhifufangshi.getCheckedRadioButtonId();
        switch (type) {
            case R.id.rb_alipay:
                // The pay-mode type always comes from the first product's pay_modes: index 0 for
                // the Alipay button, index 1 for the WeChat button.
                ToastUtil.showToast(this, products.get(0).pay_modes.get(0).type);

                break;
            case R.id.rb_wxpay:
                ToastUtil.showToast(this, products.get(0).pay_modes.get(1).type);

                break;
        }

    }

    void payByProduct() {
        // Each of the three VIP buttons maps to product index 0, 1 or 2 in the list order.
        int p = rgChanpin.getCheckedRadioButtonId();
        switch (p) {
            case R.id.rb_vip1:
                ToastUtil.showToast(this, products.get(0).name);

                break;
            case R.id.rb_vip2:
                ToastUtil.showToast(this, products.get(1).name);

                break;
            case R.id.rb_vip3:
                ToastUtil.showToast(this, products.get(2).name);

                break;
        }

    }
}
