package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.ListPopupWindow;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A number box with a drop-down arrow: the arrow opens a list (the adapter's rows), and picking
 * row i puts values[i] into the box. The box can also be typed into.
 */
public class DropEditText extends LinearLayout {

    private final EditText editText;
    private final View arrowView;
    private final ListPopupWindow popup;
    private final List<String> values = new ArrayList<>();

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setBackgroundDrawable(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        arrowView = new ArrowView(context);
        int size = (int) (32 * density);
        addView(arrowView, new LayoutParams(size, size));

        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < values.size()) {
                    setText(values.get(position));
                }
                popup.dismiss();
            }
        });
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                } else {
                    popup.setWidth(getWidth());
                    popup.show();
                }
            }
        });
    }

    /** The rows shown in the list and the value each row puts into the box. */
    public void setAdapter(BaseAdapter adapter, List<String> values) {
        this.values.clear();
        if (values != null) {
            this.values.addAll(values);
        }
        popup.setAdapter(adapter);
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    /** A small down-pointing triangle. */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#999999"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w * 0.3f, h * 0.4f);
            path.lineTo(w * 0.7f, h * 0.4f);
            path.lineTo(w * 0.5f, h * 0.62f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
