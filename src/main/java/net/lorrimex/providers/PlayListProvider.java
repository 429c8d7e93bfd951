package net.lorrimex.providers;

import androidx.core.content.FileProvider;

/**
 * A separate subclass can be declared as its own provider with its own authority.
 */
public class PlayListProvider extends FileProvider {
    // The implementation comes from the parent class.
}
