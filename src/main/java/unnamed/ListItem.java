package unnamed;

/**
 * The content of a tree node (see TreeNode): FolderListItem, ViewedVideoItem, Folder,
 * TorrentItemConfig, SeasonKey, EpisodeItem. ExpandableNodeAdapter uses the value as the node's
 * view type, and the view type is the row's layout resource.
 */
public interface ListItem {
    /** The layout resource of the node's row. */
    int getValue();
}
