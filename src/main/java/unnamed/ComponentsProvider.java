package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentsProvider {
  /**
   * Interface fields are implicitly static and final, so every implementer shares this handler.
   */
  MultiFunctionHandler DEFAULT_CAPACITY = new MultiFunctionHandler(25);

  /** Returns the components for the given {@link ComponentRegistrar}. */
  List getComponents(ComponentRegistrar container);
}
