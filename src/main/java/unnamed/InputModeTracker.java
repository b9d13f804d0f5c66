/*
 * Tracks how the user fills one chat input box: bind attaches paste, focus, touch and text-change
 * listeners to an EmoticonsEditText and records when the page was entered. The listeners set flags
 * and timestamps on the single shared instance. getInputMode and getInputDuration read that state
 * when a message is sent. updateInputDuration must be called on each input event for the duration
 * to change, and resetAll or unbind clear the state for the next page. All state lives in one
 * process-wide instance, so binding a second field replaces the first.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;

/**
 * 监听EditText的事件
 */

public class InputModeTracker {

    private static String TAG = "EditTextListening";

    /**
     * Created once by getInstance and shared by every caller; it is public, so it can also be read
     * or replaced directly.
     */
    public static InputModeTracker instance = null;

    /**
     * The field bound last; unbind removes the text watcher from it and clears the reference.
     */
    private EmoticonsEditText editText;

    /**
     * Built lazily by initTextWatcher and reused across bind calls until unbind sets it back to
     * null.
     */
    private TextWatcher textWatcher = null;

    /**
     * Set when the context menu reports android.R.id.paste; getInputMode then returns 1 until
     * reset, resetAll or unbind clears it.
     */
    private boolean pasteFlag = false;

    /**
     * Counts beforeTextChanged callbacks since the last reset or resetAll; afterChangeCount below
     * does the same for afterTextChanged.
     */
    private int beforeChangeCount = 0;

    private int afterChangeCount = 0;

    /**
     * 进入页面的时间
     */
    private long entryTime = 0;
    /**
     * EditText获取焦点的后第一次跳点时间
     */
    public long focusTime = 0;

    /**
     * 输入框被激活为1 （EditText获取焦点的后第一次跳点）
     */
    private boolean  focusStarted  = false;

    /**
     * 每次输入停留时间
     */
    public long lastTouchTime   = 0;

    /**
     * 输入框被激活后，第一次输入停留时间 从编辑框获取焦点开始算
     */
    public long inputDuration   = 0;

    /**
     * 是否点击过输入框
     */
    public boolean touched  = false;

    /**
     * 初始化单例
     *
     * @return
     */
    public static InputModeTracker getInstance() {

        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (InputModeTracker.class) {
                if (instance == null) {
                    instance = new InputModeTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the watcher only if none exists, so repeated bind calls add the same object rather
     * than new ones.
     */
    void initTextWatcher() {
        try {
            if (textWatcher == null) {

                textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法 " + count);
                        beforeChangeCount++;
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        Log.i(TAG, "onTextChanged: 输入前确认执行该方法 count = " + start + " - " + before);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.i(TAG, "afterTextChanged: 输入结束执行该方法 " + editable.toString().length());

                        afterChangeCount++;

                    }
                };
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 重置所有状态
     */
    public void resetAll() {
        pasteFlag = false;
        this.focusStarted  = false;
        beforeChangeCount = 0;
        afterChangeCount = 0;
        inputDuration = 0;
        entryTime = 0L;
        this.touched  = false;
        this.focusTime  = 0L;
        this.lastTouchTime  = 0L;
    }

    /**
     * Clears only the paste flag and the change counters; focus, touch, entry and duration timing
     * survive, unlike resetAll.
     */
    public void reset() {
        pasteFlag = false;
        beforeChangeCount = 0;
        afterChangeCount = 0;
    }

    /**
     * Turns the gap between input events into inputDuration: the first call after focus measures
     * from focusTime, later calls from the previous call. Example: focus at 1000 ms and calls at
     * 4000 and 4500 give 3000, then 500. If focusTime is still 0, the first value is the whole
     * current epoch time, which getInputDuration caps.
     */
    public void updateInputDuration(){
        long current = System.currentTimeMillis();
        if( !this.focusStarted ){//第一次输入停留时间，从焦点开始算时间
            this.focusStarted = true;
            inputDuration = current - this.focusTime;
        }else{
            long duration = current - this.lastTouchTime;//距上次记录的时间
            inputDuration = duration;
        }
        lastTouchTime = current;
    }

    /**
     * 输入类型
     * 1：粘贴
     * 2：未点击键盘就直接发送
     * 3：未点击直接点击发送
     * 0：正常
     *
     * @return
     */
    public int getInputMode() {
        int inputMode = 0;

        // Checks run in order and the first match wins: a paste gives 1 even if the field was
        // touched and focused.
        if (pasteFlag) {
            return 1;
        }

        if (!this.touched ) {
            return 3;
        }

        // Reached only when the field was touched, so 2 means a touch was seen but no focus time
        // was recorded.
        if (this.focusTime == 0L) {
            return 2;
        }

        return inputMode;
    }

    public long getEntryTime() {
        return entryTime;
    }

    /**
     * 获取输入耗时
     * @return
     */
    public long getInputDuration() {

        // Caps the stored value at 600000 ms (10 minutes) and keeps the capped value, so later
        // reads also see the cap.
        if(inputDuration > 10 * 60 * 1000){
            inputDuration = 10 * 60 * 1000;
        }
        return inputDuration;

    }

    /**
     * 添加输入框文字变化监听
     */
    public void bind(EmoticonsEditText editText) {
        // Entry time is the moment of binding; callers subtract it from the send time to get the
        // time spent on the page.
        this.entryTime = System.currentTimeMillis();
        this.editText = editText;
        initTextWatcher();
        this.editText.setOnTextContexListener(new EmoticonsEditText.OnTextContextMenuListener() {
            @Override
            public void onMenuItemSelected(int menuItem) {
                Log.i(TAG, "menuItem id = " + menuItem);
                // Only the paste menu item changes state; other item ids are logged and ignored.
                if (menuItem == android.R.id.paste) {
                    pasteFlag = true;
                }
            }
        });
        this.editText.addTextChangedListener(textWatcher);


        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i(TAG, " onFocusChangeTime " + focusTime);

                if(hasFocus){

                    // Only the first focus gain is kept; later focus changes leave it alone until
                    // resetAll sets it back to 0.
                    if(focusTime == 0L){
                        focusTime = System.currentTimeMillis();
                    }

                }
            }
        });

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                    touched = true;
                // Returning false leaves the touch unconsumed, so the field still handles it as
                // usual.
                return false;
            }
        });


    }


    public void unbind() {

        try {
            pasteFlag = false;
            resetAll();
            if (textWatcher != null) {
                if (editText != null) {
                    editText.removeTextChangedListener(textWatcher);
                }
                textWatcher = null;
            }
            editText = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
