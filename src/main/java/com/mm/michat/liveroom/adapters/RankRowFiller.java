package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

/**
 * Fills one row of a live-room ranking (RoomRankViewHolder, RoomAverageRankViewHolder): head,
 * name, sex and age badge, place (a medal for the first three, the number after), the value with
 * its unit, and whether the place moved up or down since the last ranking.
 */
final class RankRowFiller {

    private RankRowFiller() {
    }

    static void fill(int position, CircleImageView head, LinearLayout ageLayout, ImageView sexIcon, TextView ageText,
                     ImageView rankIcon, TextView rankText, TextView nameText, TextView valueText, ImageView upDown,
                     String headpho, String nickname, String sex, String age, String value, String unit,
                     String promote, boolean showPlace) {
        nameText.setText(nickname == null ? "" : nickname);
        boolean lady = "2".equals(sex);
        if (ageLayout != null) {
            ageLayout.setBackgroundResource(lady ? R.drawable.bg_sex_woman : R.drawable.bg_sex_man);
        }
        if (sexIcon != null) {
            sexIcon.setImageResource(lady ? R.drawable.ranking_age_lady_icon : R.drawable.ranking_age_man_icon);
        }
        if (ageText != null) {
            ageText.setText(age == null ? "" : age);
        }
        if (!TextUtils.isEmpty(headpho)) {
            Glide.with(head.getContext()).load(headpho).into(head);
        } else {
            head.setImageResource(lady ? R.drawable.ranking_age_lady_icon : R.drawable.ranking_age_man_icon);
        }

        if (!showPlace) {
            rankIcon.setVisibility(View.GONE);
            rankText.setVisibility(View.GONE);
        } else if (position < 3) {
            rankIcon.setVisibility(View.VISIBLE);
            rankText.setVisibility(View.GONE);
            rankIcon.setImageResource(position == 0 ? R.drawable.live_list_one
                    : position == 1 ? R.drawable.live_list_two : R.drawable.live_list_three);
        } else {
            rankIcon.setVisibility(View.GONE);
            rankText.setVisibility(View.VISIBLE);
            rankText.setText(String.valueOf(position + 1));
        }

        valueText.setText((value == null ? "0" : value) + (unit == null ? "" : unit));

        int move = 0;
        try {
            move = TextUtils.isEmpty(promote) ? 0 : Integer.parseInt(promote.trim());
        } catch (NumberFormatException ignored) {
        }
        if (upDown != null) {
            if (move == 0) {
                upDown.setVisibility(View.GONE);
            } else {
                upDown.setVisibility(View.VISIBLE);
                upDown.setImageResource(R.drawable.room_rank_updown);
                upDown.setRotation(move > 0 ? 0 : 180);
            }
        }
    }
}
