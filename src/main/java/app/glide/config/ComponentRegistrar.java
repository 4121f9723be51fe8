package app.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Adds custom components to Glide's registry.
 */
@Deprecated
public interface ComponentRegistrar {
  /**
   * Add custom components to the given {@link Registry}.
   *
   * @param context The application context.
   * @param glide The Glide instance.
   * @param registry  The registry to add components to.
   */
  void registerComponents(Context context, Glide glide, Registry registry);
}
