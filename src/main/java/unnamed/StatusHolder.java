/*
 * Reads and writes a StatusType value held by the implementer.
 */
package unnamed;

import com.mm.michat.collect.widget.more.StatusType;

public interface StatusHolder {
    StatusType getStatus();

    void setStatus(StatusType pullUpOnLoadMore);

}
