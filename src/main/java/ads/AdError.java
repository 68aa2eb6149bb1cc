package ads;

/**
 * An ad failure as the app reports it: the code and the reason.
 */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ", " + message;
    }
}
