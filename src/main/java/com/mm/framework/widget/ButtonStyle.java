/*
 * Button that draws its own rounded, optionally stroked GradientDrawable background and swaps the
 * fill between a normal and a pressed color while it is touched. The constructor first reads XML
 * attributes into the color, stroke and corner fields. Then init builds the drawable from those
 * fields and installs a touch listener that sends each event through handleTouchAction. Each
 * setter updates its field and, once the drawable exists, the shared drawable. Whether touches are
 * consumed depends on whether a click listener has been set.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.mm.framework.R;

public class ButtonStyle extends Button{

	private float cornerRadius,strokeWidth;
	private int normalColor,pressedColor,strokeColor;
	GradientDrawable backgroundDrawable ;
	/**
	 * Returned from the touch listener; true stops the view's own touch handling, which is where
	 * clicks are performed, so setOnClickListener switches it to false.
	 */
	boolean consumeTouch = true;

	public ButtonStyle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes must be loaded before init, because init copies the color, stroke and corner
		// fields into the drawable; with null attrs all of them stay 0.
		loadAttributes(attrs);
		init();
	}

	public ButtonStyle(Context context) {
		this(context, null);
	}

	 public ButtonStyle(Context context, AttributeSet attrs) {
		 this(context, attrs, 0);
	}
	 
	 private void init(){
		 setGravity(Gravity.CENTER);
		 backgroundDrawable = new GradientDrawable();
		 backgroundDrawable.setColor(normalColor);
		 backgroundDrawable.setStroke((int)strokeWidth, strokeColor);
		 backgroundDrawable.setCornerRadius(cornerRadius);
		 setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setBackgroundDrawable(backgroundDrawable);
				return handleTouchAction(event.getAction());
			}
		});
		setBackgroundDrawable(backgroundDrawable);
	 }
	 
	 private void loadAttributes(AttributeSet attrs){
		 if(attrs == null){
			 return;
		 }
		 TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.ButtonStyle);
		 // Fallbacks when an attribute is absent: the framework's default color for the fill, no
		 // stroke (width 0, color 0), white when pressed, and the default corner dimension.
		 int defaultColor = getResources().getColor(R.color.defaultColor);
		 normalColor = ta.getColor(R.styleable.ButtonStyle_normal_color, defaultColor);
		 strokeWidth = ta.getDimension(R.styleable.ButtonStyle_stroke_width, 0);
		 strokeColor = ta.getColor(R.styleable.ButtonStyle_stroke_color, 0);
		 pressedColor = ta.getColor(R.styleable.ButtonStyle_press_color, Color.WHITE);
		 cornerRadius = ta.getDimension(R.styleable.ButtonStyle_corner, getResources().getDimension(R.dimen.default_corner));
		 // The TypedArray must be recycled after its last read.
		 ta.recycle();
	 }

	 @Override
	 public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		consumeTouch = false;
	}

	public boolean handleTouchAction(int action){
		 switch (action) {
			// Moving keeps whatever color the press set, so a finger sliding off the button stays
			// in the pressed color until UP or CANCEL.
			case MotionEvent.ACTION_MOVE:
				
				break;
			case MotionEvent.ACTION_DOWN:
				backgroundDrawable.setColor(pressedColor);
				break;

			case  MotionEvent.ACTION_UP:
				backgroundDrawable.setColor(normalColor);
				break;
			// CANCEL also restores the normal color, so a gesture taken over by a parent does not
			// leave the button looking pressed.
			case MotionEvent.ACTION_CANCEL:
				backgroundDrawable.setColor(normalColor);
				break;
			default:
				break;
		}
		// 设置了点击监听后不消费触摸事件
		return consumeTouch;
	 }
	 
	 public int getPressedColor() {
		return pressedColor;
	}
	/**
	 * The int is a color resource ID resolved through the resources, not a color value; the
	 * drawable is not touched, so the new color shows at the next ACTION_DOWN.
	 */
	public void setPressedColor(int pressedColor) {
		this.pressedColor = getResources().getColor(pressedColor);
	}
	
	/**
	 * Takes a string that Color.parseColor accepts, such as #RRGGBB; an unparsable string throws
	 * IllegalArgumentException.
	 */
	public void setPressedColor(String pressedColor) {
		this.pressedColor = Color.parseColor(pressedColor);
	}
	
	public int getNormalColor() {
		return normalColor;
	}
	public void setNormalColor(int normalColor) {
		this.normalColor = getResources().getColor(normalColor);
		// Null only before init has built the drawable; the field still keeps the color for init
		// to use.
		if(backgroundDrawable != null){
			backgroundDrawable.setColor(this.normalColor);
		}
	}
	public void setNormalColor(String normalColor) {
		this.normalColor = Color.parseColor(normalColor);
		if(backgroundDrawable != null){
			backgroundDrawable.setColor(this.normalColor);
		}
	}
	public float getCurrCorner() {
		return cornerRadius;
	}
	public void setCurrCorner(float cornerRadius) {
		this.cornerRadius = cornerRadius;
		if(backgroundDrawable != null){
			backgroundDrawable.setCornerRadius(this.cornerRadius);
		}
	}
	public float getStrokeWidth() {
		return strokeWidth;
	}
	/**
	 * The stroke width is truncated to whole pixels, e.g. 2.7 becomes 2.
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		if(backgroundDrawable != null){
			backgroundDrawable.setStroke((int)this.strokeWidth, strokeColor);
		}
	}
	public int getStrokeColor() {
		return strokeColor;
	}
	// 设置边框颜色
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = getResources().getColor(strokeColor);
		if(backgroundDrawable != null){
			backgroundDrawable.setStroke((int)this.strokeWidth, this.strokeColor);
		}
	}
	
	public void setStrokeColor(String strokeColor) {
		this.strokeColor = Color.parseColor(strokeColor);
		if(backgroundDrawable != null){
			backgroundDrawable.setStroke((int)this.strokeWidth, this.strokeColor);
		}
	}
}
