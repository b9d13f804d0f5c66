/*
 * Carries a call type number and a call version string, both given to the constructor and
 * changeable afterwards through their setters.
 */
package unnamed;

public    class    CallStartEvent {

    int   callType ;

    String   callVersion ;

    public CallStartEvent(int callType, String callVersion) {
        this.callType = callType;
        this.callVersion = callVersion;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallVersion() {
        return callVersion;
    }

    public void setCallVersion(String callVersion) {
        this.callVersion = callVersion;
    }
}
