package unnamed;

/**
 * One episode of a translation's playlist (MediaInfo.episodePlaylists): its link template with a
 * %s slot for the quality, and the highest quality it is offered in.
 */
public final class QualityPair {
    public final int maxQuality;
    public final String template;

    public QualityPair(int maxQuality, String template) {
        this.maxQuality = maxQuality;
        this.template = template;
    }

    /**
     * The episode's link in the wanted quality. A wanted quality above this episode's highest, or
     * none, gives the highest: 1080 on an episode that only goes up to 720 gives the 720 link.
     */
    public final String getUrl(Integer quality) {
        int q = (quality == null || quality > maxQuality) ? maxQuality : quality;
        return String.format(template, q);
    }
}
