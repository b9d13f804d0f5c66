package unnamed;

import com.mm.michat.R;

/**
 * Images of the title bars.
 */
public class TitleBarResources {
    /** The back arrow of the left slot. */
    public static int backIcon = R.drawable.ic_top_back;
}
