package unnamed;

import com.mm.michat.home.entity.OtherUserInfoHonors;

/** An honor of the own user changed; type 1 is an update. */
public class HonorChangeEvent {
    private OtherUserInfoHonors honor;
    private int type;

    public void setHonor(OtherUserInfoHonors honor) {
        this.honor = honor;
    }

    public OtherUserInfoHonors getHonor() {
        return honor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
