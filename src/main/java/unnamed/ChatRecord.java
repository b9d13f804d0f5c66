package unnamed;

public class ChatRecord {
    private String recordType;

    public String getRecordType() {
        return recordType;
    }

}
