/*
 * Holds mutable static int codes in the 120000 range. Their values do not follow the name
 * suffixes: EVENT_CODE_09 is 120004 and EVENT_CODE_10 is 120101.
 */
package unnamed;

public class ResultCodes {
	public static int EVENT_CODE_09=120004;
	public static int EVENT_CODE_12=120002;
	public static int EVENT_CODE_11=120001;
	public static int EVENT_CODE_01=120003;
	public static int EVENT_CODE_02=120006;
	public static int EVENT_CODE_03=120007;
	public static int EVENT_CODE_04=120008;
	public static int EVENT_CODE_05=120009;
	public static int EVENT_CODE_06=120010;
	public static int EVENT_CODE_07=120011;
	public static int EVENT_CODE_08=120012;
   public static int EVENT_CODE_10 = 120101;
 }
