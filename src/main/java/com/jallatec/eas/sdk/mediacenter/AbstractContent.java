package com.jallatec.eas.sdk.mediacenter;

import jallatec.xsf.mediacenter.IContent;

/**
 * Base of the content entries the widget API delivers; subclasses supply the four values.
 */
public abstract class AbstractContent implements IContent {
}
