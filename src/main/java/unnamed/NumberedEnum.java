/*
 * Exposes an integer number for each implementing constant.
 */
package unnamed;

public interface NumberedEnum {
    int getNumber();
}
