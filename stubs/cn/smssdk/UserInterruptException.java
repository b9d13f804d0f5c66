// Stand-in for MobTech SMSSDK's "the user stopped the request" error
// (cn.smssdk.UserInterruptException), which is not served.
package cn.smssdk;

public class UserInterruptException extends Exception {
}
