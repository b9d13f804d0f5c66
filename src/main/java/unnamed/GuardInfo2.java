/*
 * Mutable holder for a guard id and a day count, both kept as strings with no parsing. It also
 * holds a remark that only its setter fills.
 */
package unnamed;

public class GuardInfo2 {

    private String guard_id;
    private String guard_days;
    private String guardRemark;

    public GuardInfo2() {
    }

    /**
     * guardRemark stays null here until setGuardRemark is called.
     */
    public GuardInfo2(String guard_id, String guard_days) {
        this.guard_id = guard_id;
        this.guard_days = guard_days;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getGuard_days() {
        return guard_days;
    }

    public void setGuard_days(String guard_days) {
        this.guard_days = guard_days;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getGuardRemark() {
        return guardRemark;
    }

    public void setGuardRemark(String guardRemark) {
        this.guardRemark = guardRemark;
    }
}
