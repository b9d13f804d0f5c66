// Stand-in for the PictureSelector fork's VideoWorkProgressFragment (com.luck.picture.lib.ugc.common.widget, not
// served): a dialog that shows a message, the progress of a video job in percent and a cancel button.
package com.luck.picture.lib.ugc.common.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoWorkProgressFragment extends DialogFragment {
    private static final String KEY_TEXT = "text";

    private TextView progressText;
    private ProgressBar progressBar;
    private View.OnClickListener onCancelClickListener;
    private int progress;

    public static VideoWorkProgressFragment newInstance(String text) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
            progressText.setText(this.progress + "%");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView message = new TextView(getActivity());
        message.setTextColor(Color.WHITE);
        message.setText(getArguments() != null ? getArguments().getString(KEY_TEXT) : null);
        root.addView(message);

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (200 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        progressText = new TextView(getActivity());
        progressText.setTextColor(Color.WHITE);
        root.addView(progressText);

        TextView cancel = new TextView(getActivity());
        cancel.setTextColor(Color.WHITE);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad / 2, pad, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
            }
        });
        root.addView(cancel);
        setProgress(progress);
        return root;
    }

    @Override
    public void onDestroyView() {
        progressBar = null;
        progressText = null;
        super.onDestroyView();
    }
}
