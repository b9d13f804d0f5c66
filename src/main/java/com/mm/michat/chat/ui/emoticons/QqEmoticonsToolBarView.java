/*
 * Toolbar for emoticon page sets, shown as QQ-style buttons: it supplies the inflated button
 * layout and sets up each button's icon, width, page-set tag and click handling on behalf of
 * EmoticonsToolBarView.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;

import java.io.IOException;

import unnamed.ImageLoader2;

public class QqEmoticonsToolBarView extends EmoticonsToolBarView {
    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getCommonItemToolBtn() {
        // Yields null when mInflater is unset, and otherwise inflates the button without a parent.
        return mInflater != null ? mInflater.inflate(R.layout.item_toolbtn_qq, null) : null;
    }

    @Override
    protected void setupToolButton(View child, int lastPos, final PageSetEntity pageSet, View.OnClickListener listener) {
        ImageView ivIcon = (ImageView) child.findViewById(R.id.iv_icon);
        // lastPos is used as a drawable resource id for the background; zero or negative values
        // leave the background unchanged.
        if (lastPos > 0) {
            ivIcon.setBackgroundResource(lastPos);
        }
        ivIcon.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        if (pageSet != null) {
            ivIcon.setTag(com.mm.michat.R.id.id_tag_pageset, pageSet);
            try {
                // If loading the page set's icon throws IOException, the trace is printed and the
                // icon keeps only its background.
                ImageLoader2.getInstance(mContext).display(pageSet.getIconUri(), ivIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A supplied listener is used as is; otherwise clicks forward the page set to
        // itemListener, doing nothing when either is null.
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null && pageSet != null) {
                        itemListener.onItemSelected(pageSet);
                    }
                }
            };
        }
        child.setOnClickListener(listener);
    }
}
