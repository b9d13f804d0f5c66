/*
 * Shows up to three ranked avatars, with the first in its own layout. setRankList loads each URL
 * into its slot and stores the loaded URL as a tag keyed by that slot's id, so an unchanged URL is
 * not loaded again. clearRank hides all slots and blanks the tags, so the next setRankList runs
 * the first-time visibility setup again. List entries after index 2 are ignored.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

import unnamed.LiveDialogHelper;

/**
 * 描述: 显示榜单前三名的头像
 */
public class AdorationRankView extends RelativeLayout {
    private RelativeLayout firstRankLayout;
    private CircleImageView secondAvatarView;
    private CircleImageView thirdAvatarView;
    private CircleImageView firstAvatarView;
    private ImageView firstBgView;

    public AdorationRankView(Context context) {
        this(context, null);
    }

    public AdorationRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdorationRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the rank layout into this view and keeps references to the three avatars, the
     * first-place layout and its background image.
     */
    private void initView(Context context) {
        View rankView = LayoutInflater.from(context).inflate(R.layout.layout_adoration_rank, this);
        firstRankLayout = rankView.findViewById(R.id.rl_first);
        firstAvatarView = rankView.findViewById(R.id.cir_first);
        secondAvatarView = rankView.findViewById(R.id.cir_second);
        thirdAvatarView = rankView.findViewById(R.id.cir_third);
        firstBgView = rankView.findViewById(R.id.iv_first_bg);
    }

    /**
     * A null or empty list returns early and leaves the current avatars as they are. On a fresh
     * view, a list of two gives: i=0 shows the first layout and hides the others (GONE); i=1 shows
     * the second and sets the third INVISIBLE. When a slot's tag is already set, only its image is
     * swapped and visibility is left unchanged.
     */
    public void setRankList(List<String> imgList) {
        if (imgList == null || imgList.size() == 0) {
            return;
        }

        for (int i = 0; i < imgList.size(); i++) {
            String avatarUrl = imgList.get(i);

            if (i == 0) {
                // An empty tag means the slot has not been filled since creation or since
                // clearRank.
                String tag = (String) firstAvatarView.getTag(R.id.cir_first);
                if (TextUtils.isEmpty(tag)) {
                    firstRankLayout.setVisibility(VISIBLE);
                    secondAvatarView.setVisibility(GONE);
                    thirdAvatarView.setVisibility(GONE);

                    String firstUrl = imgList.get(0);
                    LiveDialogHelper.loadImageWithPlaceholder(firstUrl, firstAvatarView, getGenderCode(firstUrl));
                    firstAvatarView.setTag(R.id.cir_first, firstUrl);
                } else {
                    // Reloads only when the URL differs from the one last stored for this slot.
                    if (!tag.equals(avatarUrl)) {
                        LiveDialogHelper.loadImageWithPlaceholder(avatarUrl, firstAvatarView, getGenderCode(avatarUrl));
                        firstAvatarView.setTag(R.id.cir_first, avatarUrl);
                    }
                }
            } else if (i == 1) {
                String tag = (String) secondAvatarView.getTag(R.id.cir_second);
                if (TextUtils.isEmpty(tag)) {
                    firstRankLayout.setVisibility(VISIBLE);
                    secondAvatarView.setVisibility(VISIBLE);
                    // INVISIBLE keeps the third slot's space in the layout while two entries are
                    // shown.
                    thirdAvatarView.setVisibility(INVISIBLE);

                    String secondUrl = imgList.get(1);
                    LiveDialogHelper.loadImageWithPlaceholder(secondUrl, secondAvatarView, getGenderCode(secondUrl));
                    secondAvatarView.setTag(R.id.cir_second, secondUrl);
                } else {
                    if (!tag.equals(avatarUrl)) {
                        LiveDialogHelper.loadImageWithPlaceholder(avatarUrl, secondAvatarView, getGenderCode(avatarUrl));
                        secondAvatarView.setTag(R.id.cir_second, avatarUrl);
                    }
                }
            } else if (i == 2) {
                String tag = (String) thirdAvatarView.getTag(R.id.cir_third);
                if (TextUtils.isEmpty(tag)) {
                    firstRankLayout.setVisibility(VISIBLE);
                    secondAvatarView.setVisibility(VISIBLE);
                    thirdAvatarView.setVisibility(VISIBLE);

                    String thirdUrl = imgList.get(2);
                    LiveDialogHelper.loadImageWithPlaceholder(thirdUrl, thirdAvatarView, getGenderCode(thirdUrl));
                    thirdAvatarView.setTag(R.id.cir_third, thirdUrl);
                } else {
                    if (!tag.equals(avatarUrl)) {
                        LiveDialogHelper.loadImageWithPlaceholder(avatarUrl, thirdAvatarView, getGenderCode(avatarUrl));
                        thirdAvatarView.setTag(R.id.cir_third, avatarUrl);
                    }
                }
            }
        }
    }

    /**
     * Returns "2" only when the string is exactly "girl", otherwise "1". The result is passed to
     * the image loader together with the URL.
     */
    private String getGenderCode(String url) {
        return "girl".equals(url) ? "2" : "1";
    }

    /**
     * Blank tags make every slot count as empty, so the next setRankList reloads all images and
     * sets visibility again.
     */
    public void clearRank() {
        firstRankLayout.setVisibility(GONE);
        secondAvatarView.setVisibility(GONE);
        thirdAvatarView.setVisibility(GONE);

        firstAvatarView.setTag(R.id.cir_first, "");
        secondAvatarView.setTag(R.id.cir_second, "");
        thirdAvatarView.setTag(R.id.cir_third, "");
    }

    /** The names the blind-date room calls {@link #setRankList} and {@link #clearRank} by. */
    public void setAvatars(List<String> imgList) {
        // Same behavior as setRankList, including the early return on a null or empty list.
        setRankList(imgList);
    }

    /**
     * Same as clearRank.
     */
    public void reset() {
        clearRank();
    }
}
