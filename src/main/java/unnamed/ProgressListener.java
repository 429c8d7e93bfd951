/*
 * Callback contract for the start and progress of a labelled task.
 */
package unnamed;

public interface ProgressListener
{
    void onStart();
    void onProgress(long current, String total);
    public String getLabel();
}
