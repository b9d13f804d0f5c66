// Stand-in for the old Tencent IM SDK (com.tencent.TIMMessageReceiptListener): read receipts from peers.
package com.tencent;

import java.util.List;

public interface TIMMessageReceiptListener {
    void onRecvReceipt(List<TIMMessageReceipt> receipts);
}
