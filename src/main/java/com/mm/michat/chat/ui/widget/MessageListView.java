/*
 * RecyclerView for chat messages that reads bubble styling from its XML attributes when
 * constructed and wires up a ChatAdapter in one call. setAdapter builds the item animator and the
 * layout manager. It hands that same layout manager and the parsed style to the adapter, then
 * attaches an EndlessScrollListener that shares both.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import unnamed.ChatAdapter;
import unnamed.BubbleStyle;
import unnamed.EndlessScrollListener;
import unnamed.ImMessage;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.SimpleItemAnimator;

public class MessageListView extends RecyclerView {

    /**
     * Parsed once in init from the constructor attributes and passed to every adapter given to
     * setAdapter.
     */
    private BubbleStyle chatConfig;
    private Context mContext;

    /**
     * This constructor runs init without attributes, so chatConfig uses the default style.
     */
    public MessageListView(Context context) {
        super(context);
        init(context, null);
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext=context;
        chatConfig = BubbleStyle.parse(context, attrs);
    }

    public <MESSAGE extends ImMessage> void setAdapter(ChatAdapter<MESSAGE> adapter) {
        final SimpleItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // With change animations off, a changed message rebinds in place instead of cross-fading
        // between old and new views.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        setItemAnimator(defaultItemAnimator);
        // Built new on each call, so setting a second adapter also replaces the layout manager.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this.getContext(), LinearLayoutManager.VERTICAL, true);
        layoutManager.aB(true);
        setLayoutManager(layoutManager);
        // The adapter gets its layout manager and style before super.setAdapter, so both are in
        // place when the list first binds items.
        adapter.setLayoutManager(layoutManager);
        adapter.attach(mContext, chatConfig);
        addOnScrollListener(new EndlessScrollListener(layoutManager, adapter));
        super.setAdapter(adapter);
    }
}
