package app.glide.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Base class for a module that applies Glide options and registers components.
 */
public abstract class GlideConfigModule extends ComponentRegistrarBase
    implements ModuleOptions {
  /**
   * Returns {@code true}, so modules declared in the manifest are parsed.
   */
  public boolean isManifestParsingEnabled() {
    // Subclasses that do not override this keep manifest parsing on, since it always returns true.
    return true;
  }

  /** Do nothing. */
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // Do nothing.
  }
}
