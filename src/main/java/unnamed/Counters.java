/*
 * Groups a sequence number and three counters, all package-private ints that start at zero.
 */
package unnamed;

public class Counters {
  int sequenceNumber;
  int firstCounter, secondCounter, thirdCounter;
}
