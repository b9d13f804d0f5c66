package unnamed;

/**
 * 数据:空 数据类
 */
public class EmptyPayload {
}
