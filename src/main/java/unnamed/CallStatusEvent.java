/*
 * Plain public fields describing one call's status; userid starts empty, status and callid start
 * at zero, and videoCall starts false.
 */
package unnamed;

public    class    CallStatusEvent {

    public  String userid="";

    public  int   status =0 ;

    public  int   callid =0 ;

    public   boolean  videoCall =false ;

    public int  callMode ;

    public String callRoomId ;

    public int  callTimeout ;

    public int callType;

    public int endResult;

    public String endInfo;

    public boolean micEnabled;

    public String callScene;

    public int handled;

}
