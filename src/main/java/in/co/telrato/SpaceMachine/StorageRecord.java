package in.co.telrato.SpaceMachine;

/**
 * One row of the GIIS table. Sizes are held as strings to match its TEXT columns.
 */
public class StorageRecord
{
    String sdcardName;
    String autoDetected;
    String internalSize;
    String devName;
    String externalSize;
    String my4cent;
    String hashValue;
    int id;
    int mode;
    /**
     * updateRecord treats 0 as unset and leaves size_limit unchanged.
     */
    int sizeLimit;

    public String getMy4cent() {
        return my4cent;
    }

    public void setMode(int paramInt) {
        this.mode = paramInt;
    }

    public void setMy4cent(String paramString) {
        this.my4cent = paramString;
    }

    /**
     * Fills only the fields insertRecord writes. sdcardName, the sizes and autoDetected stay null,
     * and id stays 0.
     */
    public StorageRecord(String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2) {
        this.devName = paramString1;
        this.sizeLimit = paramInt1;
        this.my4cent = paramString2;
        this.hashValue = paramString3;
        this.mode = paramInt2;
    }

    public int getMode() {
        return this.mode;
    }

    public void setId(int paramInt) {
        this.id = paramInt;
    }

    public void setSdcardName(String paramString) {
        this.sdcardName = paramString;
    }

    public int getId() {
        return this.id;
    }

    public void setSizeLimit(int paramInt) {
        this.sizeLimit = paramInt;
    }

    public void setAutoDetected(String paramString) {
        this.autoDetected = paramString;
    }

    public String getDevName() {
        return this.devName;
    }

    public void setInternalSize(String paramString) {
        this.internalSize = paramString;
    }

    public int getSizeLimit() {
        return this.sizeLimit;
    }

    public void setExternalSize(String paramString) {
        this.externalSize = paramString;
    }

    public String getSdcardName() {
        return this.sdcardName;
    }

    public String getAutoDetected() {
        return this.autoDetected;
    }

    public String getInternalSize() {
        return this.internalSize;
    }

    public String getExternalSize() {
        return this.externalSize;
    }

    /**
     * All strings start null and all ints 0. updateRecord skips the null strings and a zero
     * sizeLimit but still writes mode, so mode 0 is stored.
     */
    public StorageRecord() {}

    public String getHashValue() {
        return this.hashValue;
    }
}
