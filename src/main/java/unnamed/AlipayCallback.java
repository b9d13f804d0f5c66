package unnamed;

/**
 * Result of an Alipay payment: the SDK's result status and a readable message.
 */
public interface AlipayCallback extends ResultCallback2 {
}
