package app.glide.config;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * A Glide module that changes Glide's options (Glide's own AppliesOptions is package-private).
 */
public interface ModuleOptions {
  void applyOptions(Context context, GlideBuilder builder);
}
