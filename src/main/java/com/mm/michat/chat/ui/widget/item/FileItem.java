/*
 * Holds one file's path, name, size and date as strings, plus an image or video type set
 * separately. Size and date are parsed as longs on each read, and compareTo sorts items by date
 * with the largest number first.
 */
package com.mm.michat.chat.ui.widget.item;

import android.support.annotation.NonNull;

import java.text.NumberFormat;

/**
 * Item of file
 */
public class FileItem implements Comparable {
  private String filePath;
  private String fileName;
  private Type fileType;
  private String size;
  private String date;

  public FileItem(@NonNull String filePath, String fileName, String size, String date) {
    this.filePath = filePath;
    this.fileName = fileName;
    this.size = size;
    this.date = date;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * Picks a unit by strict thresholds. Above 1048576 bytes it divides as a double, so "2621440"
   * gives 2.5M. Above 1024 it uses long division, so "1536" gives 1K. Otherwise the byte count is
   * printed unchanged, formatted for the default locale.
   */
  public String getReadableSize() {
    NumberFormat fmt = NumberFormat.getNumberInstance();
    fmt.setMaximumFractionDigits(2);
    long gSize = Long.valueOf(size);
    if (gSize > 1048576) {
      return fmt.format((double) gSize / 1048576) + "M";
    } else if (gSize > 1024) {
      return fmt.format(gSize / 1024) + "K";
    } else {
      return fmt.format(gSize) + "B";
    }
  }

  public long getSize() {
    return Long.valueOf(size);
  }

  public String getDate() {
    return date;
  }

  public Type getType() {
    return fileType;
  }

  public void setType(Type t) {
    this.fileType = t;
  }

  /**
   * Reverses natural order by comparing the other item's date to this one's. With this at "100"
   * and c at "200" the result is 1, so this sorts after c. Both dates must parse as longs.
   */
  public int compareByDate(@NonNull FileItem c) {
    long newDate = Long.valueOf(c.getDate());
    long currentDate = Long.valueOf(this.date);
    return Long.compare(newDate, currentDate);
  }

  @Override
  public int compareTo(@NonNull Object another) {
    FileItem another2 = (FileItem) another;
    return compareByDate(another2);
  }

  public enum Type {
    Image(0), Video(1);
    private final int code;

    Type(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
}
