package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.entity.RandSendUserBean;

/**
 * One user cell of the "send to random users" grid: round head, nickname, and a tick badge while
 * the user is chosen.
 */
public class RandSendView extends FrameLayout {

    private final CircleImageView headView;
    private final TextView nameView;
    private final TextView tickView;
    private RandSendUserBean.RandSendUser user;
    private boolean isselected;

    public RandSendView(Context context) {
        this(context, null);
    }

    public RandSendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int head = (int) (60 * density);
        headView = new CircleImageView(context);
        column.addView(headView, new LinearLayout.LayoutParams(head, head));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setSingleLine(true);
        nameView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameLp.topMargin = (int) (4 * density);
        column.addView(nameView, nameLp);

        int badge = (int) (20 * density);
        tickView = new TextView(context);
        tickView.setText("✓");
        tickView.setTextColor(Color.WHITE);
        tickView.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF6A8C"));
        tickView.setBackgroundDrawable(dot);
        tickView.setVisibility(GONE);
        LayoutParams tickLp = new LayoutParams(badge, badge, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tickLp.leftMargin = head / 2;
        addView(tickView, tickLp);
    }

    public void setdata(RandSendUserBean.RandSendUser user) {
        this.user = user;
        if (user == null) {
            nameView.setText("");
            Glide.with(getContext()).load((String) null).into(headView);
            headView.setImageDrawable(null);
            setIsselected(false);
            return;
        }
        nameView.setText(user.nickname);
        Glide.with(getContext()).load(user.smallheadpho).into(headView);
        setIsselected(user.isselect);
    }

    public RandSendUserBean.RandSendUser getRandSendUserItem() {
        return user;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
        if (user != null) {
            user.isselect = isselected;
        }
        tickView.setVisibility(isselected ? VISIBLE : GONE);
    }
}
