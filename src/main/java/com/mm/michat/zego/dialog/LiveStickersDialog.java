/*
 * Shows a bottom-sheet grid of stickers in two columns, backed by mData, a list that starts empty.
 * Tapping a cell reports its position to the StickerListener, if one is set, and then closes the
 * dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveStickersEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.StickersAdapter;

/**
 * 贴纸弹窗
 */

public class LiveStickersDialog extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Shared with the StickersAdapter in initRecycler, so the grid shows whatever this list holds.
     */
    private List<LiveStickersEntity> mData = new ArrayList<>();
    /**
     * Optional: if no listener is set, a tap only closes the dialog.
     */
    private StickerListener listener;

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            // The window animation style is applied through the layout params before they are set
            // on the window.
            lp.windowAnimations = R.style.BottomDialog_Animation;

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
    }


    private void initRecycler() {
        StickersAdapter adapter = new StickersAdapter(R.layout.item_stickers, mData);
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int position) {
                if (listener != null) {
                    // The id argument is always passed empty here; receivers get the selection
                    // only through the position.
                    listener.onStickerSelected("", position);
                }
                // The dialog closes after any tap, whether or not a listener was told.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_stickers;
    }

    public interface StickerListener {

        /**
         * Called with the tapped cell's adapter position as i.
         */
        void onStickerSelected(String id, int i);
    }

}
