package unnamed;

import java.security.NoSuchAlgorithmException;

import net.lorrimex.lorrimex.R;

public final class FolderListItem implements ListItem {

    public final String source;
    public final Integer value;
    public String digest;
    public boolean hashed;

    /**
     * If hashing throws NoSuchAlgorithmException, digest stays null and construction still
     * succeeds.
     */
    public FolderListItem(Integer value, String source) {
        this.source = source;
        this.value = value;
        this.hashed = false;

        try {
            this.digest = Base64Codec.hash(source);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Folder-name form fixes value at 0.
     */
    public FolderListItem(String folderName) {
        this.source = folderName;
        this.value = 0;
        this.hashed = false;

        try {
            this.digest = Base64Codec.hash(folderName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }



    @Override
    public final int getValue() {
        // Returns a layout resource id, independent of the value field.
        return R.layout.video_folder;
    }

}
