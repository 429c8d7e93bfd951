/*
 * Three suspension states as plain constants, with no fields or methods.
 */
package unnamed;

public enum SuspendState2 {
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED
}
