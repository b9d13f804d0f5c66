/*
 * Declares the operations shared by map overlays: removal, a string id and a numeric id, z-index,
 * visibility and comparison with another overlay. Every method except destroy is declared to throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface OverlayDelegate {
	/**
	 * 将覆盖物从地图上移除。
	 */
	public void remove() throws RemoteException;

	/**
	 * 获取覆盖物的唯一id。
	 */
	public String getId() throws RemoteException;

	/**
	 * 设置覆盖物的层级。
	 */
	public void setZIndex(float zIndex) throws RemoteException;

	/**
	 * 获取当前覆盖物层级值
	 */
	public float getZIndex() throws RemoteException;

	/**
	 * 设置覆盖物显示与隐藏。
	 */
	public void setVisible(boolean visible) throws RemoteException;

	/**
	 * 返回当前覆盖物是否显示
	 */
	public boolean isVisible() throws RemoteException;

	/**
	 * 判断两个覆盖物是否相同。
	 */
	public boolean isSameAs(OverlayDelegate delegate) throws RemoteException;

	/**
	 * 获取当前覆盖物的 id 值
	 */
	public int getNumId() throws RemoteException;

	/**
	 * 销毁覆盖物
	 */
	public void destroy();
}
