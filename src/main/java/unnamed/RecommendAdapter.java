/*
 * Adapter for the recommend list; its holders inflate item_home_recommend and show a photo, name,
 * memo and a sex-styled age tag for each UserlistInfo. Photo heights come from itemHeights, a
 * per-position list filled by buildItemHeights and read in bindData by data position, with 175 dp
 * as the fallback. Clicks on an item go through its holder to the registered OnItemClickListener,
 * together with the avatar URL of the item last bound to that holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendAdapter extends BaseRecyclerAdapter2<UserlistInfo> {

    /**
     * Stays null until setOnItemClickListener is called; clicks are dropped while it is null.
     */
    private RecommendAdapter.OnItemClickListener itemClickListener;

    /**
     * Photo heights in dp, indexed by data position. While the list is empty, every item uses the
     * 175 dp fallback.
     */
    private List<Integer> itemHeights = new ArrayList<>();
    private int[] heightOptions = new int[]{175, 235};

    /**
     * Not read by the holders; each RecommendViewHolder keeps the avatar URL of its own item.
     */
    private String avatarUrl = "";
    private Context mContext;

    public RecommendAdapter(Context context) {
        super(context);
        mContext = context;
        width = ScreenUtil.getScreenWidth(mContext);
    }

    public void setOnItemClickListener(RecommendAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's params are resolved against it.
        return new RecommendAdapter.RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, parent, false));
    }
    private int width;
    public class RecommendViewHolder extends BaseViewHolder implements View.OnClickListener{

        LinearLayout ll_age,baseLayout;
        ImageView avatar,iv_sex;

        TextView tv_name,tv_remark,tv_age;

        /**
         * URL chosen by this holder's last bindData. It is what onClick reports, and it shadows
         * the adapter's field of the same name.
         */
        private String avatarUrl = "";

        public RecommendViewHolder(View itemView){
            super(itemView);

            ScreenUtil.dp2px(mContext, 3);

            ScreenUtil.dp2px(mContext, 5);
            // The holder itself handles clicks on the whole item view.
            itemView.setOnClickListener(this);
            baseLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend_base);
            ll_age = (LinearLayout) itemView.findViewById(R.id.ll_age);
            avatar = (ImageView) itemView.findViewById(R.id.iv_head_pic);
            iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_name = (TextView) itemView.findViewById(cn.smssdk.gui.R.id.tv_name);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
        @Override
        public void setData(Object data) {
            UserlistInfo info = (UserlistInfo) data;
            bindData(info);
        }
        public void bindData(final UserlistInfo info) {

            int imageWidth = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 6)) / 2;
            int halfWidth = imageWidth / 2;
            new Random().nextInt(halfWidth);
            Math.random();
            int height = 0;
            // When itemHeights is non-empty it must hold an entry for every data position, since
            // get is called with getDataPosition(). An empty list or a stored height of zero or
            // less falls back to 175 dp.
            if (itemHeights != null && itemHeights.size() != 0) {
                height = itemHeights.get(getDataPosition());
            }
            if (height <= 0) {
                height = 175;
            }
            // The width is already in pixels, while the height is in dp and converted here. After
            // buildItemHeights, an even position gets a 235 dp photo and an odd one gets 175 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth,ScreenUtil.dp2px(mContext, height));

            avatar.setLayoutParams(params);

            if(!StringUtils.isEmpty(info.midleheadpho)){
                avatarUrl =  info.midleheadpho;
            }else if(!StringUtils.isEmpty(info.headpho)){
                avatarUrl =  info.headpho;
            }else{
                avatarUrl = "";
            }


            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The URL is handed to Glide even when it is empty, with the sex-based default set as
            // the error image.
            Glide.with(avatar.getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .error(ChatHelpers.getDefaultAvatar(info.sex))
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatar);

            // With an empty nickname the name is cleared, so a recycled view shows no stale name.
            if(!TextUtils.isEmpty(info.nickname)){
                tv_name.setText(info.nickname);
            }else{
                tv_name.setText("");
            }

            if(!TextUtils.isEmpty(info.memotext)){
                tv_remark.setText(info.memotext);
            }else{
                tv_remark.setText("这家伙有点懒，啥也不说~~");
            }

            // The age tag background and the sex icon are both reset on every bind, so a reused
            // view never keeps the other sex's styling.
            if (info.isLady()) {
                //女性
                ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
                iv_sex.setImageResource(R.drawable.home_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
                iv_sex.setImageResource(R.drawable.home_icon_man);
            }
            // The age is set as given, with no empty or "0" check.
            tv_age.setText(info.age);


        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                int pos = getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which is returned while the holder has no
                // adapter position, such as right after removal. The click is ignored in that
                // case.
                if (pos == -1) {
                    return;
                }
                itemClickListener.onClick(itemView, getAdapterPosition(), avatarUrl);
            }

        }
    }



    public interface OnItemClickListener {
        /**
         * view: the clicked item view
         * adapterThisPosition: the current position
         * avatarUrl: the avatar url
         */
        void onClick(View view, int adapterThisPosition, String avatarUrl);
    }

    /**
     * Refills itemHeights with nextInt entries that alternate 235 and 175, starting with 235. For
     * example, nextInt = 3 gives [235, 175, 235], and 0 leaves the list empty so every item falls
     * back to 175.
     */
    public void buildItemHeights(int nextInt){
        itemHeights.clear();
        for(int i = 0; i < nextInt; i++){
            if(i % 2 == 0){
                itemHeights.add(heightOptions[1]);
            }else{
                itemHeights.add(heightOptions[0]);
            }
        }
    }
}
