/*
 * Defines fifty-two named integer constants, each equal to the number in its name, covering 0 to
 * 55 with 40 and 45 through 47 absent.
 */
package unnamed;

/**
 * Fields of an interface are implicitly public static final, and classes implementing it can use
 * these names unqualified. As compile-time constants, their values are inlined into the code that
 * reads them, so changing one means recompiling those callers.
 */
public interface Codes {
  public static final int VALUE_0 = 0;
  public static final int VALUE_1 = 1;
  public static final int VALUE_2 = 2;
  public static final int VALUE_3 = 3;
  public static final int VALUE_4 = 4;
  public static final int VALUE_5 = 5;
  public static final int VALUE_6 = 6;
  public static final int VALUE_7 = 7;
  public static final int VALUE_8 = 8;
  public static final int VALUE_9 = 9;
  public static final int VALUE_10 = 10;
  /**
   * Value 40 is skipped between VALUE_39 and VALUE_41.
   */
  public static final int VALUE_37 = 37;
  public static final int VALUE_38 = 38;
  public static final int VALUE_39 = 39;
  public static final int VALUE_41 = 41;
  public static final int VALUE_42 = 42;
  public static final int VALUE_43 = 43;
  public static final int VALUE_44 = 44;
  /**
   * Values 45, 46 and 47 have no constant.
   */
  public static final int VALUE_48 = 48;
  public static final int VALUE_49 = 49;
  public static final int VALUE_50 = 50;
  public static final int VALUE_51 = 51;
  public static final int VALUE_52 = 52;
  public static final int VALUE_53 = 53;
  public static final int VALUE_54 = 54;
  public static final int VALUE_55 = 55;
  /**
   * These four are declared out of numeric order (12, 14, 11, 13), which does not affect their
   * values.
   */
  public static final int VALUE_12 = 12;
  public static final int VALUE_14 = 14;
  public static final int VALUE_11 = 11;
  public static final int VALUE_13 = 13;

  public static final int VALUE_15 = 15;
  public static final int VALUE_16 = 16;
  public static final int VALUE_17 = 17;
  public static final int VALUE_18 = 18;
  public static final int VALUE_19 = 19;
  public static final int VALUE_20 = 20;
  public static final int VALUE_21 = 21;
  public static final int VALUE_22 = 22;
  public static final int VALUE_23 = 23;
  public static final int VALUE_24 = 24;
  public static final int VALUE_25 = 25;
  public static final int VALUE_26 = 26;
  public static final int VALUE_27 = 27;
  public static final int VALUE_28 = 28;
  public static final int VALUE_29 = 29;
  public static final int VALUE_30 = 30;
  public static final int VALUE_31 = 31;
  public static final int VALUE_32 = 32;
  public static final int VALUE_33 = 33;
  public static final int VALUE_34 = 34;
  public static final int VALUE_35 = 35;
  public static final int VALUE_36 = 36;

}
