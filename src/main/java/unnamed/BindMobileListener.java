/*
 * Callback handed a message's preview text after a bind-mobile send failure.
 */
package unnamed;

public interface BindMobileListener
{
	public void onBindMobile(String preview);
}
