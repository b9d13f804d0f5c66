package unnamed;

public class GreetInfo {
    private String message;
    private boolean checked;
    private int status;
    private int id;

    public String getMessage() {
        return message;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

}
