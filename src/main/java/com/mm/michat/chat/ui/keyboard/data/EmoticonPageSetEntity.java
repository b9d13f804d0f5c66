package com.mm.michat.chat.ui.keyboard.data;

import java.util.ArrayList;

/**
 * A page set of emoticons laid out in a grid of line rows and row columns. The emoticon list is cut
 * into pages; with a delete button, the last cell of every page is the delete key.
 */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity<T>> {
    /** Delete button: none, at the last cell of each page, or the whole last cell kept empty. */
    public static final int DEL_BTN_GONE = 0;
    public static final int DEL_BTN_LAST = 1;

    private int line = 3;
    private int row = 7;
    private int delBtnStatus = DEL_BTN_LAST;
    private ArrayList<T> emoticonList = new ArrayList<T>();
    private PageEntity.PageViewInstantiateListener pageViewInstantiateListener;

    public EmoticonPageSetEntity() {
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

    public ArrayList<T> getEmoticonList() {
        return emoticonList;
    }

    public void setEmoticonList(ArrayList<T> emoticonList) {
        this.emoticonList = emoticonList == null ? new ArrayList<T>() : emoticonList;
    }

    public PageEntity.PageViewInstantiateListener getPageViewInstantiateListener() {
        return pageViewInstantiateListener;
    }

    public void setPageViewInstantiateListener(PageEntity.PageViewInstantiateListener listener) {
        this.pageViewInstantiateListener = listener;
    }

    /**
     * Cuts the emoticon list into pages of line*row cells (one cell less per page with the delete
     * button). 30 emoticons in 3x7 with the delete button give pages of 20 and 10.
     */
    public EmoticonPageSetEntity<T> buildPages() {
        pageEntityList.clear();
        int perPage = line * row - (delBtnStatus == DEL_BTN_LAST ? 1 : 0);
        if (perPage <= 0) {
            return this;
        }
        int count = emoticonList.size();
        for (int start = 0; start < count; start += perPage) {
            int end = Math.min(start + perPage, count);
            EmoticonPageEntity<T> page = new EmoticonPageEntity<T>();
            page.setLine(line);
            page.setRow(row);
            page.setDelBtnStatus(delBtnStatus);
            page.setEmoticonList(new ArrayList<T>(emoticonList.subList(start, end)));
            page.setIPageViewInstantiateItem(pageViewInstantiateListener);
            pageEntityList.add(page);
        }
        return this;
    }
}
