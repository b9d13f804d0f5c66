/*
 * Binds a RecyclerView of followed streamers' cards, with each card's height taken from a
 * per-position list that computeItemHeights fills in alternating tall and short values. bindCard
 * sizes the card, chooses the cover URL and status badge from is_live and type, loads the cover
 * with Glide, and attaches a cover click handler that opens a live room, a playback or the user's
 * profile. A click elsewhere on the row goes to the registered OnLiveFollowClickListener along
 * with the adapter position and the stored header.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的主播
 */
public class LiveFollowListAdapter extends BaseRecyclerAdapter2<LiveListInfo> {
    private int width;

    private Context mContext;
    /**
     * Pixel height for each data position; bindCard reads it by getDataPosition, so
     * computeItemHeights has to be called with the current item count before rows are bound.
     */
    private List<Integer> itemHeights = new ArrayList<>();

    private String anchorHeader;
    /**
     * Heights in dp: even positions get index 1 (235), odd positions index 0 (175).
     */
    private int[] cardHeightOptions = new int[]{175, 235};
    private OnLiveFollowClickListener itemClickListener;

    public LiveFollowListAdapter(Context context) {
        super(context);
        mContext = context;
        width = ScreenUtil.getScreenWidth(mContext);
    }

    public void setOnItemClickListener(OnLiveFollowClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_follow_list, viewGroup, false);
        return new FollowViewHolder(itemView);
    }

    /**
     * Example for 3 items at density 2: [470, 350, 470]. The list is cleared first, so each call
     * replaces the previous heights rather than appending.
     */
    public void computeItemHeights(int itemCount) {
        itemHeights.clear();
        for (int i = 0; i < itemCount; i++) {
            if (i % 2 == 0) {
                itemHeights.add(ScreenUtil.dp2px(mContext, cardHeightOptions[1]));
            } else {
                itemHeights.add(ScreenUtil.dp2px(mContext, cardHeightOptions[0]));
            }
        }
    }

    public interface OnLiveFollowClickListener {
        void onClick(View itemView, int position, String anchorHeader);
    }

    public class FollowViewHolder extends BaseViewHolder implements View.OnClickListener {
        CardView cardView;
        ImageView img_cover;
        ImageView headImage;
        ImageView iv_sex;
        TextView tv_age, tv_name, tv_title;
        LinearLayout ll_age;
        RelativeLayout rl_status;
        TextView tv_living, tv_live_type, tv_pk;
        /**
         * Header of the bound item, kept so both the row click listener and the profile request
         * can use it after binding.
         */
        String anchorHeader;

        @Override
        public void setData(Object data) {
            LiveListInfo info = (LiveListInfo) data;
            bindCard(info);
        }

        public FollowViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            ll_age = (LinearLayout) itemView.findViewById(R.id.ll_age);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            headImage = (ImageView) itemView.findViewById(R.id.img_head);
            iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

            rl_status = (RelativeLayout) findView(R.id.rl_status);
            tv_living = (TextView) findView(R.id.tv_living);
            tv_live_type = (TextView) findView(R.id.tv_live_type);
            tv_pk = (TextView) findView(R.id.tv_pk); // pk
        }

        public void bindCard(final LiveListInfo info) {
            try {
                int itemHeight;
                // With no computed heights, 175 is used directly as a pixel value, not converted
                // from dp like the list entries.
                if (itemHeights != null && itemHeights.size() != 0) {
                    itemHeight = itemHeights.get(getDataPosition());
                } else {
                    itemHeight = 175;
                }
                // A zero or negative stored height also falls back to 175.
                itemHeight = (0 >= itemHeight) ? 175 : itemHeight;
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                // A view without layout params gets new ones so width and height can be set below.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = itemHeight;
                cardView.setLayoutParams(layoutParams);
                String url;
                // Live items with type "1" show the playback label, the video cover and the status
                // bar; other live types show the live label and cover_img; items that are not live
                // show cover_img with the status bar hidden.
                if (info.is_live) {
                    if (info.type.equals("1")) {
                        tv_live_type.setText("回放");
                        url = info.video_cover_url;
                        rl_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_live_type.setText("直播");
                        url = info.cover_img;
                        rl_status.setVisibility(View.GONE);
                    }
                } else {
                    url = info.cover_img;
                    rl_status.setVisibility(View.GONE);
                }
                anchorHeader = info.header;
                // The name is only overwritten when non-empty.
                if (!TextUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                }
                Glide.with(getContext()).load(url).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.bg_head_empty).placeholder(R.drawable.bg_head_empty).into(img_cover);
                // The listener is recreated on each bind so it captures the item currently shown
                // in this row.
                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.is_live) {
                            // Types "0" and "2" open the live room and report the audience entry;
                            // "1" opens the playback; any other type does nothing.
                            if ("0".equals(info.type) || "2".equals(info.type)) {
                                LiveNavigator.openZegoLive(getContext(), info, false);
                                UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                            } else if ("1".equals(info.type)) {
                                LiveNavigator.openLivePlayback(getContext(), info, false);
                            }
                        } else {
                            // An item that is not live opens the user's profile, built from the
                            // anchor id, the stored header and cover_img.
                            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                            param.userid = info.anchor;
                            param.midleheadpho = anchorHeader;
                            param.cover_url = info.cover_img;
                            IntentNavigator.openOtherUserInfo("", getContext(), param);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Row clicks report the adapter position; clicks on img_cover go to its own listener set
         * in bindCard instead.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onClick(itemView, getAdapterPosition(), anchorHeader);
        }

    }
}
