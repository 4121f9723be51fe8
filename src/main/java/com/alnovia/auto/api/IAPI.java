package com.alnovia.auto.api;

import androidx.annotation.Keep;

/**
 * Empty marker interface, kept from shrinking by {@link Keep}.
 */
@Keep
public interface IAPI {
}
