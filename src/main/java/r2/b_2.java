package r2;

import com.bumptech.glide.d;

import app.resource.m_2;

import java.security.MessageDigest;

import l2.w_2;

/**
 * Returns every resource unchanged for any size and writes nothing into the digest.
 */
public final class b_2<T> implements m_2<T> {
    public static final b_2 b = new b_2<>();

    @Override
    public final w_2 a(d context, w_2 resource, int width, int height) {
        return resource;
    }

    @Override
    public final void b(MessageDigest digest) {}
}
