package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid page of emoticons.
 */
public class EmoticonPageEntity<T> extends PageEntity {
    private List<T> emoticonList = new ArrayList<T>();
    private int line;
    private int row;
    private int delBtnStatus;

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public void setEmoticonList(List<T> emoticonList) {
        this.emoticonList = emoticonList;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getDelBtnStatus() {
        return delBtnStatus;
    }

    public void setDelBtnStatus(int delBtnStatus) {
        this.delBtnStatus = delBtnStatus;
    }
}
