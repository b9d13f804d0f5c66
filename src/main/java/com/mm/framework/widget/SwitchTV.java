/*
 * A two-button toggle inflated from a layout into this RelativeLayout: a tap on the enabled button
 * disables it, enables the other, and reports the new side to the registered callback. The two
 * buttons always leave a click in opposite enabled states, so exactly one side counts as selected
 * after any click.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mm.framework.R;

public class SwitchTV extends RelativeLayout implements View.OnClickListener{
    public Button upButton=null;
    public Button downButton=null;
    SwitchClickCallback callback=null;




    public SwitchTV(Context context) {
        this(context, null);
    }

    public SwitchTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
       LayoutInflater.from(context).inflate(R.layout.view_switch_text, this);
        downButton= (Button) findViewById(R.id.down_btn);
        upButton= (Button) findViewById(R.id.up_btn);
        downButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         // A click on the side that is currently disabled changes nothing and fires no callback,
         // so the callback only sees real changes.
         if(v.getId()==R.id.up_btn){
             if (upButton.isEnabled()){
                 upButton.setEnabled(false);
                 downButton.setEnabled(true);
                 // Position 0 means the up button is now the selected, disabled one; the down
                 // branch reports 1.
                 callback.onSwitch(0);
             }
         } else if(v.getId()==R.id.down_btn) {
             if (downButton.isEnabled()){
                 upButton.setEnabled(true);
                 downButton.setEnabled(false);
                 callback.onSwitch(1);
             }
         }

    }

    /**
     * Call this before the first accepted click, because onClick calls the callback with no null
     * check.
     */
    public void setSwitchClickCallback(SwitchClickCallback callback) {
        this.callback = callback;
    }

    public  interface SwitchClickCallback{
        public void onSwitch(int position);
    }
 }
