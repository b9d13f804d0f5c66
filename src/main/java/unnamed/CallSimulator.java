/*
 * Holds one shared instance whose method prints a start line for a label, sleeps 300 ms and prints
 * an end line; the method locks the instance, so concurrent callers run one after another.
 */
package unnamed;

public class CallSimulator {

    //唯一实例
    private static CallSimulator instance = new CallSimulator();

    private CallSimulator(){}

    public static CallSimulator getInstance(){
        if(instance==null){
            synchronized (CallSimulator.class) {
                if (instance == null) {
                    instance = new CallSimulator();
                }
            }
        }
        return instance;
    }

    public synchronized  void  ft(String label){

        System.out.println(label+"开始调用");

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        System.out.println(label+"结束调用");
    }


}
