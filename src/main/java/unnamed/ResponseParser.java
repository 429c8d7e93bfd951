/*
 * Turns a JSON response into a ParsedResponse using a supplied object pool.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser
{
    ParsedResponse parse(ObjectPool2 pool, JSONObject json) throws JSONException;

}
