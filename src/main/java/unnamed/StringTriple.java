/*
 * Mutable holder for three public strings, each assigned as given by its single constructor.
 */
package unnamed;

public class StringTriple {
    public String firstValue, secondValue, thirdValue;
    public StringTriple(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
}
