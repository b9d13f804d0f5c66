package unnamed;

/** The gift modes (live, knapsack, dating ...) under another name: every field is AppConstants'. */
public class GiftModes extends AppConstants {
}
