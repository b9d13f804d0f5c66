/*
 * Feeds a ViewPager with ad pages. The caller supplies page views that are already built, together
 * with an AdListBean, and the view at each index is filled from the data entry at the same index.
 * When the pager asks for a page, instantiateItem attaches that view and bindItem chooses a layout
 * branch from the entry's type string, "1" to "4". That branch loads images through Glide, sets
 * texts and wires click handlers. Every click handler first checks the login mode and, for mode
 * "3", opens the registration screen instead; otherwise it hands the entry to AdJumpHandler,
 * DeepLinkRouter or the optional OnAdClickListener.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    // 广告界面类型
    public static String LAYOUT_TYPE_SINGLE = "1";
    /**
     * These values are compared with each entry's getType() in both bindItem and inflateItem. They
     * are public static but not final, so reassigning one changes which entries both methods route
     * to which branch.
     */
    public static String LAYOUT_TYPE_DOUBLE = "2";
    public static String LAYOUT_TYPE_BANNER = "3";
    public static String LAYOUT_TYPE_IMAGE = "4";


    /**
     * Called only from the type "1" branch, before AdJumpHandler runs. It receives the clicked
     * data entry and "fromImage" or "toImage", depending on which half was tapped.
     */
    public interface OnAdClickListener {

        /**
         * 点击事件
         *
         * @param data 点击数据
         * @param type 类型
         */
        public void onClick(Object data, String type);
    }

    String TAG = AdPagerAdapter.class.getSimpleName();
    /**
     * The constructor replaces this with the caller's list, so the adapter and its caller share
     * one list. getCount, instantiateItem, inflateItem and clearItems all act on that shared list.
     */
    List<View> viewList = new ArrayList<>();
    Context context;
    /**
     * The constructor sets this to true, and nothing in this class resets it; isReady reports it.
     */
    boolean ready = false;//是否已经获取了广告内容
    /**
     * Assigned only in instantiateItem and read by inflateItem, so inflateItem must not run before
     * the pager has instantiated at least one page.
     */
    private LayoutInflater inflater;
    /**
     * Click handlers read this field when the tap happens, not when the page is bound. A later
     * setAdData therefore changes what an already bound page opens.
     */
    private AdListBean adData;
    OnAdClickListener listener;
    /**
     * Corner radius passed to RoundCornerTransform for the background images.
     */
    private int radius = 8;// 圆角半径

    /**
     * Inflates and binds nothing, and leaves inflater null. Page i is later bound with entry i, so
     * the views must already match adData's entries one to one.
     */
    public AdPagerAdapter(Context context, AdListBean adData, List<View> viewList) {
        this.adData = adData;
        this.viewList = viewList;
        this.context = context;
        ready = true;
    }

    /**
     * May be set or replaced at any time. Handlers read the field at click time, so while it is
     * null the callback is simply skipped.
     */
    public void setListener(OnAdClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call notifyDataSetChanged, so pages already bound keep their texts and images until
     * they are rebound. Their click handlers, however, already act on the new data.
     */
    public void setAdData(AdListBean adData) {
        this.adData = adData;
    }

    @Override
    public int getCount() {
        // The page count follows the view list, not the data list. bindItem indexes the data list
        // with the same position, so the data list needs at least as many entries as there are
        // views.
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched on every call and kept only for inflateItem; binding does not
        // use it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Logger.info(TAG, "viewList size = " + viewList.size() + " position = " + position);
        try {
            // The view is added before binding. If adding throws, for example because the view is
            // still attached to another parent, binding is skipped for this call but the view is
            // still returned.
            container.addView(viewList.get(position));
            bindItem(position);
        } catch (Exception e) {
            // Any failure while adding or binding is logged and swallowed, so one bad entry does
            // not stop the pager. A data list shorter than the view list or a null field in an
            // entry are examples.
            e.printStackTrace();
            Logger.info(TAG, "instantiateItem exception  = " + e.toString());
        }

        // With no views at all, the pager gets null as the page key.
        if (viewList.size() == 0) {
            return null;
        }
        // The view itself is the page key, and isViewFromObject compares it by identity.
        return viewList.get(position);
    }


    /**
     * Fills the already attached view at position from the data entry at the same index, choosing
     * the branch from getType(). A type outside "1" to "4" leaves the view untouched. Where
     * sub_type decides which parts show, the branch sets those visibilities on every bind, because
     * the same view object is bound again each time the page returns.
     */
    void bindItem(int position) {
        // Reads adData.getData() first, so a null adData or a null data list throws here.
        // instantiateItem catches it and the page stays unbound.
        Logger.info(TAG, "viewList size =" + viewList.size() + " |data size =" + adData.getData().size());
        // Both values are later compared with type.equals and sub_type.equals, so a null type, or
        // a null sub_type in layouts "2" and "3", throws.
        String type = adData.getData().get(position).getType();
        String sub_type = adData.getData().get(position).getSub_type();
        if (type.equals(LAYOUT_TYPE_SINGLE)) {


            // The single layout has two tappable halves over one background. The left half shows
            // from_user_info and the right half shows to_user_info.
            View rlLeft = viewList.get(position).findViewById(R.id.view_left);
            View rlRight =  viewList.get(position).findViewById(R.id.view_right);
            ImageView bg = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView leftAvatar = viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView rightAvatar = viewList.get(position).findViewById(R.id.riv_headpho_to);
            TextView leftName = viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView rightName = viewList.get(position).findViewById(R.id.txt_nickname_to);
            leftName.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());
            rightName.setText(adData.getData().get(position).getData().getTo_user_info().getNickname());
            // The background is center-cropped, then rounded with radius. skipMemoryCache makes
            // each bind decode the image again from the disk cache or the network.
            Glide.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                    .transform(new CenterCrop(context),new RoundCornerTransform(context,radius)).into(bg);

            AvatarLoader.display(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),leftAvatar, adData.getData().get(position).getData().getFrom_user_info().getSex());
            AvatarLoader.display(adData.getData().get(position).getData().getTo_user_info().getHeadpho(),rightAvatar, adData.getData().get(position).getData().getTo_user_info().getSex());
            // The third argument to handleAdClick tells which half was tapped: 1 for the left half
            // and 2 for the right. The listener gets the matching "fromImage" or "toImage".
            rlLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        // Login mode "3" short-circuits the tap: the registration screen opens
                        // with an empty title, and neither the listener nor AdJumpHandler runs.
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    // The listener is optional and runs before the jump, receiving the whole data
                    // entry.
                    if (listener != null) {
                        listener.onClick(adData.getData().get(position), "fromImage");
                    }
                    AdJumpHandler.handleAdClick(context, adData.getData().get(position), 1);
                }
            });
            rlRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    if (listener != null) {
                        listener.onClick(adData.getData().get(position), "toImage");
                    }
                    AdJumpHandler.handleAdClick(context, adData.getData().get(position), 2);

                }
            });

        } else if (type.equals(LAYOUT_TYPE_DOUBLE)) {
            // 双方头像
            Logger.info("MyPageAdapter", "LAYOUT_TYPE_DOUBLE_HEAD  = " + type);
            // The double layout shares the from and to halves of the single layout. It adds a
            // guard or gift sub-layout chosen by sub_type, and an optional extra image built from
            // right_img.
            RelativeLayout rlLeft = (RelativeLayout) viewList.get(position).findViewById(R.id.rl_left);
            RelativeLayout rlRight =  viewList.get(position).findViewById(R.id.rl_right);
            ImageView bg = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView leftAvatar =  viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView rightAvatar =  viewList.get(position).findViewById(R.id.riv_headpho_to);
            RelativeLayout layoutGuard =  viewList.get(position).findViewById(R.id.layout_guard);
            RelativeLayout layoutGift =  viewList.get(position).findViewById(R.id.layout_gift);
            TextView leftName = viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView rightName = viewList.get(position).findViewById(R.id.txt_nickname_to);
            // Nickname colour is picked from the sex string: "1" gives the boy colour and "2" the
            // girl colour. Any other value leaves the current colour of the view as it is.
            if (adData.getData().get(position).getData().getFrom_user_info().getSex().equals("1")) {
                leftName.setTextColor(context.getResources().getColor(R.color.banner_boy_nickname_color));
            } else if (adData.getData().get(position).getData().getFrom_user_info().getSex().equals("2")) {
                leftName.setTextColor(context.getResources().getColor(R.color.banner_girl_nickname_color));
            }
            if (adData.getData().get(position).getData().getTo_user_info().getSex().equals("1")) {
                rightName.setTextColor(context.getResources().getColor(R.color.banner_boy_nickname_color));
            } else if (adData.getData().get(position).getData().getTo_user_info().getSex().equals("2")) {
                rightName.setTextColor(context.getResources().getColor(R.color.banner_girl_nickname_color));
            }
            leftName.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());
            rightName.setText(adData.getData().get(position).getData().getTo_user_info().getNickname());
            // 背景图片点击
            bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    // After the login check, the background jumps only for sub_type "1", with side
                    // 2. For other sub_types a tap still opens registration in mode "3" and
                    // otherwise does nothing.
                    if (adData.getData().get(position).getSub_type().equals("1")) {
                        AdJumpHandler.handleAdClick(context, adData.getData().get(position), 2);
                    }
                }
            });
            // Unlike the single layout, these halves never notify the listener; they go straight
            // to AdJumpHandler with side 1 or 2.
            rlLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    AdJumpHandler.handleAdClick(context, adData.getData().get(position), 1);

                }
            });
            rlRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    AdJumpHandler.handleAdClick(context, adData.getData().get(position), 2);

                }
            });
            ImageView iv_goontv = (ImageView) viewList.get(position).findViewById(R.id.iv_goontv);
            // The extra image is shown only when right_img is non-empty. A click listener is set
            // on it only when right_url is also non-empty, and that listener opens the URL through
            // DeepLinkRouter.
            if (!StringUtils.isEmpty(adData.getData().get(position).getRight_img())) {
                Glide.with(context).load(adData.getData().get(position).getRight_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(iv_goontv);
                iv_goontv.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(adData.getData().get(position).getRight_url())) {
                    iv_goontv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 服务器强制注册
                            if(UserSession.getUserLoginMode().equals("3")){
                                IntentNavigator.openRegisterUserWithTitle(context,"");
                                return;
                            }
                            DeepLinkRouter.handleUri(adData.getData().get(position).getRight_url(), context);
                        }
                    });
                }
            }else{
                iv_goontv.setVisibility(View.GONE);
            }



            // The guard sub-layout shows title_1 and title_2 next to the icon_img and line_img
            // images, and it hides the gift layout.
            if (sub_type.equals("1")) {
                layoutGuard.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                ImageView iconOut  = (ImageView) viewList.get(position).findViewById(R.id.img_guard_icon);
                ImageView iconBelow  = (ImageView) viewList.get(position).findViewById(R.id.img_guard_indicator_icon);
                Glide.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .transform(new CenterCrop(context),new RoundCornerTransform(context,4)).into(bg);
                Glide.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(iconOut);
                Glide.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(iconBelow);
                TextView guardName  = (TextView) viewList.get(position).findViewById(R.id.txt_guard_title);
                guardName.setText(adData.getData().get(position).getTitle_1());
                TextView guardContent  = (TextView) viewList.get(position).findViewById(R.id.txt_guard_sub_title);
                guardContent.setText(adData.getData().get(position).getTitle_2());
            } else if (sub_type.equals("2")) {
                // The gift sub-layout shows icon_img and title and hides the guard layout. Any
                // sub_type other than "1" or "2" hides both sub-layouts.
                ImageView giftIcon  = (ImageView) viewList.get(position).findViewById(R.id.img_gift_icon);
                TextView giftName   = (TextView) viewList.get(position).findViewById(R.id.gift_name_and_num);
                Glide.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(giftIcon);
                giftName.setText(adData.getData().get(position).getTitle());
                layoutGift.setVisibility(View.VISIBLE);
                layoutGuard.setVisibility(View.GONE);
            } else {
                layoutGift.setVisibility(View.GONE);
                layoutGuard.setVisibility(View.GONE);
            }
            // The rounded background load runs for every double-layout entry, after the sub_type
            // branches.
            Glide.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                    .transform(new CenterCrop(context),new RoundCornerTransform(context,radius)).into(bg);

            AvatarLoader.display(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),leftAvatar, adData.getData().get(position).getData().getFrom_user_info().getSex());
            AvatarLoader.display(adData.getData().get(position).getData().getTo_user_info().getHeadpho(),rightAvatar, adData.getData().get(position).getData().getTo_user_info().getSex());

        } else if (type.equals(LAYOUT_TYPE_BANNER)) {
            // The banner layout shows one user's avatar, nickname and optional head icon, plus a
            // title block whose parts and navTo image depend on sub_type.
            RelativeLayout rlLeft = (RelativeLayout) viewList.get(position).findViewById(R.id.rl_left);
            ImageView bg =  (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView headIcon = viewList.get(position).findViewById(R.id.riv_headpho);
            ImageView ivHeadtTitle = viewList.get(position).findViewById(R.id.iv_headtitle);
            ImageView subIcon = viewList.get(position).findViewById(R.id.sub_img_icon);
            TextView nickName = viewList.get(position).findViewById(R.id.txt_nickname);
            RelativeLayout gradeLayout = viewList.get(position).findViewById(R.id.ad_layout_grade);
            TextView titleText = viewList.get(position).findViewById(R.id.txt_title);
            TextView sub_title = viewList.get(position).findViewById(R.id.txt_sub_title);
            TextView txt_desrc = viewList.get(position).findViewById(R.id.txt_desrc);
            ImageView navTo = viewList.get(position).findViewById(R.id.img_navto);
            ImageView indicatorIcon = viewList.get(position).findViewById(R.id.img_indicator_icon);

            // 背景图片点击
            bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    // The entry is re-read at click time. For an entry still of type "3", only
                    // sub_type "2" jumps with side 1, like the left block, and every other
                    // sub_type jumps with side 2. For example, type "3" with sub_type "4" calls
                    // handleAdClick with 2.
                    AdListBean.DataBeanX dataBeanX = adData.getData().get(position);
                    if (null != dataBeanX) {
                        if ("3".equals(dataBeanX.getType()) && "2".equals(dataBeanX.getSub_type())) {
                            AdJumpHandler.handleAdClick(context, adData.getData().get(position), 1);
                        } else {
                            AdJumpHandler.handleAdClick(context, adData.getData().get(position), 2);
                        }
                    }
                }
            });
            rlLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }
                    AdJumpHandler.handleAdClick(context, adData.getData().get(position), 1);
                }
            });

            nickName.setText(adData.getData().get(position).getData().getFrom_user_info().getNickname());
            Glide.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                    .transform(new CenterCrop(context),new RoundCornerTransform(context,radius)).into(bg);

            AvatarLoader.display(adData.getData().get(position).getData().getFrom_user_info().getHeadpho(),headIcon, adData.getData().get(position).getData().getFrom_user_info().getSex());
            // The head title icon loads only when the from-user icon is non-empty; otherwise
            // ivHeadtTitle keeps whatever image it already held.
            if (!StringUtils.isEmpty(adData.getData().get(position).getData().getFrom_user_info().getIcon())) {
                Glide.with(context).load(adData.getData().get(position).getData().getFrom_user_info().getIcon()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivHeadtTitle);
            }
            // All four views are shown again first, so a reused view keeps none hidden by an earlier
            // bind; each sub_type then hides the ones it does not use.
            subIcon.setVisibility(View.VISIBLE);
            txt_desrc.setVisibility(View.VISIBLE);
            sub_title.setVisibility(View.VISIBLE);
            indicatorIcon.setVisibility(View.VISIBLE);
            // In the gift variant, the title comes from getTitle and the gift image goes into
            // subIcon. The description shows the count in white, so gift_num 3 gives "X3".
            // sub_title and the indicator are hidden.
            if (sub_type.equals("1")) {
                titleText.setText(Html.fromHtml(adData.getData().get(position).getTitle()));
                Glide.with(context).load(adData.getData().get(position).getGift_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(subIcon);
                Glide.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(navTo);
                sub_title.setVisibility(View.GONE);
                indicatorIcon.setVisibility(View.GONE);
                txt_desrc.setTextColor(Color.parseColor("#ffffff"));
                txt_desrc.setText("X" + adData.getData().get(position).getGift_num());
            } else if (sub_type.equals("4")) {
                subIcon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);
                Glide.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(navTo);
                titleText.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                Glide.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(indicatorIcon);
            } else if (sub_type.equals("2")) {
                // This variant puts icon_img in subIcon and shows title_2 as the description in
                // its own colour. sub_title and the indicator are hidden.
                titleText.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                Glide.with(context).load(adData.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(subIcon);
                Glide.with(context).load(adData.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(navTo);
                sub_title.setVisibility(View.GONE);
                indicatorIcon.setVisibility(View.GONE);
                txt_desrc.setTextColor(Color.parseColor("#FED790"));
                txt_desrc.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
            } else if (sub_type.equals("3")) {
                // Same as sub_type "4", except that nothing is loaded into navTo.
                subIcon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);
                titleText.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                Glide.with(context).load(adData.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(indicatorIcon);
            } else if (sub_type.equals("5")) {
                // Like sub_type "3", but navTo shows exchange_img only when that is non-empty.
                // Taps then open exchange_url through DeepLinkRouter only when the URL is also
                // non-empty. A sub_type outside "1" to "5" keeps all four views visible and sets
                // none of these texts.
                subIcon.setVisibility(View.GONE);
                txt_desrc.setVisibility(View.GONE);
                titleText.setText(Html.fromHtml(adData.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adData.getData().get(position).getTitle_2()));
                if(!StringUtils.isEmpty(adData.getData().get(position).getExchange_img())){
                    Glide.with(context).load(adData.getData().get(position).getExchange_img()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(navTo);
                    if(!StringUtils.isEmpty(adData.getData().get(position).getExchange_url())){
                        //兑换点击事件
                        navTo.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 服务器强制注册
                                        if(UserSession.getUserLoginMode().equals("3")){
                                            IntentNavigator.openRegisterUserWithTitle(context,"");
                                            return;
                                        }
                                        DeepLinkRouter.handleUri(adData.getData().get(position).getExchange_url(), context);
                                    }
                                }
                        );
                    }
                }
            }
            // Sub_types "3" and "4" get an 80dp left margin on the grade block and a 5dp top
            // margin on the title; all others get 90dp and 0. Both margins are reset on every
            // bind, so a reused view never keeps the other variant's spacing. They are applied
            // only when both views sit in a RelativeLayout.
            ViewGroup.LayoutParams gradeLayoutParams = gradeLayout.getLayoutParams();
            ViewGroup.LayoutParams titleLayoutParams = titleText.getLayoutParams();
            if (gradeLayoutParams instanceof RelativeLayout.LayoutParams && titleLayoutParams instanceof RelativeLayout.LayoutParams) {
                //防止布局元素错乱，当出现指定两种类型时，重新定义到左侧距离为80
                if (sub_type.equals("3") || sub_type.equals("4")) {
                    ((RelativeLayout.LayoutParams) gradeLayoutParams).leftMargin = ScreenUtil.dp2px(context, 80.0F);
                    ((RelativeLayout.LayoutParams) titleLayoutParams).topMargin = ScreenUtil.dp2px(context, 5);
                } else {
                    ((RelativeLayout.LayoutParams) gradeLayoutParams).leftMargin = ScreenUtil.dp2px(context, 90.0F);
                    ((RelativeLayout.LayoutParams) titleLayoutParams).topMargin = 0;
                }
                // setLayoutParams is called even though the same objects were changed in place, so
                // that the views request a new layout pass.
                gradeLayout.setLayoutParams(gradeLayoutParams);
                titleText.setLayoutParams(titleLayoutParams);
            }
        } else if(type.equals(LAYOUT_TYPE_IMAGE)){
            // The image layout shows only the rounded background. A tap opens jump_url through
            // DeepLinkRouter instead of going through AdJumpHandler.
            ImageView bg =  (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);

            Glide.with(context).load(adData.getData().get(position).getImg()).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                    .transform(new CenterCrop(context),new RoundCornerTransform(context,radius)).into(bg);
            bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 服务器强制注册
                    if(UserSession.getUserLoginMode().equals("3")){
                        IntentNavigator.openRegisterUserWithTitle(context,"");
                        return;
                    }

                    DeepLinkRouter.handleUri(adData.getData().get(position).getJump_url(), context);

                }

            });


        }


    }

    /**
     * Appends one freshly inflated view for the entry at position, choosing ad_layout1 to
     * ad_layout4 by type. The view is added at the end of viewList whatever position is, so calls
     * must come in position order to keep view i matched with entry i. Nothing happens once the
     * list is as long as the data, or for an unknown type.
     */
    void inflateItem(ViewGroup container, final int position) {
        if (adData.getData().size() == viewList.size()) {
            return;
        }
        if (adData.getData().get(position).getType().equals(LAYOUT_TYPE_SINGLE)) {
            // attachToRoot is false, so the container only supplies layout params; attaching is
            // left to instantiateItem.
            View item = inflater.inflate(R.layout.ad_layout1, container, false);
            viewList.add(item);

        } else if (adData.getData().get(position).getType().equals(LAYOUT_TYPE_DOUBLE)) {
            View item = inflater.inflate(R.layout.ad_layout2, container, false);
            viewList.add(item);

        } else if (adData.getData().get(position).getType().equals(LAYOUT_TYPE_BANNER)) {
            View item = inflater.inflate(R.layout.ad_layout3, container, false);
            viewList.add(item);

        }else if (adData.getData().get(position).getType().equals(LAYOUT_TYPE_IMAGE)) {
            View item = inflater.inflate(R.layout.ad_layout4, container, false);
            viewList.add(item);

        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page from the pager but leaves it in viewList, so instantiateItem re-adds
        // the same view when the page comes back. The container is cast to ViewPager, so any other
        // parent type throws here.
        Logger.info(TAG, "destroyItem");
        ((ViewPager) container).removeView((View) object);

    }


    @Override
    public int getItemPosition(Object object) {
        // While views exist, every page is reported this way. notifyDataSetChanged therefore tears
        // down and re-instantiates all pages, rebinding them with the current adData. With an
        // empty list the default result is used.
        if (viewList.size() > 0) {
            // -2: item no longer present, so the pager rebuilds it
            return -2;
        }
        return super.getItemPosition(object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity matches the key that instantiateItem returns, which is the page view itself.
        return view == object;
    }


    public boolean isReady() {
        return ready;
    }

    /**
     * 清空viewList
     */
    public void clearItems() {
        // Clears the list in place, so the list passed to the constructor is emptied for the
        // caller as well. After notifyDataSetChanged, getCount returns 0.
        if (viewList != null) {
            viewList.clear();
        }
        notifyDataSetChanged();

    }

    static class DoubleHeadHolder {
        ImageView background;
        CircleImageView fromAvatar;
        CircleImageView toAvatar;
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        TextView fromNickname;
        TextView toNickname;


    }

    static class HeadBannerHolder {
        ImageView background;
        CircleImageView avatar;
        ImageView headIcon;
        ImageView subIcon;
        TextView nickname;
        TextView txt_title;
        TextView subTitle;
        TextView title;
    }

    static class ImageHolder {
        ImageView background;

    }


    static class SingleHeadHolder {
        ImageView background;
        CircleImageView fromAvatar;
        CircleImageView toAvatar;
        TextView fromNickname;
        TextView toNickname;

    }


}
