package rtc;

/**
 * Extra data of an engine status: for the volume indication (status 53) the speakers array and
 * how many there are.
 */
public class AgoraStatusData {
    public Object data;
    public int count;

    public AgoraStatusData() {
    }

    public AgoraStatusData(Object data, int count) {
        this.data = data;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
