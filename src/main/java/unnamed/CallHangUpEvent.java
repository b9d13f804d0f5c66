/*
 * Carries one mutable open flag, set by the constructor and changeable through setOpen.
 */
package unnamed;

public    class    CallHangUpEvent {

     boolean   open =false ;

    public CallHangUpEvent(boolean   open) {
        this.open = open;
    }

    public  boolean isOpen() {
        return open;
    }

    public  void setOpen(boolean open) {
        this.open = open;
    }
}
