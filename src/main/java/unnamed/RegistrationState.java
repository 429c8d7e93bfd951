/*
 * Enumerates five registration states, among them an attempted migration and a registration error.
 */
package unnamed;

public enum RegistrationState {
   ATTEMPT_MIGRATION,
   NOT_GENERATED,
   UNREGISTERED,
   REGISTERED,
   REGISTER_ERROR;

   private RegistrationState() {
   }
}
