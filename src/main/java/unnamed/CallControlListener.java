/*
 * Callback for call control operations; the default onControl just forwards to onOperation.
 */
package unnamed;

import com.mm.michat.call.entity.OperationType;

/**
 * 通话控制回调
 */
public interface CallControlListener {
    // 操作回调
    void onOperation(OperationType operationType);

    default void onControl(OperationType operationType) { onOperation(operationType); }
}
