package app.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * A {@link ComponentRegistrar} that registers no components.
 */
public abstract class ComponentRegistrarBase implements ComponentRegistrar {
  /**
   * The empty body lets a subclass skip registration and leave the registry untouched.
   */
  @Override
  public void registerComponents(
      Context context, Glide glide, Registry registry) { }
}
