/*
 * Mutable holder for one GIIS row passed to DatabaseHelper. Its fields map to columns: sdcardName
 * to sdcardname, internalSize to isize, externalSize to esize, autoDetected to isautodetected,
 * sizeLimit to size_limit, devName to devname, hashValue to hashvalue, plus my4cent, mode and id.
 * The no-argument constructor leaves Strings null and ints 0, which updateRecord treats as
 * unchanged except for mode. The five-argument constructor fills exactly the fields insertRecord
 * writes.
 */
package in.co.telrato.SpaceMachine;

public class StorageRecord
{
    String sdcardName;
    String autoDetected;
    String internalSize;
    String devName;
    String externalSize;
    String my4cent;
    String hashValue;
    /**
     * id selects the row in updateRecord and is ignored by insertRecord.
     */
    int id;
    int mode;
    /**
     * updateRecord treats 0 as unset, so a limit of 0 cannot be written through it.
     */
    int sizeLimit;

    public String getMy4cent() {
        return my4cent;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMy4cent(String my4cent) {
        this.my4cent = my4cent;
    }

    public StorageRecord(String devName, int sizeLimit, String my4cent, String hashValue, int mode) {
        this.devName = devName;
        this.sizeLimit = sizeLimit;
        this.my4cent = my4cent;
        this.hashValue = hashValue;
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSdcardName(String sdcardName) {
        this.sdcardName = sdcardName;
    }

    public int getId() {
        return this.id;
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setAutoDetected(String autoDetected) {
        this.autoDetected = autoDetected;
    }

    public String getDevName() {
        return this.devName;
    }

    public void setInternalSize(String internalSize) {
        this.internalSize = internalSize;
    }

    public int getSizeLimit() {
        return this.sizeLimit;
    }

    public void setExternalSize(String externalSize) {
        this.externalSize = externalSize;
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

    public StorageRecord() {}

    public String getHashValue() {
        return this.hashValue;
    }
}
