// Stand-in for the old Tencent IM SDK (com.tencent.TIMImageType): the sizes an image part is kept in.
package com.tencent;

public enum TIMImageType {
    Original, Thumb, Large
}
