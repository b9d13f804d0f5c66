/*
 * Runs two gift rows and a queue of waiting gifts. addGift first looks for a running row with the
 * same user and gift and adds the count to it as a combo; otherwise the gift is queued by sort
 * number, highest first. When a row's display timer ends, its index picks a row to play an out
 * animation, and the end of either out animation calls showNextGift to fill the first idle row
 * from the queue. Both rows are looked up in onLayout, so gifts can be added only after a layout
 * pass.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.zego.bean.GiftBean;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import unnamed.IntValueListener;

public class GiftRootLayout extends LinearLayout implements Animation.AnimationListener,IntValueListener {
    public final String TAG = GiftRootLayout.class.getSimpleName();

    /***
     * key为礼物的排序号，按从大到小排列
     */
    private final TreeMap<Long, GiftBean> giftQueue = new TreeMap<>(new Comparator<Long>() {
        @Override
        public int compare(Long o1, Long o2) {
            Long k1 = o1;
            Long k2 = o2;
            // The reversed comparison makes firstKey the largest sort number. Keys 3, 9 and 5
            // iterate as 9, 5, 3, so getGift pops 9 first. Beans with equal sort numbers share one
            // key, and put keeps only the later one.
            return k2.compareTo(k1);
        }
    });


    private GiftItemLayout firstItem, lastItem;

    /**
     * Each row has its own in and out instances, so both rows can animate at the same time.
     */
    private Animation firstInAnim, firstOutAnim,lastOutAnim,lastInAnim;



    public GiftRootLayout(Context context) {
        super(context);
        init(context);
    }


    public GiftRootLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GiftRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        firstInAnim = AnimationUtils.loadAnimation(context, R.anim.gift_in);
        firstInAnim.setFillAfter(true);
        firstOutAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out);
        firstOutAnim.setFillAfter(true);

        lastInAnim = AnimationUtils.loadAnimation(context, R.anim.gift_in);
        lastInAnim.setFillAfter(true);
        lastOutAnim = AnimationUtils.loadAnimation(context, R.anim.gift_out);
        lastOutAnim.setFillAfter(true);

        // Only the out animations report here. Their end marks the moment a row has left, which
        // pulls in the next gift.
        firstOutAnim.setAnimationListener(this);
        lastOutAnim.setAnimationListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs only when the bounds change and children exist. Both ids must name
        // GiftItemLayout children, or the casts throw.
        if (changed) {
            if (getChildCount() == 0) {
                return;
            }
            firstItem = (GiftItemLayout) findViewById(R.id.firstItemLayout);
            firstItem.setAnimListener(this);
            lastItem = (GiftItemLayout) findViewById(R.id.lastItemLayout);
            lastItem.setAnimListener(this);
        }


    }

    /**
     * 1.如果当前有礼物正在播放,判断新添加的礼物和当前播放的礼物是不是同一个tag,是则连击次数累加
     * 2.如果不是同一个tag,则放入队列排序等待播放
     */

    public void addGift(GiftBean bean) {
        if (giftQueue == null) {
            return;
        }

        /***
         * 当前正在播放的礼物数量等有变动时，需要对当前正在播放进行状态变更&礼物连击处理
         */
        String strTag = bean.getUserName() + bean.getGiftName();
        // firstItem is tested before lastItem. A gift that matches an idle row is not merged; it
        // goes to the queue instead.
        if (firstItem.getState() == GiftItemLayout.STATE_RUNNING && firstItem.getMyTag().equals(strTag) ) {
            //当前相同的礼物正在播放
            firstItem.addGroup(bean.getGroup());
            return;
        }

        if (lastItem.getState() == GiftItemLayout.STATE_RUNNING && lastItem.getMyTag().equals(strTag) ) {
            //当前相同的礼物正在播放
            lastItem.addGroup(bean.getGroup());
            return;
        }

        //加入等待队列
        queueGift(bean);
        return;

    }

    public void queueGift(GiftBean bean){
        if (giftQueue == null ) {
            return;
        }

        //队列为空时直接入队并开始显示
        if(giftQueue.size()==0){
            giftQueue.put(bean.getSortNum(),bean);
            showNextGift();
            return;
        }

        //队列中已有相同的礼物时，数量+1并替换原来排队的礼物
        for(Long key:giftQueue.keySet()){
            GiftBean giftBean =  giftQueue.get(key);
            String strTag = bean.getUserName() + bean.getGiftName();
            String queueTag = giftBean.getUserName() + giftBean.getGiftName();
            if (strTag.equals(queueTag) ) {
                //当前队列有相同的礼物
                int qGiftGroup = giftBean.getGroup();
                qGiftGroup++;
                bean.setGroup(qGiftGroup);
                //删除原来排队的礼物
                giftQueue.remove(giftBean.getSortNum());
                //数量+1，重新入队
                giftQueue.put(bean.getSortNum(),bean);
                return;
            }
        }
        //没有特殊情况，直接入队
        giftQueue.put(bean.getSortNum(),bean);
    }

    /***
     * 通道有空余，一进一出。当前礼物只显示5秒钟
     */
    public void showNextGift(){
        if (isEmpty()) {
            //队列没有礼物等待
            return;
        }
        // firstItem is preferred. When both rows are running, the gift stays queued until an out
        // animation ends.
        if(firstItem.getState() == GiftItemLayout.STATE_IDLE){
            firstItem.setData(getGift());
            firstItem.setVisibility(View.VISIBLE);
            firstItem.startAnimation(firstInAnim);
            firstItem.startAnimation();
        }else if(lastItem.getState() == GiftItemLayout.STATE_IDLE){
            lastItem.setData(getGift());
            lastItem.setVisibility(View.VISIBLE);
            lastItem.startAnimation(lastInAnim);
            lastItem.startAnimation();
        }
    }

    public GiftBean getGift() {
        GiftBean ret = null;
        // Returns and removes the entry with the largest sort number, or returns null when the
        // queue is empty. showNextGift checks isEmpty first, so setData never gets null from here.
        if (giftQueue.size() != 0) {
            Map.Entry<Long, GiftBean> info = giftQueue.firstEntry();
            ret = info.getValue();
            giftQueue.remove(giftQueue.firstKey());
        }
        return ret;
    }

    /***
     * 清空队列展示动画
     */
    public void clearGifts(){
        if (giftQueue != null && giftQueue.size() > 0) {
            giftQueue.clear();
        }
        if(firstItem != null){
            firstItem.clearAnimation();
            firstItem.setVisibility(View.GONE);
            firstItem.setState(GiftItemLayout.STATE_IDLE);
        }
        if(lastItem != null){
            lastItem.clearAnimation();
            lastItem.setVisibility(View.GONE);
            lastItem.setState(GiftItemLayout.STATE_IDLE);
        }
    }


    public boolean isEmpty() {
        return giftQueue == null || giftQueue.size() == 0;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        showNextGift();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /***
     * 显示时间结束后执行移出动画
     */
    @Override
    public void onValueChanged(int index) {
        // Index 0 plays the out animation on lastItem and index 1 on firstItem; any other value is
        // ignored. Which row carries which index comes from its layout attribute or from setIndex.
        switch (index){
            case 0:
                lastItem.startAnimation(lastOutAnim);
                break;
            case 1:
                firstItem.startAnimation(firstOutAnim);
                break;
        }
    }

}
