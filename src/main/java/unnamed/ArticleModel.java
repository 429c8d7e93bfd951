/*
 * Builds an article model from a serialized string through ModelBase.parse, reading title,
 * duration, author, source and extra from integer keys 0 to 4. Any missing key leaves its default:
 * an empty string, or -1 for duration. toMap writes the same keys back, so a parsed model maps
 * back to matching entries.
 */
package unnamed;

import java.util.HashMap;

public final class ArticleModel extends ModelBase {
	
	public String title;

	public long duration;

	public String author;

	public String source;
	
	public String extra;
    
    /**
     * Creates a model object by parsing the given string.
     *
     * @param url    The serialized string.
     */
    public ArticleModel(final String url) {
    	// Defaults are set before parsing, so a null result from parse leaves every field at these
    	// values.
    	title = ""; duration = -1; author = ""; source = ""; extra = "";
        
        HashMap parsedURL = ModelBase.parse(url);
        if (parsedURL != null) {
            this.title = (parsedURL.get(0x0) == null)
                            ? ""
                            : (String) parsedURL.get(0x0);
            // Key 1 must hold a Long. toMap boxes duration back to a Long, so the value survives a
            // round trip.
            this.duration = (parsedURL.get(0x1) == null)
            				? -1L
            				: ((Long) parsedURL.get(0x1)).longValue();
            this.author = (parsedURL.get(0x2) == null)
            				? ""
            				: (String) parsedURL.get(0x2);
            this.source = (parsedURL.get(0x3) == null)
            				? ""
            				: (String) parsedURL.get(0x3);
            this.extra = (parsedURL.get(0x4) == null)
                            ? ""
                            : (String) parsedURL.get(0x4);
        }
    }

    @Override
    public final HashMap toMap() {
        final HashMap map = new HashMap<Integer, Object>();
        map.put((Integer) 0x0, this.title);
        map.put((Integer) 0x4, this.extra);
        map.put((Integer) 0x3, this.source);
        map.put((Integer) 0x2, this.author);
        map.put((Integer) 0x1, this.duration);
        return map;
    }
}
