/*
 * Nests three static classes of identical shape. Each stores one number string given to its
 * constructor and exposes it through a getter, with no setter. They differ only by type, so
 * callers can tell the three values apart by class.
 */
package unnamed;

public class NumberHolders {
    public static class PrimaryNumber {
        private String number;

        public PrimaryNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class SecondaryNumber {
        private String number;

        public SecondaryNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class TertiaryNumber {
        private String number;

        public TertiaryNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }
}
