package unnamed;

/**
 * One match candidate of MatchApi.getMatchUsers, parsed from the response's data array. No
 * caller reads its fields yet, so it holds none.
 */
public class LiveChannel {
}
