/*
 * List entry for a named folder with an episode count, a watched flag that starts false, and a
 * digest of the name. Both constructors compute the digest through Base64Codec.hash. If that hash
 * throws NoSuchAlgorithmException, digest stays null. getValue supplies the layout resource used
 * to show the folder.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import net.lorrimex.lorrimex.R;

public final class FolderListItem implements ListItem {

    public final String name;
    public final Integer episodeCount;
    public String digest;
    public boolean watched;

    public FolderListItem(Integer episodeCount, String name) {
        this.name = name;
        this.episodeCount = episodeCount;
        this.watched = false;

        // On NoSuchAlgorithmException the trace is printed and digest is left null.
        try {
            this.digest = Base64Codec.hash(name);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Folder-name form fixes episodeCount at 0.
     */
    public FolderListItem(String folderName) {
        this.name = folderName;
        this.episodeCount = 0;
        this.watched = false;

        try {
            this.digest = Base64Codec.hash(folderName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }



    @Override
    public final int getValue() {
        return R.layout.video_folder;
    }

}
