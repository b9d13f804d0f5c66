/*
 * Shows one user card in a say-hello flow. newInstance stores a RandSendUser bean and its index in
 * the arguments, initView reads them back, and updateViews fills in the nickname, age badge, area,
 * ID, signature and avatar. The say-hello button has three states, which updateSayHelloState
 * chooses from the bean's flags. A tap on the button reports the index and the bean to the
 * ObjectCallback given through setListener, so the host must set that callback before taps have
 * any effect.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.RandSendUserBean;

import unnamed.ObjectCallback;
import unnamed.DensityUtils;

public class RandSendUserFragment extends MichatBaseFragment {
    @BindView(R.id.tv_sayhello)
    public TextView tv_sayhello; //"打个招呼"
    @BindView(R.id.iv_sayhello)
    public ImageView iv_sayhello;
    @BindView(R.id.layout_sayhello_total)
    public LinearLayout layout_sayhello_total;
    @BindView(R.id.layout_sayhello_text)
    public LinearLayout layout_sayhello_text;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;  //昵称
    @BindView(R.id.rb_age_boy)
    public RoundButton rb_age_boy; //年龄
    @BindView(R.id.rb_age_girl)
    public RoundButton rb_age_girl;
    @BindView(R.id.tv_local)
    public TextView tv_local; //所在地区
    @BindView(R.id.tv_id)
    public TextView tv_id;  //id显示
    @BindView(R.id.tv_line)
    public TextView tv_line; //分割线
    @BindView(R.id.tv_sign)
    public TextView tv_sign; //签名显示
    @BindView(R.id.civ_img)
    public CircleImageView civ_img; //人物头像
    /**
     * Set only from the arguments in initView; when it is null, updateViews leaves the whole card
     * as the layout draws it.
     */
    private RandSendUserBean.RandSendUser userBean;
    /**
     * Index given to newInstance, passed back unchanged in the click callback so the host knows
     * which card was tapped.
     */
    private int position = 0;
    /**
     * Null until setListener is called; the click handler checks for null, so taps before then are
     * ignored.
     */
    private ObjectCallback listener;


    /**
     * The keys "bean" and "position" must match the reads in initView.
     */
    public static RandSendUserFragment newInstance(RandSendUserBean.RandSendUser user , int position) {
        Bundle args = new Bundle();
        args.putParcelable("bean",user);
        args.putInt("position",position);
        RandSendUserFragment fragment = new RandSendUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_sayhello_gridview;
    }

    @Override
    protected void initView() {
        userBean = getArguments().getParcelable("bean");
        // Falls back to 0 when the arguments carry no position.
        position = getArguments().getInt("position",0);

        updateViews();
    }

    private void updateViews(){

        if(userBean != null){

            layout_sayhello_total.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(userBean.nickname)){
                tv_nickname.setText("");
            }else{
                tv_nickname.setText(userBean.nickname);
            }


            // Only sex "2" uses the girl badge; any other value, null included, uses the boy
            // badge, so at most one badge is ever visible.
            if (TextUtils.equals("2",userBean.sex)){
                rb_age_boy.setVisibility(View.GONE);
                // An empty age or "0" hides the badge instead of showing a zero age.
                if (TextUtils.isEmpty(userBean.age) || TextUtils.equals("0",userBean.age)){
                    rb_age_girl.setVisibility(View.GONE);
                }else{
                    rb_age_girl.setText(userBean.age);
                    rb_age_girl.setVisibility(View.VISIBLE);
                }
            }else{
                rb_age_girl.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userBean.age) || TextUtils.equals("0",userBean.age)){
                    rb_age_boy.setVisibility(View.GONE);
                }else{
                    rb_age_boy.setText(userBean.age);
                    rb_age_boy.setVisibility(View.VISIBLE);
                }
            }

            // An empty area leaves whatever text tv_local already holds.
            if(!TextUtils.isEmpty(userBean.area)){
                tv_local.setText(userBean.area);
            }

            // An empty or "0" user number hides both the ID text and tv_line; the other branch
            // sets only the ID visible.
            if(TextUtils.isEmpty(userBean.usernum) || TextUtils.equals("0",userBean.usernum)){
                tv_line.setVisibility(View.GONE);
                tv_id.setVisibility(View.GONE);
            }else{
                tv_id.setText("ID: "+userBean.usernum);
                tv_id.setVisibility(View.VISIBLE);
            }

            // Whitespace-only signatures count as empty: "  " passes isEmpty but trims to "", so
            // the placeholder sentence is shown.
            if(!TextUtils.isEmpty(userBean.memotext) && !TextUtils.isEmpty(userBean.memotext.trim())) {
                tv_sign.setText(userBean.memotext);
            }else {
                tv_sign.setText("这个人很懒，什么都没有留下~");
            }



            updateSayHelloState(userBean);

            int screenHeight = DensityUtils.getScreenHeight(getContext());
            // The avatar side is 290 dp when the screen height is above 1920, and 250 dp
            // otherwise; a height of 2340 gives 290, and exactly 1920 gives 250 because the test
            // is strict.
            int y = DensityUtils.dp2px(getContext(),screenHeight > 1920 ? 290.0F : 250.0F);
            // The cast requires civ_img to sit directly in a LinearLayout; width and height get
            // the same value, so the image is square.
            LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)civ_img.getLayoutParams();
            lp.width = y;
            lp.height = y;
            civ_img.setLayoutParams(lp);

            // Shows the default head image while the photo loads and when loading fails, and
            // caches every variant on disk.
            Glide.with(getActivity())
                    .load(userBean.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(civ_img);
            // The bean rides on the view tag and is read back in onClick, so the callback receives
            // the bean bound here.
            layout_sayhello_text.setTag(userBean);
            layout_sayhello_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RandSendUserBean.RandSendUser tag = (RandSendUserBean.RandSendUser) v.getTag();
                    if(tag != null && listener != null){
                        listener.onCallback(position,tag);
                    }
                }
            });
            // Runs again after setOnClickListener because Android makes a view clickable when a
            // listener is set; this second call restores the non-clickable state for users already
            // greeted.
            updateSayHelloState(userBean);
        }

    }


    /**
     * isEndUser takes precedence over isselect: an end card hides the icon, shows the go-to-home
     * text and stays clickable. Otherwise an already greeted user gets a selected button that
     * ignores taps, and a user not yet greeted gets a clickable, unselected one.
     */
    public void updateSayHelloState(RandSendUserBean.RandSendUser user){

        if(user.isEndUser){
            iv_sayhello.setVisibility(View.GONE);
            layout_sayhello_text.setClickable(true);
            layout_sayhello_text.setSelected(false);
            tv_sayhello.setText("去首页");
        }else{
            if(user.isselect){
                iv_sayhello.setVisibility(View.VISIBLE);
                layout_sayhello_text.setClickable(false);
                layout_sayhello_text.setSelected(true);
                tv_sayhello.setText("打过招呼了");
            }else{
                iv_sayhello.setVisibility(View.VISIBLE);
                layout_sayhello_text.setClickable(true);
                layout_sayhello_text.setSelected(false);
                tv_sayhello.setText("打个招呼");
            }
        }

    }


    /**
     * Must be called by the host for button taps to reach it; a later call replaces the earlier
     * callback.
     */
    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

}
