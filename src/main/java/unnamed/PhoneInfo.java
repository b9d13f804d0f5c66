/*
 * Mutable value holder grouping a phone number, its area zone and a device udid. The constructor
 * sets all three, and each has a plain getter and setter.
 */
package unnamed;

public class PhoneInfo {
    String phone;
    String zone;
    String udid;

    public PhoneInfo(String phone, String zone, String udid) {
        this.phone = phone;
        this.zone = zone;
        this.udid = udid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
