package unnamed;

/** Listeners of the verification code input. */
public class VerificationCodeListener {

    public interface Callback {
        void onVerificationCodeChanged(CharSequence s, int start, int before, int count);

        void onCodeComplete(CharSequence code);
    }
}
