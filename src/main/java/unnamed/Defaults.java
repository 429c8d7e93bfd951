/*
 * Holds DEFAULT_STATE, one Token instance shared by every user of this interface.
 */
package unnamed;

public interface Defaults {
    Token DEFAULT_STATE = new Token(24);
}
