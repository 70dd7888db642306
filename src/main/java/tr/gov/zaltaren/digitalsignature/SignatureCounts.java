/*
 * Mutable holder for signature counts in signed data: the number of serial signatures, the number
 * of parallel ones, and a flag for whether both kinds appear together. Values are only stored and
 * returned, with nothing checking that the flag agrees with the counts; all three start at 0 or
 * false.
 */
package tr.gov.zaltaren.digitalsignature;

public class SignatureCounts {
    private int serialSignatureCount;
    private int parallelSignatureCount;
    private boolean isBothOfParallelAndSerialSignaturesExistInSignedData;
    /**
     * Static, so one value is shared by every instance, unlike the per-object counts.
     */
    public static boolean signatureCheckEnabled;

    public int getSerialSignatureCount() {
        return this.serialSignatureCount;
    }

    public void setSerialSignatureCount(int serialSignatureCount) {
        this.serialSignatureCount = serialSignatureCount;
    }

    public boolean isBothOfParallelAndSerialSignaturesExistInSignedData() {
        return this.isBothOfParallelAndSerialSignaturesExistInSignedData;
    }

    public void setBothOfParallelAndSerialSignaturesExistInSignedData(boolean isBothOfParallelAndSerialSignaturesExistInSignedData) {
        this.isBothOfParallelAndSerialSignaturesExistInSignedData = isBothOfParallelAndSerialSignaturesExistInSignedData;
    }

    public int getParallelSignatureCount() {
        return this.parallelSignatureCount;
    }

    public void setParallelSignatureCount(int parallelSignatureCount) {
        this.parallelSignatureCount = parallelSignatureCount;
    }
}
